/*
 * Shows a list of temporary password entries. initData shows the loading overlay and asks the
 * presenter for the list, and the presenter answers through showItems or showToast. Tapping a row
 * opens the edit screen for that entry, and the add button opens the add screen. When those
 * screens return, onActivityResult patches the local list by request code, 10001 removing the
 * tapped row and 10000 inserting a new entry, instead of reloading.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.BlueSnapAdapter;
import com.solretro.bluetooth.home.model.BlueSnapItem1;
import com.solretro.bluetooth.home.model.BlueSnaplistModle;
import com.solretro.bluetooth.login.LoginContext;

import java.util.List;

public class BlueSnapActivity extends XSwipeBackActivity {

    @BindView(R.id.title_back_iv)

    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    RecyclerView recy;
    //--loading

    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    @BindView(R.id.nodate)
    RelativeLayout nodate;

    /**
     * The same list object the adapter was built with; later loads copy into it rather than
     * replace it, so the adapter sees each change without being rebuilt.
     */
    List<com.chad.library.adapter.base.entity.MultiItemEntity> items;
    BlueSnapAdapter adapter;
    /**
     * Index of the last tapped row; a result with request code 10001 removes the entry at this
     * index.
     */
    int selectedPosition = 0;
    int selectedNumId;

    public static void start(Context context) {
        Intent starter = new Intent(context, BlueSnapActivity.class);
        context.startActivity(starter);
    }

    private void showLoadingMessage(String text) {
        idTvLoadingDialogText.setText(text);
        showLoading();
    }

    /**
     * Re-checks the empty state before notifying, so the switch at the three-entry threshold
     * follows each local add or remove.
     */
    private void refreshAdapter() {
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }

    public BlueSnapPresenter createPresenter() {
        return new BlueSnapPresenter();
    }

    public void showToast(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);

    }

    /**
     * The first call adopts dates itself as items; later calls empty items and copy dates into it,
     * keeping the adapter's reference valid. The adapter, layout manager and row-click handler are
     * created only on the first call.
     */
    public void showItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> dates, BlueSnaplistModle result) {
        if (items == null){
            items = dates;
        }else {
            items.clear();
            items.addAll(dates);
        }
        Log.e("tag","dates.szie="+items.size());
        if (adapter == null) {
            adapter = new BlueSnapAdapter(items);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(linearLayoutManager);
            recy.setAdapter(adapter);

            adapter.G();
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    // Tapped rows must be BlueSnapItem1 instances, otherwise this cast throws
                    // ClassCastException.
                    selectedNumId = ((BlueSnapItem1) items.get(position)).getNum_id();
                    LoginContext.getInstance().gotoEditBlueSnap(context, (BlueSnapItem1) items.get(position), 1);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();

    }
    /**
     * The list is shown only at three or more entries: with 2 entries nodate is shown and recy
     * hidden, with 3 the reverse. items must be non-null here, since the log line reads its size
     * before the null check.
     */
    public void updateEmptyState() {
        Log.e("tag","dates.szie="+items.size());
        if (items != null && items.size() >= 3) {
            nodate.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
        } else {
            nodate.setVisibility(View.VISIBLE);
            recy.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.lin_add)
    public void onAdd() {
        LoginContext.getInstance().gotoAddBlueSnap(this);

    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_blue;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("临时密码");

        // The overlay stays visible until a callback hides it; showToast does so through
        // disloading.
        showLoading();
        ((BlueSnapPresenter) getP()).loadBlueSnapList();


    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen reports a deletion, so the row is dropped locally; for example, tapping
        // row 4 and returning with RESULT_OK removes items[4].
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            items.remove(selectedPosition);
            refreshAdapter();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            // The new entry goes in at index 1, not at the end: [A, B, C] becomes [A, new, B, C].
            // At least one item must already be present, or add(1, …) throws
            // IndexOutOfBoundsException.
            items.add(1, (BlueSnapItem1) data.getSerializableExtra("info"));
            refreshAdapter();
        }
    }
}
