/*
 * Lists the lock's log entries in a RecyclerView and lets the user reload or clear them. initData
 * shows the loading overlay and asks LogsPresenter for logs, and the callback registered on
 * swipeLayout asks again. Results come back through showLogs or showError. Clearing goes through a
 * confirmation dialog to the presenter, and onClearSuccess empties the list and closes the screen.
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
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.LogsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LogsActivity extends XSwipeBackActivity<LogsPresenter> {


    public static void start(Context context) {
        Intent intent = new Intent(context, LogsActivity.class);
        context.startActivity(intent);
    }

    public LogsPresenter createPresenter() {
        return new LogsPresenter();
    }

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.lin_group)
    LinearLayout linGroup;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    /**
     * The adapter is built over this same list object, so showLogs refills it in place and then
     * notifies, rather than swapping in a new list.
     */
    List<com.chad.library.adapter.base.entity.MultiItemEntity> logs = new ArrayList<>();
    LogsAdapter adapter;

    public void showLoading(String msg) {

        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first call builds the adapter, a vertical layout manager and the empty view; later calls
     * only refresh the same list. An empty result still takes this path and leaves the list empty.
     */
    public void showLogs(List<com.chad.library.adapter.base.entity.MultiItemEntity> baseModels) {
        disloading();
        swipeLayout.n();
        if (logs == null) {
            logs = baseModels;
        } else {
            logs.clear();
            logs.addAll(baseModels);
        }
        if (adapter == null) {
            adapter = new LogsAdapter(logs);
            LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
            categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(categoryLayoutManager);
            recy.setAdapter(adapter);
            adapter.G();
            // The empty view is inflated into linGroup, and the next line sets its tv_nodate text
            // for when there are no entries.
            adapter.setEmptyView(R.layout.nodate_log, linGroup);
            ((TextView) adapter.E().findViewById(R.id.tv_nodate)).setText("暂无门锁日志");
        } else {
            adapter.notifyDataSetChanged();
            adapter.G();
        }
    }

    public void showLoadingView() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay and shows the error as a toast; the list keeps its previous entries.
     */
    public void showError(String err) {
        swipeLayout.n();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(err);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * When this follows onClear, logs was non-empty, which only showLogs can make it, so adapter
     * already exists.
     */
    public void onClearSuccess() {
        disloading();
        logs.clear();
        adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("门锁日志");
        // The overlay is shown before the first request, and showLogs or showError hides it.
        showLoading("正在获取门锁日志...");
        getP().loadLogs();
        // Each callback from swipeLayout requests the whole list again through loadLogs.
        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                getP().loadLogs();
            }

        });
    }

    @Override
    public LogsPresenter newP() {
        return createPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.lin_clear)
    public void onClear() {
        // An empty list stops here with a toast, and neither the dialog nor the request happens.
        if (logs == null || logs.size() == 0) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("门锁日志为空");
            return;
        }
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要清空门锁日志吗？")
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Only the positive button sends the clear request; cancel just closes the
                        // dialog.
                        getP().clearLogs();
                    }
                })
                .negativeText("取消").show();
    }
}
