/*
 * Lists the stored fingerprint entries and keeps them in step with the other screens. The list
 * object is shared with AppInfo, shown through a FingerAdapter, and refilled in place by
 * FingerListPresenter on pull-to-refresh. Tapping an entry records selectedIndex and opens its
 * details. FprModDelEvent objects with tag 2 then rename, update or remove that entry. While the
 * add screen is open, incoming events are held in pendingEvent. When the add screen returns
 * request code 10000, the new entry is appended, made the selected one, and the held event is
 * applied to it.
 */
package com.solretro.bluetooth.home.activity;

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
import com.solretro.bluetooth.home.adapter.FingerAdapter;
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.home.model.FprModDelEvent;
import com.solretro.bluetooth.login.LoginContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FingerCigherListActivity extends XSwipeBackActivity<FingerListPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    SwipeMenuRecyclerView recy;
    @BindView(R.id.lin_add)
    LinearLayout linAdd;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.root_rel)
    LinearLayout rootRel;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;

    public static void start(Context context) {
        Intent starter = new Intent(context, FingerCigherListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Created once in setupAdapter around fingerList. It keeps that list object, so later changes
     * must go into the same list and be followed by a notify call.
     */
    FingerAdapter adapter;
    /**
     * After initData this is the same object as AppInfo's finger list, so additions and removals
     * here also change the count FingerACipherActivity shows on return.
     */
    List<FingerModel> fingerList;

    private void subscribeFprEvents() {
        // bindUntilEvent disposes the subscription when the activity is destroyed, so events stop
        // reaching a dead screen.
        cn.droidlover.xdroidmvp.c.a.a().a(FprModDelEvent.class)
                .compose(this.<FprModDelEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new io.reactivex.functions.Consumer<FprModDelEvent>() {
                    @Override
                    public void accept(FprModDelEvent e) {
                        Log.e("tag", "接收");
                        // Only tag 2 is handled, the same value this screen passes to
                        // gotoFingerDetails; events with other tags are ignored.
                        if (e.getTag() == 2) {
                            // While the add screen is open the event is kept until its result arrives
                            if (waitingForResult) {
                                pendingEvent = e;
                            } else {
                                updateFinger(e);
                            }
                        }
                    }
                });
    }

    @Override
    public FingerListPresenter newP() {
        return new FingerListPresenter();
    }

    /**
     * Event held while the add screen is open. onActivityResult applies it to the appended entry
     * and then clears it.
     */
    FprModDelEvent pendingEvent;

    /**
     * A null event does nothing. An empty or null name removes the entry at selectedIndex;
     * otherwise its name is always set, and uid, toName and mobile are set too unless uid is "0".
     * For example, selectedIndex 1 with uid "7" and name "A" sets entry 1 to uid 7 and name A. A
     * uid that is not a decimal integer makes parseInt throw.
     */
    public void updateFinger(FprModDelEvent e) {
        if (e != null) {
            if ("".equals(e.getName()) || e.getName() == null) {
                fingerList.remove(selectedIndex);
            } else {
                Logger.error("tag", "uid=" + e.getUid());
                if(!"0".equals(e.getUid())) {
                    fingerList.get(selectedIndex).setUid(Integer.parseInt(e.getUid()));
                    fingerList.get(selectedIndex).setToname(e.getToName());
                    fingerList.get(selectedIndex).setMobile(e.getMobile());
                }
                fingerList.get(selectedIndex).setName(e.getName());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoadingText(String s) {
        idTvLoadingDialogText.setText(s);
        showLoading();
    }

    /**
     * When a list already exists, its contents are replaced in place, so the adapter and AppInfo
     * keep pointing at the same object. The incoming list is adopted as is only when fingerList is
     * null.
     */
    public void showFingerList(List<FingerModel> list) {
        swipeLayout.n();
        disloading();
        if (fingerList == null) {
            fingerList = list;
        } else {
            fingerList.clear();
            fingerList.addAll(list);
        }
        setupAdapter();
    }

    /**
     * The first call builds the layout manager, adapter, item click handler and empty view; later
     * calls only notify the existing adapter.
     */
    public void setupAdapter() {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new FingerAdapter(fingerList);
            recy.setLayoutManager(manager);
            recy.setAdapter(adapter);
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Remembered so updateFinger knows which entry a later event refers to.
                    selectedIndex = i;
                    LoginContext.getInstance().gotoFingerDetails(FingerCigherListActivity.this.context, 2, fingerList.get(i));

                }
            });
            // The empty-state layout is inflated against rootRel and shown by the adapter whenever
            // the list has no entries.
            adapter.setEmptyView(R.layout.nodate2, rootRel);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public void showError(String msg) {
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
        return R.layout.activity_list_finger_cigher;
    }

    /**
     * Index into fingerList of the entry opened last, or of the entry just appended by the add
     * screen; it starts at 0.
     */
    int selectedIndex;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("指纹密码");
        // The listener passed to swipeLayout asks the presenter to reload. The reply goes through
        // showFingerList or showError, which both hide the loading overlay.
        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                getP().loadFingerList();
            }
        });
        // Uses the shared AppInfo list object directly, without copying it. When the counts did
        // not load, an empty one is shared first, so the adapter and a refresh fill the same list.
        if (AppInfo.getIntence().getFingerList() == null) {
            AppInfo.getIntence().setFingerList(new ArrayList<FingerModel>());
        }
        fingerList = AppInfo.getIntence().getFingerList();
        // The adapter must exist before events are subscribed, because an event handler indexes
        // into fingerList and notifies the adapter.
        setupAdapter();
        subscribeFprEvents();

    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.lin_add, R.id.lin_bottom})
    public void onClick(View view) {
        // Set before leaving, so events that arrive while the add screen is open are held instead
        // of being applied to the entry selected earlier.
        waitingForResult = true;
        LoginContext.getInstance().gotoAddFinger(this);


    }

    /**
     * True from a tap on the add rows until the next activity result arrives.
     */
    boolean waitingForResult;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "requestCode=" + requestCode + ":resultCode=" + resultCode);
        // Only request code 10000 with RESULT_OK adds an entry. Any other result, including a
        // cancel, just falls through to the reset below.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            // The new entry comes from the "date" extra. It is appended and made the selected
            // entry so the held event, if any, updates it; updateFinger ignores a null event.
            FingerModel finger = (FingerModel) data.getSerializableExtra("date");
            fingerList.add(finger);
            selectedIndex = fingerList.size() - 1;
            updateFinger(pendingEvent);
            pendingEvent = null;
            adapter.notifyDataSetChanged();
        }
        // Runs for every result, so a held event never outlives the add screen and later events
        // are applied directly again.
        pendingEvent = null;
        waitingForResult = false;
    }
}
