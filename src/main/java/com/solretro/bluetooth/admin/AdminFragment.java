/*
 * Shows the user's devices as a swipeable list that can be reordered by dragging, with the list
 * data held in the AppInfo singleton. Data comes either from AppInfo's cache or from
 * AdminPresenter.fetchLockList, which calls back into showData. showData wires up the RecyclerView
 * on its first call and only refreshes the rows on later calls. Swipe-menu taps either pin a row
 * to the top or send a delete request, and a confirmed delete comes back through onDeleteSuccess.
 * Pinning and dragging both rebuild deviceIds, store it with AppInfo.setDeviceList and then call
 * MainActivity.refreshHome, so the host activity must be a MainActivity.
 */
package com.solretro.bluetooth.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.adapter.AdminListAdapter;
import com.solretro.bluetooth.admin.adapter.MessageEvent;
import com.solretro.bluetooth.admin.model.AdminModel;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LogoutState;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdminFragment extends XLazyFragment {

    @BindView(R.id.recy)
    SwipeMenuRecyclerView recy;
    @BindView(R.id.tv_add_new)
    TextView tvAddNew;
    @BindView(R.id.rela_noDate)
    RelativeLayout relaNoDate;
    @BindView(R.id.lin_nodate)
    LinearLayout linNodate;
    @BindView(R.id.tv_ele_num)
    TextView tvEleNum;
    /**
     * Stays null until the first showData call with a non-null bean, and showData uses that null
     * to tell its first render from later ones.
     */
    AdminListAdapter adapter;
    private com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelper itemTouchListener;

    /**
     * Holds the rows in display order and is reassigned from AppInfo.getList() on every showData
     * call; the swipe, drag and click handlers all index into it by adapter position.
     */
    List<DeviceInfo> devices = new ArrayList<>();
    List<AdminModel> adminModels;
    /**
     * Holds the adapter position of the row whose delete was last requested, so that
     * onDeleteSuccess can remove that index from AppInfo.
     */
    int selectedPos = 0;
    /**
     * A scratch list that is cleared and refilled from devices in display order before each
     * AppInfo.setDeviceList call, so its entries never pile up.
     */
    List<String> deviceIds = new ArrayList<>();
    /**
     * Record the last pair swapped in onItemMove, with the header count already subtracted.
     * Nothing resets them, so once a drag has moved a row, every later ACTION_UP on the list
     * repeats the order sync.
     */
    int dragFrom=0,dragTo=0;
    Handler handler=new Handler();
    /**
     * Set in onAttach by a cast, so a host activity that is not a MainActivity throws
     * ClassCastException there.
     */
    MainActivity activity;

    /**
     * Stores args1 in the arguments Bundle under the key "agrs1".
     */
    public static AdminFragment newInstance(String args1) {
        AdminFragment fragment = new AdminFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", args1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin;
    }

    /**
     * When AppInfo has no cached data, a fetch is started and the list fills in later through
     * showData; otherwise the cache is drawn at once together with the tvEleNum badge.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (AppInfo.getIntence().getAppDate()==null){
            ((AdminPresenter) i()).fetchLockList();
        }else {
            showData(AppInfo.getIntence().getAppDate());
            refreshEleCount();
        }
    }

    /**
     * Shows tvEleNum with the size of AppInfo's receive-ele list, so a list of 3 shows "3", and
     * hides it when the list is null or empty. AppInfo's getAppDate() is called without a null
     * check, so callers must already have data cached.
     */
    public void refreshEleCount() {
        if (tvEleNum!=null) {
            if (AppInfo.getIntence().getAppDate().getReceiveEleList() != null && AppInfo.getIntence().getAppDate().getReceiveEleList().size() != 0) {
                tvEleNum.setVisibility(View.VISIBLE);
                tvEleNum.setText("" + AppInfo.getIntence().getAppDate().getReceiveEleList().size());
            } else {
                tvEleNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * newP delegates here, so this is the one place that decides the presenter type.
     */
    public AdminPresenter createPresenter() {
        return new AdminPresenter();
    }

    @Override
    public AdminPresenter newP() {
        return createPresenter();
    }

    /**
     * A null bean is ignored. Otherwise the bean goes to AppInfo.setList, devices is read back
     * from AppInfo.getList(), and the empty-state views are shown only when devices has no rows.
     */
    public void showData(LockListModel.DataBean bean) {
        if (bean!=null) {
            Log.e("dates1","dates="+bean.getEleList().size()+";");
            AppInfo.getIntence().setList(bean);
            Log.e("dates2","dates="+bean.getEleList().size()+";"+bean.getBlueList().size());
            devices = AppInfo.getIntence().getList();
            Log.e("dates3","dates="+bean.getEleList().size()+";"+bean.getBlueList().size()+";"+devices.size());
            // Runs on the first render only, so the swipe, click, drag and touch listeners below
            // are each registered a single time.
            if (adapter == null) {
                adapter = new AdminListAdapter(devices);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recy.setLayoutManager(linearLayoutManager);
                recy.setSwipeMenuCreator(swipeMenuCreator);
                recy.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                    }
                });
                // Menu position 0 is the pin item and position 1 is the delete item, in the order
                // swipeMenuCreator adds them to the right menu.
                recy.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge closeable) {
                        Log.e("tag", "deviceId=" + devices.get(closeable.getAdapterPosition()).getDeviceID());
                        Log.e("tag", "pos=" + closeable.getAdapterPosition() + ";" + closeable.getPosition());
                        // For closeable.getPosition() == 0, the row at closeable.getAdapterPosition() is swapped into slot 0.
                        // At slot 0 nothing runs and closeable.closeMenu() is not called.
                        if (closeable.getPosition() == 0) {
                            if (closeable.getAdapterPosition() != 0) {
                                // For example, pinning index 3 in [A,B,C,D] turns the list into
                                // [D,B,C,A].
                                Collections.swap(devices, closeable.getAdapterPosition(), 0);
                                adapter.notifyItemMoved(closeable.getAdapterPosition(), 0);
                                // a swap: the old top row, now second, goes to the freed place
                                adapter.notifyItemMoved(1, closeable.getAdapterPosition());
                                // Both swapped rows are rebound so that their views redraw from
                                // the data now at those indexes.
                                adapter.notifyItemChanged(closeable.getAdapterPosition());
                                adapter.notifyItemChanged(0);
                                // AppInfo receives the new order before MainActivity.refreshHome
                                // is called.
                                deviceIds.clear();
                                for (int i = 0; i < devices.size(); i++) {
                                    deviceIds.add(devices.get(i).getDeviceID());
                                }
                                AppInfo.getIntence().setDeviceList(deviceIds);
                                activity.refreshHome();
                                closeable.closeMenu();
                            }
                        } else if (closeable.getPosition() == 1) {
                            // EleListBean rows are deleted by ele_id through deleteEleKey; every
                            // other row type is deleted by device ID through deleteDevice.
                            if (devices.get(closeable.getAdapterPosition()) instanceof LockListModel.DataBean.EleListBean){
                                String ele_id = "" + ((LockListModel.DataBean.EleListBean) devices.get(closeable.getAdapterPosition())).getEle_id();
                                MessageEvent messageEvent=new MessageEvent(ele_id);
                                ((AdminPresenter) i()).deleteEleKey(messageEvent);
                            }else {
                                ((AdminPresenter) i()).deleteDevice(devices.get(closeable.getAdapterPosition()).getDeviceID());
                            }
                            // The row stays in devices until the server confirms the delete;
                            // onDeleteSuccess then removes this remembered index.
                            selectedPos=closeable.getAdapterPosition();
                            closeable.closeMenu();
                        }
                    }
                });
                recy.setAdapter(adapter);
                //开启拖拽
                recy.setLongPressDragEnabled(true);

                // onItemMove swaps entries in devices while a row is being dragged, and the touch
                // listener below saves the final order when the finger lifts.
                recy.setOnItemMoveListener(createDragCallback());


                // Returns false so the RecyclerView still gets every event. On ACTION_UP it
                // rebinds the last swapped pair, stores the new order in AppInfo and refreshes
                // MainActivity.
                recy.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_UP:
                                // Both values being 0 is treated as no drag having happened yet.
                                if (dragFrom!=0||dragTo!=0) {
                                    adapter.notifyItemChanged(dragFrom);
                                    adapter.notifyItemChanged(dragTo);
                                    deviceIds.clear();
                                    for (int i = 0; i < devices.size(); i++) {
                                        deviceIds.add(devices.get(i).getDeviceID());
                                    }
                                    AppInfo.getIntence().setDeviceList(deviceIds);
                                    activity.refreshHome();
                                }
                                break;
                        }
                        return false;
                    }
                });
                adapter.a(new BaseQuickAdapter.b() {
                    @Override
                    public void a(BaseQuickAdapter quickAdapter, View view, int i) {
                        // A row tap opens a screen chosen by the row type. EleListBean rows open
                        // device info, BlueListBean rows open more settings with the device ID, 2,
                        // the name and the remark, and FaceListBean rows do nothing.
                        if (devices.get(i) instanceof LockListModel.DataBean.EleListBean) {
                            LoginContext.getInstance().gotoDeviceInfo(context, (LockListModel.DataBean.EleListBean) devices.get(i));
                        } else if (devices.get(i) instanceof LockListModel.DataBean.BlueListBean) {
                            LoginContext.getInstance().gotoMoreSettingsActivity(context, devices.get(i).getDeviceID(), 2, ((LockListModel.DataBean.BlueListBean) devices.get(i)).getName(), ((LockListModel.DataBean.BlueListBean) devices.get(i)).getRemark());
                        }else if (devices.get(i) instanceof LockListModel.DataBean.FaceListBean){
                        }
                    }
                });
            } else {
                // Later calls keep the existing adapter and redraw every row.
                adapter.notifyDataSetChanged();
            }
            Log.e("dates","dates="+devices.size()+";");
            // The two empty-state layouts are always shown or hidden together.
            if (devices.size() == 0) {
                linNodate.setVisibility(View.VISIBLE);
                relaNoDate.setVisibility(View.VISIBLE);
            } else {
                linNodate.setVisibility(View.GONE);
                relaNoDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading views belong to the host MainActivity; these three methods let the presenter
     * show and hide them.
     */
    public void showLoading() {
        activity.showLoadingLayout();
    }

    public void showLoadingMessage(String message) {
        activity.showLoading(message);
    }

    public void hideLoading() {
        activity.disloading();
    }

    public void onIndexChanged(int index) {

    }

    /**
     * Hides loading first because the presenter reports its failures through here, and otherwise
     * the indicator would stay on screen.
     */
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.show(message);
    }
    /**
     * Rebuilds deviceIds from devices and stores it in AppInfo, the same as the pin and drag
     * paths, but without calling refreshHome.
     */
    private Runnable syncDeviceIds=new Runnable() {
        @Override
        public void run() {
            deviceIds.clear();
            for (int i = 0; i < devices.size(); i++) {
                deviceIds.add(devices.get(i).getDeviceID());
            }
            AppInfo.getIntence().setDeviceList(deviceIds);
        }
    };
    /**
     * Every row gets the same two right-side items with width R.dimen.dp_70: pin (置顶) at position
     * 0, then delete (删除) at position 1. The swipe click listener relies on this order.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackground(R.drawable.selector_red)
                    .setTextColor(getResources().getColor(R.color.white)).setText("删除").setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem addItem = new SwipeMenuItem(context).setBackground(R.color.dis_text_color)
                    .setTextColor(getResources().getColor(R.color.white)).setText("置顶").setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(addItem);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    protected OnItemMoveListener createDragCallback() {
        return new OnItemMoveListener() {
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
                // Subtracts the header count to turn an adapter position into a devices index, so
                // adapter position 2 with one header is index 1. A header at position 0 is never
                // removed.
                int adapterPosition = viewHolder.getAdapterPosition();
                int position = adapterPosition - recy.getHeaderItemCount();
                if (recy.getHeaderItemCount() > 0 && adapterPosition == 0) {
                    ToastUtil.show("HeaderView被删除。");
                } else {
                    devices.remove(position);
                    adapter.notifyItemRemoved(position);
                    ToastUtil.show("现在的第" + position + "条被删除。");
                }
            }

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                // A row is never swapped with a row of a different view type.
                if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
                    return false;
                }
                dragFrom = srcViewHolder.getAdapterPosition() - recy.getHeaderItemCount();
                dragTo = targetViewHolder.getAdapterPosition() - recy.getHeaderItemCount();
                // If this is called for successive targets, such as 0→1 and then 1→2, only the
                // last pair (1,2) stays in dragFrom and dragTo, and ACTION_UP rebinds just those
                // two rows.
                Collections.swap(devices, dragFrom,
                        dragTo);
                adapter.notifyItemMoved(dragFrom, dragTo);
                return true;
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity= (MainActivity) activity;
    }

    /**
     * Only RESULT_OK with request code 10000 or 10001 leads to a redraw; every other result is
     * only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("yc==adminFragment","requestCode="+requestCode+";resultCode="+resultCode);
        // Both branches re-render from AppInfo and refresh the home page.
        if (requestCode==10000 && resultCode==Activity.RESULT_OK){
            showData(AppInfo.getIntence().getAppDate());
            activity.refreshHome();
        }else if (requestCode==10001 && resultCode==Activity.RESULT_OK){
            showData(AppInfo.getIntence().getAppDate());
            activity.refreshHome();
            refreshEleCount();
            // The size of getReceiveEleList() becomes the activity badge; a null list counts as 0.
            activity.setBadgeNum(AppInfo.getIntence().getAppDate().getReceiveEleList() == null ? 0 : AppInfo.getIntence().getAppDate().getReceiveEleList().size());
        }
    }

    @OnClick(R.id.tv_add_new)
    public void onAddNew(){
        LoginContext.getInstance().gotoAddDevice(activity, AdminFragment.this);
    }

    @OnClick(R.id.rel_top)
    public void onRelTop(){
        LoginContext.getInstance().gotoReceEleKey(context);
    }

    /**
     * AppInfo.removeList must run before showData so that the list read back no longer holds the
     * row, and refreshHome runs afterwards.
     */
    public void onDeleteSuccess() {
        hideLoading();
        SharedPref.getInstance(context).b(AppInfo.getIntence().getDevice_id());
        AppInfo.getIntence().removeList(selectedPos);
        showData(AppInfo.getIntence().getAppDate());
        ToastUtil.show("删除成功");
        activity.refreshHome();
    }

    /**
     * Called when the server returns code 2007 or 2008. It opens login, overwrites the
     * firstLogin_secret preference, clears the user info and salt, sets a LogoutState and then
     * finishes the host activity.
     */
    public void onLoginExpired() {
        ToastUtil.show("登录账号已过期，请重新登录");
        LoginContext.getInstance().gotoLogin(context);
        SharedPref.getInstance(context).putString("firstLogin_secret", "");
        LoginContext.getInstance().setUserInfo(null);
        LoginContext.getInstance().setSalt("");
        LoginContext.getInstance().setUserState(new LogoutState());
        getActivity().finish();
    }

    /**
     * Runs each time the fragment becomes visible: it fetches when AppInfo has no data and
     * otherwise redraws from the cache, but unlike initData it does not refresh the tvEleNum
     * badge.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (AppInfo.getIntence().getAppDate()==null){
                ((AdminPresenter) i()).fetchLockList();
            }else {
                showData(AppInfo.getIntence().getAppDate());
                Log.e("tag","setUserVisibleHint1");
            }
        }
    }
}
