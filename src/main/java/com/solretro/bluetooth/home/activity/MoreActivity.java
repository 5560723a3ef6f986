/*
 * Shows one device's list of one of three kinds, picked by the "type" extra that start() packs and
 * initData reads: 0 and 1 are paged lists fetched with a numeric cursor, and 2 is a record list
 * fetched without one. loadData asks the presenter returned by newP for data, and the presenter's
 * results come back through showRecords, showError, clearRecords and deleteDynamicPwd. All of
 * these share dataList, which backs a single adapter created on the first result, and lastId, the
 * paging cursor. Pull-to-refresh resets lastId to 0 so the next result replaces the list, while
 * the other refresh callback keeps the cursor so results append. Rows of types 0 and 1 open a
 * detail screen, and type 1 rows can also be deleted through a swipe menu.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.PswRecordAdapter;
import com.solretro.bluetooth.home.model.DynamicPwdListBean;
import com.solretro.bluetooth.home.model.DynamicPwdListModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.RecordListBean;
import com.solretro.bluetooth.home.model.RecordListModel;
import com.solretro.bluetooth.home.model.SnapPwdListModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.login.LoginContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends XSwipeBackActivity {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    SwipeMenuRecyclerView recy;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.lin_group)
    LinearLayout linGroup;
    @BindView(R.id.tv_more_left)
    TextView tvMoreLeft;

    /**
     * Packs the four values into extras that initData reads back. Only types 0, 1 and 2 make
     * loadData send a request.
     */
    public static void start(Context context, String deviceId, int type, String name, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("type", type);
        bundle.putString("name", name);
        bundle.putString("pos", pos);
        context.startActivity(new Intent(context, MoreActivity.class).putExtras(bundle));
    }

    /**
     * deviceId is sent with every paged and delete request. selectedPwdId holds the pwd_id of the
     * row confirmed for deletion until deleteDynamicPwd uses it to prune the cache.
     */
    String deviceId, selectedPwdId;
    /**
     * Stays -1 only until initData runs, which falls back to 0 when the extra is absent.
     */
    int type = -1;
    /**
     * Paging cursor. 0 means first page and makes showRecords clear dataList before appending;
     * otherwise it holds the last_id of the previous page.
     */
    int lastId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {

        titleTv.setText("密码记录");
        titleBackIv.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The launching intent must carry extras, as start() always does.
        deviceId = intent.getExtras().getString("deviceId");
        deviceName = getIntent().getExtras().getString("name");
        devicePos = getIntent().getExtras().getString("pos");
        type = intent.getExtras().getInt("type", 0);

        tvMoreLeft.setText("开锁记录");

        // The loading layout stays visible until a result or an error arrives and calls
        // disloading.
        showLoadingLayout();

        loadData();

        swipeLayout.a(true);
        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                // Resetting the cursor before loading makes the reply replace the list instead of
                // being appended to it.
                lastId = 0;
                loadData();
            }
        });

        // Only type 2 passes false here, overriding the true passed above. Its request takes no
        // cursor.
        if (type == 2) {
            swipeLayout.a(false);
        }

        swipeLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                // Uses the current lastId, so the reply is appended after the rows already shown.
                loadData();
            }
        });

    }

    /**
     * Types 0 and 1 send deviceId and the cursor, and type 2 sends neither. Any other type sends
     * nothing, so the loading layout shown in initData stays up.
     */
    public void loadData() {
        if (type == 0) {
            ((MoreActivityPresenter) getP()).loadSnapPwdList(deviceId, lastId);
        } else if (type == 1) {
            ((MoreActivityPresenter) getP()).loadDynamicPwdList(deviceId, lastId);
        } else if (type == 2) {
            ((MoreActivityPresenter) getP()).loadRecordList();
        }
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.lin_clear)
    public void onClear() {
        // With an empty list there is only a toast and no request. Otherwise, confirming the
        // dialog asks the presenter to clear, which is followed by clearRecords.
        if (dataList.size() == 0) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("已清空所有数据");
        } else {
            new MaterialDialog.Builder(context).title("温馨提示")
                    .content("您确定要清空门锁日志吗？")
                    .positiveText("确定").negativeColor(getResources().getColor(R.color.black)).positiveColor(getResources().getColor(R.color.black)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    ((MoreActivityPresenter) getP()).clearUnlockRecords();
                }
            }).negativeText("取消").show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * Every getP() call in this class casts to MoreActivityPresenter, so this return type must
     * stay that class.
     */
    public MoreActivityPresenter createPresenter() {
        return new MoreActivityPresenter();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Index of the row opened in the detail screen. onActivityResult removes that row when the
     * screen returns RESULT_OK.
     */
    private int clickPosition = 0;
    private String deviceName;
    private String devicePos;

    public void showLoadingText(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading layout and toasts msg. dataList and lastId are left as they were, so the
     * next load repeats the same request.
     */
    public void showError(String msg) {
        swipeLayout.n();
        swipeLayout.o();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    PswRecordAdapter adapter;

    /**
     * Example: with lastId 0 and a type 0 page whose last_id is "37", the list is cleared, the
     * page's rows are added and lastId becomes 37, so the next pull-up sends 37 and appends.
     */
    public void showRecords(BaseModel datas) {
        disloading();

        if (lastId == 0) {
            dataList.clear();
        }

        swipeLayout.n();
        swipeLayout.o();

        if (type == 0) {
            // An empty page toasts and adds nothing. It leaves lastId unchanged, so the next load
            // asks with the same cursor.
            if (((SnapPwdListModel) datas).getSnapPwdList().size() == 0) {
                cn.droidlover.xdroidmvp.util.ToastUtil.show("没有更多数据了");
            } else {
                dataList.addAll(((SnapPwdListModel) datas).getSnapPwdList());
                // last_id arrives as a string, and a non-numeric value makes parseInt throw.
                lastId = Integer.parseInt(((SnapPwdListModel) datas).getLast_id());
            }
        } else if (type == 1) {

            if (((DynamicPwdListModel) datas).getDynamicPwdList().size() == 0) {
                cn.droidlover.xdroidmvp.util.ToastUtil.show("没有更多数据了");
            } else {
                dataList.addAll(((DynamicPwdListModel) datas).getDynamicPwdList());
                lastId = Integer.parseInt(((DynamicPwdListModel) datas).getLast_id());
            }
        } else if (type == 2) {
            if (((RecordListModel) datas).getRecordList().size() == 0) {

            } else {
                Log.e("tag","((RecordListModel) datas).getRecordList()="+((RecordListModel) datas).getRecordList().size());

                dataList.addAll(((RecordListModel) datas).getRecordList());

                Log.e("tag","list.size()="+dataList.size());

                // The cursor stays at 0 for type 2, so every reply replaces the whole list.
                lastId = 0;
                // The header shows today's count from the model, for example 3 gives the "3次"
                // text, while 0 selects the no-records wording.
                tvMoreLeft.setText(((RecordListModel) datas).getTodayRecordCount() == 0 ? "开锁记录(今日暂无开锁记录)" : "开锁记录(今日已开锁" + ((RecordListModel) datas).getTodayRecordCount() + "次)");
            }
        }
        // The adapter is built once over this same dataList object, and later calls only notify
        // it. dataList therefore must be mutated in place and never reassigned.
        if (adapter == null) {
            adapter = new PswRecordAdapter(dataList, type);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(false);
            // The swipe-to-delete menu is installed only for type 1 lists.
            if (type == 1) {
                recy.setSwipeMenuCreator(swipeMenuCreator);
                recy.setSwipeMenuItemClickListener(new com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(final com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge menuBridge) {
                        new MaterialDialog.Builder(context).title("温馨提示")
                                .content("您确定要删除当前设备吗？")
                                .positiveText("确定").negativeColor(getResources().getColor(R.color.black)).positiveColor(getResources().getColor(R.color.black)).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                menuBridge.closeMenu();

                                // The row is resolved when the user confirms, not when the menu
                                // opens. Its id is kept in selectedPwdId and its position in
                                // deletePosition for deleteDynamicPwd to use.
                                selectedPwdId = ((DynamicPwdListBean) dataList.get(menuBridge.getAdapterPosition())).getPwd_id();
                                ((MoreActivityPresenter) getP()).deleteDynamicPwd(deviceId, selectedPwdId);
                                deletePosition = menuBridge.getAdapterPosition();

                            }
                        }).negativeText("取消").show();
                    }
                });
            }

            recy.setLayoutManager(manager);
            recy.setAdapter(adapter);
            recy.setLongPressDragEnabled(true);
            // linGroup is the parent for the empty-state layout shown while dataList is empty.
            adapter.setEmptyView(R.layout.nodate_log, linGroup);
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter basdeAdapter, View h, int position) {

                    // Only types 0 and 1 open a detail screen, so taps on type 2 records do
                    // nothing. A type 1 row gets deviceId set on it before being passed along.
                    if (type == 1) {
                        ((DynamicPwdListBean) dataList.get(position)).setDevice_id(deviceId);
                        clickPosition = position;
                        LoginContext.getInstance().gotoPasswordDetail(context, type, dataList.get(position), deviceName, devicePos);
                    } else if (type == 0) {
                        clickPosition = position;
                        LoginContext.getInstance().gotoPasswordDetail(context, type, dataList.get(position), deviceName, devicePos);
                    }
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds whichever BaseModel subclass matches type. The casts in the tap and delete handlers
     * rely on every row matching the current type.
     */
    List<BaseModel> dataList = new ArrayList<>();

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK removes the row at clickPosition, whatever the requestCode.
        if (resultCode == RESULT_OK) {
            dataList.remove(clickPosition);
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoadingLayout() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    int deletePosition;

    List<RecordListBean> recordList;

    /**
     * After clearing the list and header, finds the first entry in AppInfo's shared blue list
     * whose device_id equals AppInfo's current device id, not the deviceId field, and empties its
     * records and today count.
     */
    public void clearRecords() {
        disloading();
        dataList.clear();
        adapter.notifyDataSetChanged();
        tvMoreLeft.setText("今日暂无开锁记录");

        for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
            if (AppInfo.getIntence().getAppDate().getBlueList().get(i).getDevice_id().equals(AppInfo.getIntence().getDevice_id())) {
                AppInfo.getIntence().getAppDate().getBlueList().get(i).setRecordList(null);
                AppInfo.getIntence().getAppDate().getBlueList().get(i).setTodayRecordCount(0);
                break;
            }
        }

    }

    /**
     * Removes the deleted pwd from the cached face-list entry whose device id equals deviceId,
     * then removes row deletePosition from the screen.
     */
    public void deleteDynamicPwd() {
        disloading();

        for (int i = 0; i < AppInfo.getIntence().getAppDate().getFaceList().size(); i++) {
            AppInfo.getIntence().getList();
            AppInfo.getIntence().getList().get(i);
            ((DeviceInfo) AppInfo.getIntence().getList().get(i)).getDeviceID();
            if (deviceId.equals(AppInfo.getIntence().getAppDate().getFaceList().get(i).getDeviceID())) {
                for (int l = 0; l < AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().size(); l++) {
                    // This break leaves only the inner loop, so the outer loop keeps scanning the
                    // remaining devices.
                    if (selectedPwdId.equals(AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().get(l).getPwd_id())) {
                        AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().remove(l);
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("动态密码删除成功！");
                        break;
                    }
                }
            }
        }

        // The on-screen row is removed by its stored position whether or not a cached match was
        // found.
        dataList.remove(deletePosition);
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds one right-side delete item for each row. Taps on it go to the listener set in
     * showRecords, and only for type 1.
     */
    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator swipeMenuCreator = new com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator() {
        @Override
        public void onCreateMenu(com.yanzhenjie.recyclerview.swipe.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.swipe.SwipeMenu rightMenu, int viewType) {
            // The dp_70 dimension is converted to pixels because setWidth takes px.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {

                com.yanzhenjie.recyclerview.swipe.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_red) // 点击的背景。
                        .setTextColor(getResources().getColor(R.color.white)) // 文字颜色。
                        .setText("删除") // 文字。
                        .setWidth(width) // 菜单宽度px。
                        .setHeight(-1); // MATCH_PARENT，高度与Item一致。
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }

        }
    };
}
