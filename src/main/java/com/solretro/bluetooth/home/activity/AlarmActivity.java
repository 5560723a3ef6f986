/*
 * Shows the alarm log in an expandable list and lets the user clear it. initData asks
 * AlarmPresenter to load the alarms. showAlarms replaces the list contents and, on first use,
 * creates the AlarmExpandAdapter with an empty-state layout. Clearing goes through a confirmation
 * dialog to the presenter's clearAlarmLog, after which clearAlarms empties the list and closes the
 * screen.
 */
package com.solretro.bluetooth.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.AlarmExpandAdapter;
import com.solretro.bluetooth.home.model.AlarmExpandItem1;

import java.util.ArrayList;
import java.util.List;

public class AlarmActivity extends XSwipeBackActivity<AlarmPresenter> {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Starts empty and is the list the adapter displays, so showAlarms refills it in place instead
     * of swapping it.
     */
    List<MultiItemEntity> alarms = new ArrayList<>();
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    AlarmExpandAdapter adapter;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.lin_group)
    LinearLayout linGroup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AlarmActivity.class));
    }

    public AlarmPresenter createPresenter() {
        return new AlarmPresenter();
    }

    @Override
    public AlarmPresenter newP() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("报警日志");
        getP().loadAlarms();

    }

    @OnClick({R.id.title_back_iv})
    public void onBack() {
        finish();
    }


    /**
     * Unlike showLoadingView, this also sets and shows the message text.
     */
    public void showLoading(String desc) {
        idTvLoadingDialogText.setText(desc);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);

    }

    public void showError(String message) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(message);

    }

    @OnClick({R.id.lin_group})
    public void onClear() {
        // When there is nothing to clear, a toast is shown instead of the dialog.
        if (alarms != null && alarms.size() != 0) {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .content("您确定要清空报警提示吗？")
                    .positiveText("确定")
                    .negativeColor(getResources().getColor(R.color.black))
                    .positiveColor(getResources().getColor(R.color.black))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Only the confirm button reaches the presenter; cancel just closes
                            // the dialog.
                            getP().clearAlarmLog();

                        }
                    }).negativeText("取消")
                    .show();


        } else {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("报警记录为空");
        }

    }

    /**
     * The adapter is created only in showAlarms, so this relies on alarms having been shown first.
     * It empties the shown list, refreshes the adapter and closes the screen.
     */
    public void clearAlarms() {
        disloading();
        alarms.clear();
        adapter.notifyDataSetChanged();
        finish();
    }

    public void showAlarms(List<MultiItemEntity> alarms) {
        disloading();
        if (this.alarms == null) {
            this.alarms = alarms;
        } else {
            // Replaces rather than appends; for example, a reload with 3 entries over 5 old ones
            // leaves 3.
            this.alarms.clear();
            this.alarms.addAll(alarms);

        }
        // The adapter, layout manager, empty view and click handler are set up once; later calls
        // only change the list contents.
        if (adapter == null) {
            adapter = new AlarmExpandAdapter(this.alarms);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(linearLayoutManager);
            recy.setAdapter(adapter);

            adapter.G();
            // The nodate_alarm layout is shown while the list has no entries.
            adapter.setEmptyView(R.layout.nodate_alarm, linGroup);

            // Each clicked position is cast to AlarmExpandItem1, so taps are expected only on
            // entries of that type. setIsRead(0) changes the entry held in the list.
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    ((AlarmExpandItem1) AlarmActivity.this.alarms.get(position)).setIsRead(0);
                }
            });
        }

    }

}
