/*
 * Lists digit passwords. initData shows the shared list held by AppInfo at once and subscribes to
 * FprModDelEvent events from a bus, while pull-to-refresh asks the presenter, which answers
 * through showItems or showToast. Tapping a row records its index and opens the details screen,
 * and tag-3 events then rename, reassign or remove that row through updateItem. During an add,
 * awaitingResult holds such an event back until onActivityResult appends the new entry, and the
 * held event is then applied to that new last row.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.util.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.DigitFingerAdapter;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.home.model.FprModDelEvent;
import com.solretro.bluetooth.login.LoginContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字密码列表
 */
public class CigherListActivity extends XSwipeBackActivity {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    SwipeMenuRecyclerView recy;
    @BindView(R.id.lin_add)
    LinearLayout linAdd;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.root_rel)
    LinearLayout rootRel;
    public static void start(Context context) {
        Intent starter = new Intent(context, CigherListActivity.class);
        context.startActivity(starter);
    }
    List<DigitModel> items;
    DigitFingerAdapter adapter;
    int selectedPosition;
    /**
     * True from the add tap until onActivityResult; while it is set, tag-3 events are parked in
     * pendingEvent instead of applied.
     */
    boolean awaitingResult;
    /**
     * Holds only the latest parked event; a second event before the result replaces the first.
     */
    FprModDelEvent pendingEvent;

    private void subscribeEvents() {
        // The subscription ends at DESTROY, so the handler no longer touches the list or adapter
        // once the activity is destroyed.
        cn.droidlover.xdroidmvp.c.a.a().a(FprModDelEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new io.reactivex.functions.Consumer<FprModDelEvent>() {
                    @Override
                    public void accept(FprModDelEvent event) {
                        Log.e("tag","接收");

                        // Events with any tag other than 3 are ignored.
                        if (event.getTag() ==3) {
                            // while adding, keep the event until the result comes back
                            if (awaitingResult){
                                pendingEvent = event;
                            }else {
                                updateItem(event);
                            }
                        }

                    }
                });
    }

    public DigitListPresenter createPresenter() {
        return new DigitListPresenter();
    }

    /**
     * Acts on the row at selectedPosition, so that index must still point at the row the event
     * concerns. A null event does nothing. A name such as "Front" with uid "12" sets uid 12,
     * toname, mobile and the name; with uid "0" only the name changes. A uid that is not a number
     * makes Integer.parseInt throw NumberFormatException.
     */
    public void updateItem(FprModDelEvent event) {
        if (event != null) {
            // "".equals is false for null, so a null name is caught by the second check and the
            // row is removed too.
            if ("".equals(event.getName()) || event.getName() == null) {
                items.remove(selectedPosition);
            } else {
                //update item

                Logger.error("tag", "uid=" + event.getUid());
                if (!"0".equals(event.getUid())) {
                    items.get(selectedPosition).setUid(Integer.parseInt(event.getUid()));
                    items.get(selectedPosition).setToname(event.getToName());
                    items.get(selectedPosition).setMobile(event.getMobile());
                }
                items.get(selectedPosition).setName(event.getName());

            }

            adapter.notifyDataSetChanged();
        }
    }

    public void showLoadingMessage(String text) {
        idTvLoadingDialogText.setText(text);
        showLoading();
    }

    /**
     * Copies the result into items, which after initData is the list AppInfo holds, so a refresh
     * also updates that shared list.
     */
    public void showItems(List<DigitModel> result) {
        swipeLayout.n();
        disloading();
            if (items == null) {
                items = result;
            } else {
                items.clear();
                items.addAll(result);
            }
            setupAdapter();
    }

    /**
     * Only the first call builds the adapter, click handler and empty view, which is placed in
     * rootRel; later calls just notify.
     */
    public void setupAdapter() {
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new DigitFingerAdapter(items);
            recy.setLayoutManager(linearLayoutManager);
            recy.setAdapter(adapter);
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                    FingerDetailsActivity.start(context, 3, items.get(position));

                }
            });
            adapter.setEmptyView(R.layout.nodate2, rootRel);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    public void showToast(String msg) {
        swipeLayout.n();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);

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
        return R.layout.activity_list_cigher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("数字密码");

        // Each pull reloads through the presenter, which reports back through showItems or
        // showToast.
        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                ((DigitListPresenter) getP()).loadDigitList();
            }
        });
        // Shows the cached list at once; pull-to-refresh reloads it through the presenter. items
        // must be assigned before setupAdapter, and is shared with AppInfo even when the counts
        // did not load.
        if (AppInfo.getIntence().getDigitList() == null) {
            // On a first visit an empty list is created and stored in AppInfo, so the activity and
            // AppInfo share one instance.
            AppInfo.getIntence().setDigitList(new ArrayList<DigitModel>());
        }
        items = AppInfo.getIntence().getDigitList();
        setupAdapter();
        subscribeEvents();

    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.lin_add)
    public void onClick(View view) {
        // Set before leaving for the add screen so that events arriving while it is open are held
        // rather than applied to an old selection.
        awaitingResult = true;

        LoginContext.getInstance().gotoAddCigher(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "requestCode=" + requestCode + ":" + "resultCode=" + resultCode);
        // Request code 10000 with RESULT_OK means an entry was added, and it arrives under "date".
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            //新增
            items.add((DigitModel) data.getSerializableExtra("date"));

            // The new entry is last, so the held event lands on it; with 4 items before the add,
            // selectedPosition becomes 4. With no held event, updateItem(null) changes nothing.
            selectedPosition = items.size() - 1;
            updateItem(pendingEvent);
            pendingEvent = null;
            adapter.notifyDataSetChanged();


        }
        // Runs for every result, including a cancelled add, so an event held during a cancelled
        // add is dropped.
        awaitingResult = false;
        pendingEvent = null;

    }
}
