/*
 * Screen where a user writes problem feedback and picks images before both are handed to
 * ProblemFeedbackPresenter. imagePaths backs the three-column grid and ends with the "000000"
 * entry while fewer than three paths are held. The callback registered on the adapter asks
 * PermissionHelper for storage read access, and a grant opens the gallery picker, whose result
 * replaces imagePaths. On submit, a trailing "000000" entry is dropped and the remaining paths
 * plus the text go to the presenter. The presenter answers through onSubmitSuccess or
 * onSubmitFail.
 */
package com.solretro.bluetooth.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.c_2;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.user.adapter.ImageAdapter;
import com.solretro.bluetooth.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProblemFeedbackActivity extends XSwipeBackActivity<ProblemFeedbackPresenter> {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ProblemFeedbackActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("问题反馈");
        titleBackIv.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recy.setLayoutManager(gridLayoutManager);

        // "000000" is a placeholder entry kept at the end of the list
        imagePaths.add("000000");
        // The adapter is given this same list instance, so edits to imagePaths followed by
        // notifyDataSetChanged update the grid. Reassigning the field would detach it from the
        // adapter.
        adapter = new ImageAdapter(imagePaths);
        adapter.a(new com.chad.library.adapter.base.BaseQuickAdapter.b() {
            @Override
            public void a(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                PermissionHelper.getInstance(context).requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
        recy.setAdapter(adapter);

        // A grant from PermissionHelper opens the gallery; a denial does nothing here.
        PermissionHelper.getInstance(context).setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(String permission) {
                openGallery();
            }

            @Override
            public void onPermissionDenied(String permission) {

            }
        });

    }

    private ArrayList<String> imagePaths = new ArrayList<>();
    ImageAdapter adapter;
    /**
     * Last result list returned by the picker, handed back to the builder on the next openGallery.
     * It stays null until the first result.
     */
    private List<MediaBean> selectedMedia = null;

    /**
     * Rebuilds imagePaths from the picker result: the old contents are cleared, one entry per
     * result item is appended, and "000000" is added back only while fewer than three entries
     * remain. Example: two items give [p1, p2, "000000"]; three give [p1, p2, p3].
     */
    private void onMediaSelected(cn.finalteam.rxgalleryfinal.d.a.d result) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        for (int i = 0; i < result.a().size(); i++) {
            imagePaths.add(result.a().get(i).l());
        }
        if (imagePaths.size() < 3) {
            imagePaths.add("000000");
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces imagePaths with the argument plus one trailing "000000" entry, then removes the
     * last entry when the total reaches four. Example: [p1, p2, p3] becomes [p1, p2, p3,
     * "000000"], which has size 4, so three paths remain. The argument list itself is modified in
     * place.
     */
    private void updateImageList(ArrayList<String> imagePaths) {
        if (this.imagePaths != null && this.imagePaths.size() > 0) {
            this.imagePaths.clear();
        }
        if (imagePaths.contains("000000")) {
            imagePaths.remove("000000");
        }
        imagePaths.add("000000");

        this.imagePaths.addAll(imagePaths);
        if (this.imagePaths.size() == 4) {
            this.imagePaths.remove(this.imagePaths.size() - 1);
        }
        adapter.notifyDataSetChanged();

        try {
            new JSONArray(this.imagePaths);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final int MAX_TOTAL_COUNT = 20;
    private static final int MAX_SELECT_COUNT = 10;

    /**
     * Configures the picker starting from c_2 and launches it with k(). The result callback stores
     * the list in selectedMedia before onMediaSelected rebuilds the grid list.
     */
    private void openGallery() {
        c_2 builder = c_2.
                a(ProblemFeedbackActivity.this).
                a().
                g();

        // The prior result is passed to the builder only when one exists and is non-empty, so the
        // first call skips this.
        if (selectedMedia != null && !selectedMedia.isEmpty()) {
            builder.a(selectedMedia);
        }

        builder.
                a(3).
                a(ImageLoaderType.GLIDE).
                a(new cn.finalteam.rxgalleryfinal.d.d<cn.finalteam.rxgalleryfinal.d.a.d>() {
                    @Override
                    protected void a(cn.finalteam.rxgalleryfinal.d.a.d r) {
                        selectedMedia = r.a();
                        onMediaSelected(r);
                    }
                }).
                k();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    public ProblemFeedbackPresenter newP() {
        return createPresenter();
    }

    public ProblemFeedbackPresenter createPresenter() {
        return new ProblemFeedbackPresenter();
    }

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edit_value)
    EditText editValue;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 100, a grant in the first result opens the gallery; otherwise
        // PermissionHelper shows its settings dialog. Any other code goes to the superclass.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    PermissionHelper.getInstance(context).showSettingsDialog();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }

    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.btn_sub})
    public void onSubmit() {
        // Empty text stops submission with a toast; images are optional.
        if (editValue.getEditableText().length() == 0) {
            ToastUtil.show("请输入反馈内容!");
        } else {
            // A copy is sent so that dropping the trailing "000000" entry does not change the list
            // the adapter shows. imagePaths is never empty after initData, so get(size - 1) always
            // has an element.
            ArrayList<String> images = new ArrayList<>();
            images.addAll(imagePaths);
            if (images.get(images.size() - 1).equals("000000")) {
                images.remove(images.size() - 1);
            }
            getP().submitFeedback(images, editValue.getText().toString());
        }
    }

    public void onSubmitFail(String message) {
        hideLoading();
        // An empty message falls back to a generic failure text.
        if ("".equals(message)) {
            ToastUtil.show("提交失败");
        } else {
            ToastUtil.show(message);
        }
    }

    public void onSubmitSuccess() {
        hideLoading();
        ToastUtil.show("提交成功");
        finish();
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingDataLayout.setVisibility(View.GONE);
    }
}
