/*
 * Shows one ReceiveEleListBean passed in the launching Intent and lets the user save it, ignore
 * it, or call its sender. start opens the screen for a result with request code 10000. initData
 * reads the bean back from the "receive" extra and fills the views, choosing which time rows to
 * show from getEleType. Save and ignore both send the presenter's ignoreKey with flag "1" or "0",
 * and the saving field records which one was sent so returnResult can report statue 1 or 2 to the
 * caller. Calling the sender first asks for CALL_PHONE and then dials through callMobile.
 */
package com.solretro.bluetooth.admin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.ReceiveEleEvent;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.PermissionHelper;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;

public class KeyInfoActivity extends XSwipeBackActivity<KeyInfoPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_statue)
    Button tvStatue;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_lock_name)
    TextView tvLockName;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_hex)
    TextView tvHex;
    @BindView(R.id.rel_hex)
    RelativeLayout relHex;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.rel_limit_time)
    RelativeLayout relLimitTime;
    @BindView(R.id.btn_ignore)
    Button btnIgnore;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    /**
     * Set once in initData from the "receive" extra, then read by callMobile and by the save and
     * ignore handlers.
     */
    LockListModel.DataBean.ReceiveEleListBean receiveEle;
    /**
     * Set true when save is tapped and false once ignore is confirmed; returnResult reads it to
     * pick result statue 1 or 2.
     */
    boolean saving = false;

    /**
     * context is cast to Activity so the screen can be started for a result; the caller gets the
     * outcome under request code 10000.
     */
    public static void start(Context context, LockListModel.DataBean.ReceiveEleListBean receiveEle) {
        ((Activity) context).startActivityForResult(new Intent(context, KeyInfoActivity.class).putExtra("receive", receiveEle), 10000);
    }

    //判断权限
    private void requestCallPermission() {
        // Before API 23 permissions are granted at install time, so the call is placed directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is matched in onRequestPermissionsResult, which places the call
                // if the user grants it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callMobile();
            }
        } else {
            callMobile();
        }
    }

    private void callMobile() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials at once, which is why CALL_PHONE is needed; the number is the sender's
        // raw mobile, not the masked one shown on screen.
        intent.setData(Uri.parse("tel:" + receiveEle.getFromMobile()));
        startActivity(intent);
    }


    @Override
    public KeyInfoPresenter newP() {
        return new KeyInfoPresenter();
    }


    /**
     * Stores the returned lock data in the AppInfo singleton before closing the screen.
     */
    public void onReceiveSuccess(LockListModel.DataBean data) {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("接收成功");
        AppInfo.getIntence().setList(data);
        finish();
    }

    public void showLoadingText(String str) {
        idTvLoadingDialogText.setText(str);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadingLayout() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void onError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * Reuses the launching Intent as the result data. After a save it puts statue 1, asks the
     * presenter to reload the lock list and does not finish here. After an ignore it puts statue
     * 2, shows a toast and finishes at once.
     */
    public void returnResult() {
        Intent intent = getIntent();
        if (saving) {
            intent.putExtra("statue", 1);
            getP().loadLockList();
            setResult(RESULT_OK, intent);
        } else {
            intent.putExtra("statue", 2);
            cn.droidlover.xdroidmvp.util.ToastUtil.show("忽略成功");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("钥匙信息");
        receiveEle = (LockListModel.DataBean.ReceiveEleListBean) getIntent().getSerializableExtra("receive");
        tvStatue.setVisibility(View.GONE);
        // Loads the sender's avatar cropped to a circle, with a default placeholder;
        // DiskCacheStrategy.RESULT caches the transformed image.
        Glide.with(context)
                .load(receiveEle.getHeadPic())
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imgHead);

        tvTitle.setText(receiveEle.getFromName());
        tvName.setText("手机");

        // Masking applies to the display only; callMobile dials the unmasked value.
        tvMobile.setText("(" + PhoneMasker.mask(receiveEle.getFromMobile()) + ")");
        tvLockName.setText(receiveEle.getName());
        // Only an exactly empty string gets the placeholder text; any other value, including null,
        // goes to setText as it is.
        tvPos.setText("".equals(receiveEle.getRemark()) ? "无" : receiveEle.getRemark());
        tvBeizhu.setText("".equals(receiveEle.getDetail()) ? "无" : receiveEle.getDetail());
        // Types 0 and 1 hide both optional rows, type 2 shows only the time window, and every
        // other type also shows the period row formatted by PeriodUtil.
        if (receiveEle.getEleType() == 0 || receiveEle.getEleType() == 1) {
            relHex.setVisibility(View.GONE);
            relLimitTime.setVisibility(View.GONE);
        } else if (receiveEle.getEleType() == 2) {
            relHex.setVisibility(View.GONE);
            relLimitTime.setVisibility(View.VISIBLE);
            // Start and end are strings of seconds, multiplied by 1000 for milliseconds, so
            // "1600000000" becomes 1600000000000. A non-numeric value throws
            // NumberFormatException.
            tvLimitTime.setText(TimeUtil.formatDateTime(Long.parseLong(receiveEle.getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(receiveEle.getEndTime()) * 1000));
        } else {
            relHex.setVisibility(View.VISIBLE);
            relLimitTime.setVisibility(View.VISIBLE);
            tvHex.setText(PeriodUtil.formatPeriod(receiveEle.getPeriodHex()));
            tvLimitTime.setText(TimeUtil.formatDateTime(Long.parseLong(receiveEle.getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(receiveEle.getEndTime()) * 1000));
        }
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.btn_save, R.id.btn_ignore, R.id.btn_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Set before the request goes out so returnResult treats the reply as a save.
                saving = true;
                // The numeric id is turned into a string by appending ""; save sends flag "1",
                // while the ignore path sends "0" through the same call.
                getP().ignoreKey(new ReceiveEleEvent(receiveEle.getEle_id() + "","1"));
                break;
            case R.id.btn_ignore:
                // Ignoring needs confirmation: only the positive button sends the request, and
                // cancelling sends nothing.
                new MaterialDialog.Builder(context)
                        .title("温馨提示")
                        .content("您确定要忽略电子钥匙吗？")
                        .positiveText("确定")
                        .negativeColor(getResources().getColor(R.color.black))
                        .positiveColor(getResources().getColor(R.color.black))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                getP().ignoreKey(new ReceiveEleEvent(receiveEle.getEle_id() + "","0"));
                                // Cleared so a save tapped earlier does not make returnResult
                                // report statue 1 for this ignore.
                                saving = false;
                            }
                        })
                        .negativeText("取消")
                        .show();
                break;
            case R.id.btn_call:
                // This path uses PermissionHelper rather than requestCallPermission, and a denial
                // does nothing.
                PermissionHelper.getInstance(context).setCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(String permissionName) {
                        callMobile();
                    }

                    @Override
                    public void onPermissionDenied(String permissionName) {

                    }
                });
                PermissionHelper.getInstance(context).requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
                break;
        }
    }

    /**
     * Also bound to btn_save; the binding calls it right after onClick(View) on each tap.
     */
    @OnClick(R.id.btn_save)
    public void onClick() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // On denial the helper's settings dialog is shown instead of asking again.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callMobile();
                } else {
                    PermissionHelper.getInstance(context).showSettingsDialog();
                }
                break;
            default:
                // Codes other than 100 fall through to the superclass handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
