/*
 * Shows the RF card list and keeps it in step with cards added, edited or deleted on other
 * screens. The presenter's load result arrives in showRfList or showError, and the callback
 * registered on swipeLayout requests another load. Tapping a row records selectedPosition and
 * opens the details screen. The add views set waitingResult and open the add screen.
 * FprModDelEvent values from the subscription in subscribeEvents are applied to the row at
 * selectedPosition. While an add is pending, an event is held in pendingEvent and applied in
 * onActivityResult, after the new card has been appended and selected.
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
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.FingerAdapter2;
import com.solretro.bluetooth.home.model.FprModDelEvent;
import com.solretro.bluetooth.home.model.RfModel;
import com.solretro.bluetooth.login.LoginContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RfListActivity extends XSwipeBackActivity {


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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.root_rel)
    LinearLayout rootRel;
    /**
     * The list the adapter is built on. After the first load, showRfList refills this same object
     * in place instead of replacing it.
     */
    List<RfModel> rfList;
    FingerAdapter2 adapter;
    /**
     * The row that the next edit or delete event is applied to. Item taps set it, and
     * onActivityResult moves it to the newly appended card.
     */
    int selectedPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RfListActivity.class));
    }

    /**
     * True from the add click until onActivityResult. While it is set, tag-1 events are held,
     * because the row they refer to is not in the list yet.
     */
    boolean waitingResult = false;
    /**
     * Holds only the latest event, since a later event overwrites an earlier one. It is cleared on
     * every activity result.
     */
    FprModDelEvent pendingEvent;

    private void subscribeEvents() {
        // The subscription ends at DESTROY, so the consumer never touches views after the activity
        // is gone.
        cn.droidlover.xdroidmvp.c.a.a().a(FprModDelEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new io.reactivex.functions.Consumer() {
                    public void handleEvent(FprModDelEvent model) {
                        Log.e("tag", "接收");
                        // Only events with tag 1 are handled, and any other tag is ignored.
                        if (model.getTag() == 1) {
                            if (waitingResult) {
                                //等待添加后的数据回传事件
                                pendingEvent = model;
                            } else {
                                //修改后的数据回传事件
                                updateRfCard(model);
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        // The Consumer is raw, so accept receives an Object, casts it and
                        // delegates to handleEvent.
                        handleEvent((FprModDelEvent) o);
                    }
                });

    }

    public RfListPresenter createPresenter() {
        return new RfListPresenter();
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
        titleTv.setText("RF卡管理");
        tvTitle.setText("RF卡列表");
        // The callback registered here asks the presenter for the list again, and the answer comes
        // back through showRfList or showError.
        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                ((RfListPresenter) getP()).loadRfList();
            }
        });
        // The loading view stays up until showRfList or showError hides it.
        showLoading("获取RF卡列表...");
        ((RfListPresenter) getP()).loadRfList();
        subscribeEvents();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "requestCode=" + requestCode + ":resultCode=" + resultCode);
        // Any other result code or request code adds nothing.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            RfModel bean = (RfModel) data.getSerializableExtra("date");
            // If an add result arrives before any list has loaded, showRfList creates an empty
            // list and the adapter, which gives the append below a target.
            if (rfList == null) {
                showRfList(new ArrayList<RfModel>());
            }
            rfList.add(bean);
            // The new card becomes the selected row. With two cards already loaded, it lands at
            // index 2 and selectedPosition becomes 2, so the held event is applied to it.
            selectedPosition = rfList.size() - 1;
            // updateRfCard ignores a null event, so an add without a held event only shows the new
            // row.
            updateRfCard(pendingEvent);
            pendingEvent = null;
            adapter.notifyDataSetChanged();
        }
        // Reset on every result, including cancels, so that later events are applied directly
        // instead of being held.
        pendingEvent = null;
        waitingResult = false;
    }

    /**
     * A non-empty name means an edit: the name is always set, and uid, holder name and mobile are
     * set only when uid is not "0". A null or empty name removes the selected row. In both cases
     * the adapter is refreshed.
     */
    public void updateRfCard(FprModDelEvent data) {
        if (data != null) {
            if (!"".equals(data.getName()) && data.getName() != null) {
                Logger.error("tag", "uid=" + data.getUid() + ":name=" + data.getToName());
                if (!"0".equals(data.getUid())) {
                    // uid arrives as a string and is stored as an int, so "12" becomes 12.
                    rfList.get(selectedPosition).setUid(Integer.parseInt(data.getUid()));
                    rfList.get(selectedPosition).setToname(data.getToName());
                    rfList.get(selectedPosition).setMobile(data.getMobile());
                }
                rfList.get(selectedPosition).setName(data.getName());
            } else {//删除
                rfList.remove(selectedPosition);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoading(String msg) {
        idTvLoadingDialogText.setText(msg);
        showLoadingView();
    }

    public void showRfList(List<RfModel> list) {
        swipeLayout.n();
        disloading();
        // The first call keeps the passed list. Later calls copy into the existing list, the one
        // already handed to the adapter.
        if (rfList == null) {
            rfList = list;
        } else {
            rfList.clear();
            rfList.addAll(list);
        }
        // The layout manager, adapter, tap handler and empty view are set up only once. Later
        // loads only notify the adapter.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(RfListActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new FingerAdapter2(rfList);
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    // Records the tapped row so that the event coming back from the details screen
                    // lands on it.
                    selectedPosition = position;
                    LoginContext.getInstance().gotoFingerDetails(context, 1, rfList.get(position));
                }
            });
            recy.setLayoutManager(layoutManager);
            recy.setAdapter(adapter);
            // The nodate2 layout is shown when the list has no rows.
            adapter.setEmptyView(R.layout.nodate2, rootRel);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoadingView() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showError(String msg) {
        swipeLayout.n();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    public void noop() {

    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.lin_add, R.id.lin_bottom})
    public void onClick(View view) {
        // Set before the add screen opens, so any event that arrives before onActivityResult is
        // held.
        waitingResult = true;
        LoginContext.getInstance().gotoAddRf(this);
    }
}
