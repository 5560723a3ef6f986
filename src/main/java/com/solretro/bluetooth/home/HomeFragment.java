/*
 * Runs the home screen of the lock app: a pager of lock cards, with a panel below it that changes
 * with the kind of the selected lock. refreshLocks reads the lock list held in AppInfo, builds or
 * refills the cards, then calls onLockSelected for the lock at currentIndex. onLockSelected
 * records that device as AppInfo's current one, sets lockType (0 finger, 1 face, 2 Bluetooth, 3
 * electronic key) and fills the password or record list, the key grid or the electronic-key panel.
 * HomePresenter reports results back through public methods such as refreshLocks,
 * onRecordListLoaded and onUnsyncDataLoaded, while BleLockController listeners drive card-tap
 * syncing and door opening. currentIndex, lockList and lockType are shared by the click handlers
 * and BLE callbacks, so they must stay in step with the pager page.
 */
package com.solretro.bluetooth.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.adapter.KeyGridAdapter;
import com.solretro.bluetooth.home.adapter.PswRecordAdapter;
import com.solretro.bluetooth.home.model.CanelOnceEvent;
import com.solretro.bluetooth.home.model.KeyModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.RecordListModel;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LogoutState;
import com.solretro.bluetooth.util.DensityUtil;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.LocalDataStore;
import com.solretro.bluetooth.util.ble.Memory;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;
import com.solretro.bluetooth.widget.AutoScrollTextView;
import com.solretro.bluetooth.widget.MyLinearLayoutManager;
import com.solretro.bluetooth.widget.card.CardInfo;
import com.solretro.bluetooth.widget.card.CardPageListener;
import com.solretro.bluetooth.widget.card.CardPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the pager's page listener in refreshLocks, so swiping to another card
 * reselects the lock through onPageSelected.
 */
public class HomeFragment extends XLazyFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.lin_more)
    LinearLayout linMore;
    @BindView(R.id.btn_add_device)
    Button btnAddDevice;

    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.auto_card)
    CardView autoCard;
    @BindView(R.id.tv_more_left)
    TextView tvMoreLeft;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_add_new)
    TextView tvAddNew;
    @BindView(R.id.ScollView)
    AutoScrollTextView AutoScollView;

    @BindView(R.id.rela_noDate)
    RelativeLayout relaNoDate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    /**
     * Set in onAttach by casting the host activity. The loading overlay, its text check and the
     * badge count all go through it, so the fragment only works when attached to MainActivity.
     */
    MainActivity mainActivity;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.lin_top)
    LinearLayout linTop;

    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.recy_grid)
    RecyclerView recyGrid;
    @BindView(R.id.item_elekey)
    LinearLayout itemElekey;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.tv_txt)
    TextView tvTxt;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_key_status)
    TextView tvKeyStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_finger_num)
    TextView tvFingerNum;
    @BindView(R.id.tv_digit_num)
    TextView tvDigitNum;
    @BindView(R.id.tv_rf_num)
    TextView tvRfNum;
    /**
     * Null until refreshLocks first gets data. refreshLocks uses that null check to choose between
     * the first full binding and a later in-place refresh.
     */
    private CardPagerAdapter cardAdapter;
    private CardPageListener pageTransformer;
    List<String> tipList = new ArrayList<>();  //滚动提示显示的集合

    /**
     * The same list instance is handed to CardPagerAdapter and to AppInfo. Later refreshes
     * therefore clear and refill it instead of replacing it, so the adapter sees the new cards.
     */
    List<CardInfo> cardModels;
    /**
     * Taken from BleLockController.init(context) in initData; other code calls init(context) again
     * each time it needs the controller.
     */
    BleLockController bleController;
    BleLockController.ConnectListener bleListener;
    boolean initialized = true;
    /**
     * Created on the first selection of a lock that is not an electronic key. Later selections
     * only refill pageItems and switch the adapter's mode.
     */
    PswRecordAdapter lockAdapter = null;
    KeyGridAdapter keyAdapter ;

    /**
     * -1 when no tips are shown, 1 for finger-lock tips and 0 for face-lock tips. updateTips
     * compares against it so the scroller restarts only when the kind of lock changes.
     */
    int tipType = -1;
    /**
     * Replaced in refreshLocks with AppInfo's list. When it is not empty, its indexes match
     * cardModels and the pager pages, which is why every handler reads lockList.get(currentIndex).
     */
    List<DeviceInfo> lockList = new ArrayList<>();
    int lockType;   //锁类型  0 FingerList，1 FaceList， 2 BlueList， 3 EleList
    /**
     * How many list rows fit under the pager. It is measured in onLockSelected and cached in
     * SharedPref under "item_num", and every filled list is capped at this count.
     */
    int itemCount = 0;
    int spareCount = 0;
    int tempHeight = 0;
    /**
     * Backs lockAdapter and is cleared and refilled in place, because the adapter keeps this exact
     * list.
     */
    List<BaseModel> pageItems = new ArrayList<>();
    /**
     * Backs keyAdapter in the same way: setKeyGrid refills it and then notifies the adapter.
     */
    List<KeyModel> keyModels = new ArrayList<>();

    /**
     * Stores the argument under the key "agrs1"; nothing in this class reads it back.
     */
    public static HomeFragment newInstance(String agrs1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches between the device panel and the add-device prompt. refreshLocks calls it before
     * onLockSelected, which then narrows the visibility for the selected kind of lock.
     */
    private void showDeviceViews(boolean hasDate) {  //是否绑定设备
        if (hasDate) {
            autoCard.setVisibility(View.VISIBLE);
            rela.setVisibility(View.VISIBLE);
            linMore.setVisibility(View.VISIBLE);
            tvAddNew.setVisibility(View.VISIBLE);
            btnAddDevice.setVisibility(View.GONE);
            relaNoDate.setVisibility(View.GONE);
            tvAddNew.setText("新建密码");
            recyGrid.setVisibility(View.VISIBLE);
            itemElekey.setVisibility(View.VISIBLE);
        } else {  //没有设备
            autoCard.setVisibility(View.GONE);
            rela.setVisibility(View.GONE);
            linMore.setVisibility(View.GONE);
            tvAddNew.setVisibility(View.GONE);
            btnAddDevice.setVisibility(View.VISIBLE);
            relaNoDate.setVisibility(View.VISIBLE);
            tvNodate.setText("暂无开锁记录");
            itemElekey.setVisibility(View.GONE);
            recyGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Used only for finger and face locks: shows the password list, or the "please add a password
     * first" placeholder when the lock has none. Both branches set the same button text.
     */
    private void showRecordViews(boolean hasDate) {
        if (hasDate) {
            linMore.setVisibility(View.VISIBLE);
            rela.setVisibility(View.VISIBLE);
            relaNoDate.setVisibility(View.GONE);
            tvAddNew.setText("新建密码");
        } else {
            linMore.setVisibility(View.GONE);
            rela.setVisibility(View.GONE);
            relaNoDate.setVisibility(View.VISIBLE);
            tvNodate.setText("请先添加密码");
            tvAddNew.setText("新建密码");
        }
    }
/**
 * Created without a Looper argument, so it posts to the thread that constructs the fragment.
 * openLockTask, closeLockTask and openTimeoutTask touch views from it.
 */
Handler handler=new Handler();//开门、关门、超时任务

    /**
     * 根据不同的类型，显示不同类型的功能界面
     */
    public void onLockSelected(DeviceInfo item) {
        //每次选中后，存储一个deviceID
        if(null!=item){
            // The device id and name come from lockList at currentIndex, not from item. Callers
            // must therefore set currentIndex to item's position before calling, as onPageSelected
            // and refreshLocks do.
            AppInfo.getIntence().setDevice_id(lockList.get(currentIndex).getDeviceID(),
                    lockList.get(currentIndex).getDeviceName());//初始化当前选中ID
            //本地没有该设备的密钥
            if("".equals(BleDeviceKeyHelper.getKey(AppInfo.getIntence().getDevice_id()))){
                ((HomePresenter) i()).loadDeviceKey();
            }
            // Finger and face locks share the password-list layout. They differ only in which list
            // decides emptiness: snap passwords for finger locks, dynamic passwords for face
            // locks.
            if (item instanceof LockListModel.DataBean.FingerListBean || item instanceof LockListModel.DataBean.FaceListBean) {
                if (item instanceof LockListModel.DataBean.FingerListBean) {
                    lockType = 0;
                    if (((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().size() == 0) {
                        showRecordViews(false);
                    } else {
                        showRecordViews(true);
                    }
                } else {
                    lockType = 1;
                    if (((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().size() == 0) {
                        showRecordViews(false);
                    } else {
                        showRecordViews(true);
                    }
                }
                // These settings, shared by both branches, hide the key grid and the
                // electronic-key panel and show the card tips and the record header.
                autoCard.setVisibility(View.VISIBLE);
                recyGrid.setVisibility(View.GONE);
                tvMoreLeft.setText("密码记录");
                linTop.setVisibility(View.VISIBLE);
                itemElekey.setVisibility(View.GONE);
            } else if (item instanceof LockListModel.DataBean.BlueListBean) {
                //蓝牙锁逻辑
                lockType = 2;
                autoCard.setVisibility(View.GONE);
                recyGrid.setVisibility(View.VISIBLE);
                relaNoDate.setVisibility(View.GONE);
                linMore.setVisibility(View.VISIBLE);
                // The header shows today's count, e.g. getTodayRecordCount() of 3 gives
                // "开锁记录(今日已开锁3次)". Zero gives the "none today" wording.
                tvMoreLeft.setText(((LockListModel.DataBean.BlueListBean) item).getTodayRecordCount() == 0 ? "开锁记录(今日暂无开锁记录)" : "开锁记录(今日已开锁" + ((LockListModel.DataBean.BlueListBean) item).getTodayRecordCount() + "次)");
                linTop.setVisibility(View.VISIBLE);
                itemElekey.setVisibility(View.GONE);
                // For Bluetooth locks and keys this button opens the door. onAddNew branches on
                // lockType to decide between opening the door and creating a password.
                tvAddNew.setText("打开门锁");
                ((HomePresenter) i()).showKeyList(((LockListModel.DataBean.BlueListBean) item).getWarningCount());
            } else if (item instanceof LockListModel.DataBean.EleListBean) {
                //电子钥匙逻辑
                lockType = 3;
                // An electronic key shows only its own panel: the cards, grid, empty hint and
                // record header are hidden.
                autoCard.setVisibility(View.GONE);
                recyGrid.setVisibility(View.GONE);
                relaNoDate.setVisibility(View.GONE);
                linTop.setVisibility(View.GONE);
                itemElekey.setVisibility(View.VISIBLE);
                tvAddNew.setText("打开门锁");
            }

            // If item matched none of the four classes, lockType keeps the value from the previous
            // selection.
            if (lockType == 3) {
                LockListModel.DataBean.EleListBean _m = ((LockListModel.DataBean.EleListBean) item);
                tvPsw.setText("" + _m.getFromName());
                tvName.setVisibility(View.GONE);
                tvTxt.setText("授权自：");
                // getEleType() and getStatus() index straight into AppInfo's arrays, so they must
                // lie within those arrays' bounds. The type values 0 to 3 are handled below.
                tvLimit.setText(AppInfo.limitType[_m.getEleType()]);
                tvKeyStatus.setText(AppInfo.keyStatus[_m.getStatus()]);
                tvKeyStatus.setTextColor(getResources().getColor(AppInfo.keyStatus_color[_m.getStatus()]));
                if (_m.getEleType() == 0) {
                    tvTime.setText("无使用限制");
                } else if (_m.getEleType() == 1) {
                    tvTime.setText("单次使用");
                } else if (_m.getEleType() == 2) {
                    // Start and end times are strings of seconds, multiplied by 1000 for the
                    // millisecond formatter; e.g. "60" becomes 60000 ms.
                    tvTime.setText(TimeUtil.formatDateTime(Long.parseLong(_m.getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(_m.getEndTime()) * 1000));
                } else if (_m.getEleType() == 3) {
                    tvTime.setText("自定义");
                }
                // The background is chosen by key type first, then replaced by the neutral one
                // when the status is 0, 3 or 4.
                tvLimit.setBackground(context.getResources().getDrawable(AppInfo.limitTypeDraw[_m.getEleType()]));
                if (_m.getStatus() == 0 || _m.getStatus() == 3 || _m.getStatus() == 4) {
                    tvLimit.setBackground(context.getResources().getDrawable(R.drawable.ic_color_null_bg));
                }
                // The three counters are concatenated onto "" so the integers become text; a bare
                // int passed to setText would be read as a string resource id.
                tvFingerNum.setText("" + _m.getFingerCount());
                tvDigitNum.setText("" + _m.getDigitPwdCount());
                tvRfNum.setText("" + _m.getRfPwdCount());
            } else {
                // A stored count of 0 means not yet measured. A measured result of 0 is stored as
                // 0 too, so measuring then runs again on the next selection.
                itemCount = SharedPref.getInstance(getContext()).b("item_num", 0);
                if (itemCount == 0) {
                    //按剩余高度计算列表能显示的条目数
                    int _item_height = DensityUtil.dp2px(context, 56);  //单条Item高度
                    int _top_num = DensityUtil.dp2px(context, 60);
                    // These heights are only non-zero after layout, which is why initData loads
                    // the lock list only after the first global layout of rela.
                    AppInfo.getIntence().setLinAll(linAll.getHeight());
                    AppInfo.getIntence().setLintop(linTop.getHeight());
                    // Rows = (whole height − top area − 60dp − pager height) / 56dp, in integer
                    // division. E.g. at density 3: (1800 − 400 − 180 − 500) / 168 = 720 / 168 = 4
                    // rows.
                    tempHeight = AppInfo.getIntence().getLinAll() - AppInfo.getIntence().getLintop() - _top_num - mViewPager.getHeight();
                    itemCount = tempHeight / _item_height;
                    //将条目数放进SharedPreferences
                    SharedPref.getInstance(getContext()).a("item_num", itemCount);
                    Log.e("tag", "temp_height=" + tempHeight + ";item_height=" + _item_height + ";num=" + itemCount
                            + ";all=" + AppInfo.getIntence().getLinAll() + ";top=" + AppInfo.getIntence().getLintop()
                    );
                }
                // The first time, the adapter, its layout manager, its empty view and its click
                // listener are created. Later calls take the else branch and reuse them.
                if (lockAdapter == null) {
                    if (item != null) {
                        pageItems.clear();
                        if (item instanceof LockListModel.DataBean.FingerListBean) {
                            if (((LockListModel.DataBean.FingerListBean) item).getSnapPwdList() != null) {
                                // The bound is min(itemCount, list size), so at most itemCount
                                // passwords are copied, from the front of the list.
                                for (int i = 0; i < (itemCount < ((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().size() ? itemCount : ((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().size()); i++) {
                                    pageItems.add(((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().get(i));
                                }
                            }
                        } else if (item instanceof LockListModel.DataBean.FaceListBean) {
                            if (((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList() != null) {
                                for (int i = 0; i < (itemCount < ((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().size() ? itemCount : ((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().size()); i++) {
                                    pageItems.add(((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().get(i));
                                }
                            }
                        } else if (item instanceof LockListModel.DataBean.BlueListBean) {
                            Log.e("tag", "111");
                            if (((LockListModel.DataBean.BlueListBean) item).getRecordList() != null) {
                                Log.e("tag", "222;" + ((LockListModel.DataBean.BlueListBean) item).getRecordList().size());
                                for (int i = 0; i < (itemCount < ((LockListModel.DataBean.BlueListBean) item).getRecordList().size() ? itemCount : ((LockListModel.DataBean.BlueListBean) item).getRecordList().size()); i++) {
                                    pageItems.add(((LockListModel.DataBean.BlueListBean) item).getRecordList().get(i));
                                }
                                Log.e("tag", "333;" + pageItems.size());
                            }
                        }
                    }
                    // The adapter is built with the current lockType and itemCount and holds
                    // pageItems itself, so later refills of that list reach it.
                    lockAdapter = new PswRecordAdapter(pageItems, lockType, itemCount);
                    MyLinearLayoutManager mylinearLayoutManager = new MyLinearLayoutManager(context);
                    mylinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mylinearLayoutManager.setSmoothScrollbarEnabled(false);
                    // Row count is already capped to what fits, so the list does not scroll on its
                    // own inside the outer refresh layout.
                    mylinearLayoutManager.setScrollEnabled(false);
                    recy.setLayoutManager(mylinearLayoutManager);
                    recy.setAdapter(lockAdapter);
                    // The empty view is placed in rela, and its image_havdate view is hidden so
                    // only the text part remains.
                    lockAdapter.setEmptyView(R.layout.nodate_log, rela);
                    lockAdapter.E().findViewById(R.id.image_havdate).setVisibility(View.GONE);
                    // Row taps open the password detail only for finger and face locks; taps on
                    // Bluetooth record rows do nothing. The listener reads lockList at tap time,
                    // so it follows the current selection, and pos indexes pageItems.
                    lockAdapter.a(new BaseQuickAdapter.b() {
                        @Override
                        public void a(BaseQuickAdapter search, View view, int pos) {
                            if (lockList.get(currentIndex) instanceof
                                    LockListModel.DataBean.FingerListBean) {
                                String blue_name = ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getName();
                                String blue_id =  ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getRemark();
                                LoginContext.getInstance().gotoPasswordDetail(getContext(), lockType, pageItems.get(pos),blue_name,blue_id);
                            }else if (lockList.get(currentIndex)instanceof LockListModel.DataBean.FaceListBean){
                                String blue_name = ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getName();
                                String blue_id =  ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getRemark();
                                LoginContext.getInstance().gotoPasswordDetail(getContext(), lockType, pageItems.get(pos),blue_name,blue_id);
                            }

                        }
                    });
                } else {
                    // Refill path: rows are rebuilt with the same min(itemCount, size) cap as on
                    // first creation.
                    if (item != null) {
                        pageItems.clear();
                        if (item instanceof LockListModel.DataBean.FingerListBean) {
                            if (((LockListModel.DataBean.FingerListBean) item).getSnapPwdList() != null) {
                                for (int i = 0; i < (itemCount < ((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().size() ? itemCount : ((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().size()); i++) {
                                    pageItems.add(((LockListModel.DataBean.FingerListBean) item).getSnapPwdList().get(i));
                                }
                            }
                        } else if (item instanceof LockListModel.DataBean.FaceListBean) {
                            if (((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList() != null) {
                                for (int i = 0; i < (itemCount < ((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().size() ? itemCount : ((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().size()); i++) {
                                    pageItems.add(((LockListModel.DataBean.FaceListBean) item).getDynamicPwdList().get(i));
                                }
                            }
                        } else if (item instanceof LockListModel.DataBean.BlueListBean) {
                            int j = itemCount - 1;
                            if (((LockListModel.DataBean.BlueListBean) item).getRecordList() != null) {
                                for (int i = 0; i < (itemCount < ((LockListModel.DataBean.BlueListBean) item).getRecordList().size() ? itemCount : ((LockListModel.DataBean.BlueListBean) item).getRecordList().size()); i++) {
                                    pageItems.add(((LockListModel.DataBean.BlueListBean) item).getRecordList().get(i));
                                }
                            }
                        }
                    }
                    // the rows now hold this lock's kind of item (snap, dynamic or record)
                    lockAdapter.setMode(lockType);
                    // Runs after setMode so the rows are redrawn for the new kind of lock.
                    lockAdapter.notifyDataSetChanged();

                }
            }
            // Set after any non-null selection. selectPage moves the pager only once this is true.
            bound = true;
        }
    }

    /**
     * Posted when the lock reports OPEN_SUC. It disables the open button, marks the controller
     * busy and redraws the screen.
     */
    private Runnable openLockTask=new Runnable() {
        @Override
        public void run() {
            tvAddNew.setEnabled(false);//按钮不可使用
            BleLockController.init(context).setBusy(true);//开锁前操作
            refreshFromAppData();
            cn.droidlover.xdroidmvp.util.Logger.error("yc","task，打开门锁");
        }
    };
    /**
     * Posted 3000 ms after openLockTask. It re-enables the button and clears the busy flag, and
     * its dismissLoading also cancels openTimeoutTask.
     */
    private Runnable closeLockTask= new Runnable() {
        @Override
        public void run() {
            tvAddNew.setEnabled(true);//按钮可使用
            BleLockController.init(context).setBusy(false);//开锁结束操作
            refreshFromAppData();
            dismissLoading();
            cn.droidlover.xdroidmvp.util.Logger.error("yc","task，关闭门锁");
        }
    };
    /**
     * Posted 30000 ms after an open is started. dismissLoading removes it, so any path that hides
     * the loading before then cancels this timeout.
     */
    private Runnable openTimeoutTask=new Runnable() {
        @Override
        public void run() {
            //开锁超时处理
            BleLockController.init(context).setBusy(false);//开锁结束操作
            refreshFromAppData();
            dismissLoading();
            cn.droidlover.xdroidmvp.util.Logger.error("yc","task，开门超时");
        }
    };
    /**
     * 刷新锁列表
     */
    public void refreshLocks(LockListModel.DataBean data) {
        // While an open is in progress, the loading text is "正在开门中..." and is kept. Redraws
        // triggered during an open then do not hide its progress.
        if(!mainActivity.getLoadingText().equals("正在开门中...")) {
            dismissLoading();
        }
        // A null data leaves the screen untouched.
        if (data != null) {
            if (swipeLayout.p()) {
                swipeLayout.n();
            }
            //选中上一次选择的列表，Item列表
            AppInfo.getIntence().setList(data);
            lockList = AppInfo.getIntence().getList();
            if(lockList.size()!=0){//有锁
                // E.g. with 3 locks and currentIndex 2, a reload returning 2 locks moves the
                // selection to index 1. An empty list leaves currentIndex unchanged.
                if(currentIndex>=lockList.size()){//锁的数量变少时修正选中位置
                    currentIndex=lockList.size()-1;
                }
            }
            if (cardAdapter == null) {  //第一次绑定卡片
                if (cardModels == null) {
                    cardModels = new ArrayList<>();
                } else {
                    cardModels.clear();
                }
                Log.e("tag", "dates=" + lockList.size());
                for (int i = 0; i < lockList.size(); i++) {
                    //转换卡片对象
                    CardInfo item = AppInfo.getIntence().getItem(lockList.get(i));
                    cardModels.add(item);
                }
                // With no locks, a placeholder card of type -1 keeps the pager from being empty.
                // onSetting uses type -1 to ignore taps on it.
                if (lockList.size() == 0 && (cardModels.size() <= 0 || cardModels.get(0).getType() != -1)) {
                    //没有设备占位
                    CardInfo card = new CardInfo("设备的名称", "物业名称或地理位置", "00", -1, "", "0");
                    cardModels.add(card);
                }
                // 实例化CardPagerAdapter。
                cardAdapter = new CardPagerAdapter(getContext(), cardModels);
                AppInfo.getIntence().setmCardAdapter(cardAdapter);
                AppInfo.getIntence().setCartList(cardModels);
                pageTransformer = new CardPageListener(mViewPager, cardAdapter);
                mViewPager.setAdapter(cardAdapter);
                mViewPager.setPageTransformer(false, pageTransformer);
                // Keeps up to 4 pages on each side of the current one alive, so neighbouring cards
                // stay built for the page transformer.
                mViewPager.setOffscreenPageLimit(4);  //加载多个卡片
                // Registered only on the first binding, so the page listener is never added twice.
                mViewPager.addOnPageChangeListener(this);
                // A card tap syncs only for Bluetooth locks with a current device id; other lock
                // kinds ignore the tap.
                cardAdapter.setOnCardClickListener(new CardPagerAdapter.OnCardClickListener() {
                    @Override
                    public void onCardClick() {
                        if (! "".equals(AppInfo.getIntence().getDevice_id())) {
                            //蓝牙锁：点击卡片同步数据
                            if (lockType == 2) {
                                // The sync clears the server's records through the presenter,
                                // drops any pending add event and resets the controller's records.
                                // It then installs scan, lock and connect handlers and reaches the
                                // lock.
                                showProgress("正在同步...");
                                ((HomePresenter) i()).clearRecords();
                                // 查询数据
                                AppInfo.getIntence().setAddEvent(null);
                                BleLockController.init(context).resetRecords();
                                // onAddNew installs different handlers through the same setters,
                                // so the sync handlers are the ones set by the most recent tap or
                                // open.
                                BleLockController.init(context).setScanListener(new BleLockController.ScanListener() {
                                    @Override
                                    public void onScanStarted(boolean start) {

                                    }

                                    @Override
                                    public void onDeviceFound(BleDevice device) {

                                    }

                                    @Override
                                    public void onScanFinished(List<BleDevice> scanResultList,int position) {
                                        Log.e("tag", "onScanFinished=" + scanResultList.size());
                                        // A position of 0 or -1 is treated as "no Bluetooth device
                                        // found".
                                        if (position==0||position==-1) {
                                            ToastUtil.show("未搜索到蓝牙...");
                                        }
                                    }

                                    @Override
                                    public void onScanning(BleDevice bleDevice) {

                                    }
                                });
                                BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
                                    @Override
                                    public void onReset() {
                                    }

                                    @Override
                                    public void onFail() {
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onResult(String info) {
                                        // "0b": any pending add event is uploaded, otherwise the
                                        // screen is refreshed. Then, if the controller's memory is
                                        // set and not isNull, the lock config is queried;
                                        // otherwise the unsynced records are uploaded.
                                        if ("0b".equals(info)) {
                                            if (AppInfo.getIntence().getAddEvent() != null) {
                                                ((HomePresenter) i()).uploadRecord(AppInfo.getIntence().getAddEvent());
                                            } else {
                                                //根据页面显示类型去刷新不同的界面
                                                refreshFromAppData();
                                                dismissLoading();
                                            }
                                            if (BleLockController.init(context).memory != null) {
                                                if (!BleLockController.init(context).memory.isNull) {
                                                    BleLockController.init(context).queryLockConfig();
                                                } else {
                                                    ((HomePresenter) i()).uploadUnsyncedRecords();
                                                }
                                            }
                                        } else if ("sync".equals(info)) {
                                            ((HomePresenter) i()).loadUnsyncData();
                                        } else if ("1".equals(info)) {
                                            // "1" ends the sync of pending changes: the lock's
                                            // sync time is now, and it is acknowledged back to the
                                            // lock with sendRecordAck.
                                            Log.e("tag", "同步完成");
                                            updateSyncTime();
                                            ToastUtil.show("同步完成");
                                            bleController.sendRecordAck();
                                        } else if ("OPEN_SUC".equals(info)) {}
                                    }
                                });
                                // During a sync, both connection success and connection failure
                                // redraw the screen from AppInfo's data.
                                BleLockController.init(context).setConnectListener(new BleLockController.ConnectListener() {
                                    @Override
                                    public void onConnected() {
                                        refreshFromAppData();
                                    }

                                    @Override
                                    public void onConnectFailed() {
                                        refreshFromAppData();
                                    }

                                    @Override
                                    public void onDisconnected() {

                                    }
                                });
                                //已连接的是当前设备就直接查询，否则先搜索设备
                                if (com.clj.fastble.BleManager.a().o().size() > 0 && (""+com.clj.fastble.BleManager.a().o().get(0).b()).equals(lockList.get(currentIndex).getDeviceID())) {
                                    // The lock's stored records are queried directly when it is
                                    // already connected; otherwise the device is searched for by
                                    // its id first.
                                    bleController.queryMemoryStorage();
                                } else {
                                    bleController.searchDevice(lockList.get(currentIndex).getDeviceID());
                                }
                                // 查询数据
                                bleController.setPendingCommand("刷新");
                            }
                        }
                    }
                });
                // Tips are refreshed only on the first binding; after that, onPageSelected keeps
                // them current.
                updateTips();
                if (lockList.size() == 0) {
                    showDeviceViews(false);
                    // onLockSelected ignores null, so this leaves the no-device layout from
                    // showDeviceViews as it is.
                    onLockSelected(null);
                } else {
                    showDeviceViews(true);
                    // On first binding the pager is moved to currentIndex, which may have been
                    // stored by selectPage before the list arrived, and that lock is selected.
                    mViewPager.setCurrentItem(currentIndex, false);
                    onLockSelected(lockList.get(currentIndex));
                }
            } else {
                // Refresh path: the cards are refilled in place and the adapter is refreshed. The
                // pager, transformer and listeners from the first binding are kept.
                cardModels.clear();
                if (lockList.size() == 0) {
                    if (lockList.size() == 0 && (cardModels.size() <= 0 || cardModels.get(0).getType() != -1)) {
                        //没有设备占位
                        CardInfo card = new CardInfo("设备的名称", "物业名称或地理位置", "00", -1, "", "");
                        cardModels.add(card);
                    }
                } else {
                    for (int i = 0; i < lockList.size(); i++) {
                        CardInfo item = AppInfo.getIntence().getItem(lockList.get(i));
                        cardModels.add(item);
                    }
                }
                // Runs after cardModels is refilled, because the adapter shares that list.
                cardAdapter.refresh();
                if (lockList.size() == 0) {
                    showDeviceViews(false);
                    onLockSelected(null);
                } else {
                    showDeviceViews(true);
                    onLockSelected(lockList.get(currentIndex));
                }
            }
            // The badge shows how many electronic keys were received; getReceiveEleList() must not
            // be null.
            mainActivity.setBadgeNum(data.getReceiveEleList().size());
        }
    }

    /**
     * 更新当前蓝牙锁的开锁记录
     */
    public void onRecordListLoaded(RecordListModel model) {
        // Finds the Bluetooth lock whose id is the current device id, replaces its records and
        // today's count, and redraws. If none matches, only the loading is hidden.
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
            if (((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).getDevice_id().equals(AppInfo.getIntence().getDevice_id())) {
                ((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).setRecordList(model.getRecordList());
                ((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).setTodayRecordCount(model.getTodayRecordCount());
                refreshFromAppData();
                dismissLoading();
                return;
            }
        }
        dismissLoading();
    }

    /**
     * The server has dropped the current lock's unlock records at the start of a card-tap sync.
     * The sync goes on by itself and reloads the records afterwards; until then the cached
     * records of that lock are emptied.
     */
    public void onRecordsCleared() {
        // Only the first matching lock is emptied. Nothing is redrawn here, so the old rows stay
        // visible until the sync's own refresh.
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
            LockListModel.DataBean.BlueListBean blue = (LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i);
            if (blue.getDevice_id().equals(AppInfo.getIntence().getDevice_id())) {
                blue.setRecordList(new ArrayList<>());
                blue.setTodayRecordCount(0);
                return;
            }
        }
    }

    /**
     * 拿到未同步数据后交给蓝牙同步，没有数据时同步结束
     */
    public void onUnsyncDataLoaded(UnSyncDateModel.UnsyncDataBean data) {
        Log.e("tag", "getUnSycnSuc成功");
        // A null payload means nothing is left to sync. onRequestFailed ends the pull refresh,
        // hides loading and shows the "sync complete" toast, then the lock list is reloaded.
        if (data == null) {
            onRequestFailed("同步完成");
            ((HomePresenter) i()).loadLockList();
        } else {
            // The data store must hold the payload before sendCommand runs, so the controller is
            // handed the store first.
            LocalDataStore.getInstance().setUnsyncData(data);
            // The store gets the payload first and is then handed to the controller as its command
            // queue, so sendCommand can read it.
            BleLockController.init(context).setCommandQueue(LocalDataStore.getInstance());
            BleLockController.init(context).sendCommand("");
        }
    }

    /**
     * Installs this fragment's shared connect listener and redraws from cached data, but only when
     * the fragment is visible and AppInfo already holds data.
     */
    @Override
    protected void e() {
        super.e();
        BleLockController.init(context).setConnectListener(getBleListener());
        if (visibleToUser && AppInfo.getIntence().getAppDate() != null) {
            refreshLocks(AppInfo.getIntence().getAppDate());
        }

    }

    /**
     * False until onLockSelected has handled a real lock. selectPage checks it before moving the
     * pager.
     */
    boolean bound = false;

    /**
     * The common redraw used by BLE callbacks and the lock tasks: refreshLocks runs again on
     * AppInfo's cached data and reselects the lock at currentIndex.
     */
    public void refreshFromAppData() {
        Log.e("tag","homeFragment更新");
        refreshLocks(AppInfo.getIntence().getAppDate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Setup order: keep the controller, make pull-to-refresh reload the lock list, and restore any
     * saved Memory and upload its unsynced records. Then show progress and load the list only
     * after rela's first layout, so onLockSelected can measure real heights.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        bleController = BleLockController.init(context);

        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                ((HomePresenter) i()).loadLockList();
            }
        });
        Memory saved = Memory.get();
        if (saved != null) {
            BleLockController.init(context).memory = saved;
            ((HomePresenter) i()).uploadUnsyncedRecords();
        }
        showProgress("正在获取设备列表...");
        final ViewTreeObserver viewTreeObserver = rela.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the initial lock list is
                // loaded only once from here.
                rela.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((HomePresenter) i()).loadLockList();
            }
        });

        modelMap = new HashMap<>();


    }

    public HomePresenter createPresenter() {
        return new HomePresenter();
    }



    /**
     * Shows MainActivity's loading layout.
     */
    public void resetState() {
        mainActivity.showLoadingLayout();
    }
    /**
     * Besides hiding the activity's loading, it cancels a pending open timeout; every path that
     * ends loading goes through here.
     */
    public void dismissLoading(){
        handler.removeCallbacks(openTimeoutTask);//关闭开门超时任务
        mainActivity.disloading();
    }
    public void showProgress(String message) {
        mainActivity.showLoading(message);
    }

    /**
     * 请求失败
     */
    public void onRequestFailed(String msg) {
        swipeLayout.n();
        dismissLoading();
        ToastUtil.show(msg);
    }

    Map<String, List<BaseModel>> modelMap;

    /**
     * 蓝牙锁的功能按钮
     */
    public void setKeyGrid(List<KeyModel> keyModules) {
        keyModels.clear();
        keyModels.addAll(keyModules);
        if (keyAdapter == null) {
            GridLayoutManager mylinearLayoutManager = new GridLayoutManager(getActivity(), 4);
            keyAdapter = new KeyGridAdapter(keyModels);
            keyAdapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int pos) {
                    switch (pos) {
                        case 0://电子钥匙
                            LoginContext.getInstance().gotoEleKey(context);
                            break;
                        case 1:
                            LoginContext.getInstance().gotoBlueSnap(context);
                            break;
                        case 2:
                            LoginContext.getInstance().gotoFingerCigher(context);
                            break;
                        case 3://RF密码管理
                            LoginContext.getInstance().gotoRfList(context);
                            break;
                        case 4:
                            LoginContext.getInstance().gotoLogs(context);
                            break;
                        case 5://告警记录
                            // The current lock's warning count is cleared locally before the alarm
                            // screen opens, matched by device id; only the first match is changed.
                            for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
                                if (AppInfo.getIntence().getDevice_id().equals(((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).getDevice_id())) {
                                    ((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).setWarningCount(0);
                                    break;
                                }
                            }
                            LoginContext.getInstance().gotoAlarm(context);
                            break;
                        case 6://用户管理
                            LoginContext.getInstance().gotoUserManage(context, 0);
                            break;
                        case 7://更多设置
                            // The current lock is cast as a Bluetooth lock; the grid is made
                            // visible only when lockType is 2.
                            LoginContext.getInstance().gotoMoreSettingsActivity(
                                    context, ((LockListModel.DataBean.BlueListBean) lockList.get(currentIndex)).getDevice_id(),
                                    lockType, ((LockListModel.DataBean.BlueListBean) lockList.get(currentIndex)).getName(),
                                    ((LockListModel.DataBean.BlueListBean) lockList.get(currentIndex)).getRemark());
                            break;
                    }
                }
            });
            recyGrid.setLayoutManager(mylinearLayoutManager);
            recyGrid.setAdapter(keyAdapter);
        } else {
            keyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only finger and face locks have tips. Selecting a Bluetooth lock or key leaves the previous
     * tips and tipType as they were.
     */
    private void updateTips() {
        if (lockList.size() != 0) {
            if (lockList.get(currentIndex) instanceof LockListModel.DataBean.FingerListBean) {
                if (1 != tipType) {
                    tipType = 1;
                    tipList.clear();
                    // Scrolling is stopped before the shared tip list is replaced, then restarted
                    // with the new entries.
                    AutoScollView.stopScroll();  //停止上一个界面的滚动
                    tipList.add(getString(R.string.notift1));
                    tipList.add(getString(R.string.notift2));
                    tipList.add(getString(R.string.notift3));
                    tipList.add(getString(R.string.notift4));
                    AutoScollView.setList(tipList);
                    AutoScollView.startScroll(); //重新开始滚动
                }
            } else if (lockList.get(currentIndex) instanceof LockListModel.DataBean.FaceListBean) {
                if (tipType != 0) {
                    tipType = 0;
                    tipList.clear();
                    AutoScollView.stopScroll();  //停止上一个界面的滚动
                    tipList.add(getString(R.string.notift5));
                    tipList.add(getString(R.string.notift6));
                    tipList.add(getString(R.string.notift7));
                    tipList.add(getString(R.string.notift8));
                    AutoScollView.setList(tipList);
                    AutoScollView.startScroll(); //重新开始滚动
                }
            }
        } else {
            // Resetting to -1 when there are no locks makes the next finger or face lock load its
            // tips again, even if it is the same kind as before.
            tipType = -1;
        }

    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Opens the login screen, then clears the stored secret, user info and salt, switches to the
     * logged-out state and finishes the host activity.
     */
    public void onLoginExpired() {
        ToastUtil.show("登录账号已过期，请重新登录");
        LoginContext.getInstance().gotoLogin(context);
        SharedPref.getInstance(context).putString("firstLogin_secret","");
        LoginContext.getInstance().setUserInfo(null);
        LoginContext.getInstance().setSalt("");
        LoginContext.getInstance().setUserState(new LogoutState());
        getActivity().finish();  //登出只关闭主页页面
    }
    /**
     * Passes this fragment along with the context when opening the add-device screen.
     */
    @OnClick(R.id.btn_add_device)
    public void onAddDevice() {
        // 添加设备页面

        LoginContext.getInstance().gotoAddDevice(context, this);
    }
    /**
     * The scan and lock handlers are installed first, then the action depends on lockType: face
     * locks create a dynamic password, finger locks a temporary one, and Bluetooth locks and keys
     * open the door.
     */
    @OnClick(R.id.tv_add_new)
    public void onAddNew() {
        BleLockController.init(context).setScanListener(new BleLockController.ScanListener() {
            @Override
            public void onScanStarted(boolean start) {

            }

            @Override
            public void onDeviceFound(BleDevice device) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList,int position) {
                if (position==0||position==-1) {
                    ToastUtil.show("未搜索到蓝牙...");
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }
        });
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onFail() {
                dismissLoading();
            }

            @Override
            public void onError(String error) {
                // "connectfail" and "sendError" always hide the loading. Other errors hide it only
                // when no open is in progress, so an open's progress stays until success or
                // timeout.
                if (error.equals("connectfail")){
                    dismissLoading();
                }else if(error.equals("sendError")){
                    dismissLoading();
                } else if(!mainActivity.getLoadingText().equals("正在开门中...")){
                    dismissLoading();
                }
            }

            @Override
            public void onResult(String info) {
                // "0b" uploads a pending add event if there is one; otherwise the current lock's
                // records are reloaded.
                if ("0b".equals(info)) {
                    if (AppInfo.getIntence().getAddEvent() != null) {
                        Log.e("tag", "setCmdListener111" + info);
                        ((HomePresenter) i()).uploadRecord(AppInfo.getIntence().getAddEvent());
                    } else {
                        Log.e("tag", "setCmdListener222" + info);
                        ((HomePresenter) i()).loadRecordList();
                    }
                } else if ("sync".equals(info)) {
                    ((HomePresenter) i()).loadUnsyncData();
                } else if ("1".equals(info)) {

                } else if ("OPEN_SUC".equals(info)) {
                    // 如果是一次性钥匙， 发送“取消一次”接口
                    if(lockList.get(currentIndex) instanceof LockListModel.DataBean.EleListBean &&
                            ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getEleType()==1){
                        ((HomePresenter) i()).cancelOnce(new CanelOnceEvent("" + ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getEle_id()));
                    }
                    handler.post(openLockTask);
                    handler.postDelayed(closeLockTask,3000);

                    bleController.sendRecordAck();
                }
            }
        });
        if (lockType == 1) {
            LoginContext.getInstance().gotoAddDongtai(getContext(), "" + ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getDevice_id(), ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getName(), ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getRemark());

        } else if (lockType == 0) {
            LoginContext.getInstance().gotoAddLinshi(getContext(), "" + ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getDevice_id(), ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getName(), ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getRemark());

        } else if (lockType == 2||lockType==3) {
            // 蓝牙锁或者蓝牙电子钥匙

            if(lockType == 3 && (((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getStatus()!=1)){//只有生效的钥匙能开锁
                ToastUtil.show("此钥匙已过期，请联系授权者重新授权");
                return;
            }

            // This text is what refreshLocks and onError check to tell that an open is in
            // progress.
            showProgress("正在开门中...");
            //当前设备不是要开的锁时先搜索
            if(BleLockController.init(context).getDevice() == null
                    || !( ""+BleLockController.init(context).getDevice().b())
                    .equals(lockList.get(currentIndex).getDeviceID()))
                bleController.searchDevice(lockList.get(currentIndex).getDeviceID());
            // The controller's records are reset before the open command is built.
            BleLockController.init(context).resetRecords();
            if(lockType == 2){
                // A Bluetooth lock opens as type 0 with the password from its eleInfo and empty
                // times. A key passes its own type, password, start and end times and period.
                bleController.buildOpenLockCommand(0, ((LockListModel.DataBean.BlueListBean)lockList.get(currentIndex)).getEleInfo().getPwd(), "", "", "");
            }else{
                bleController.buildOpenLockCommand(((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getEleType(),
                        ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getPwd(),
                        ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getStartTime(),
                        ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getEndTime(),
                        ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)).getPeriodHex());
            }

            // The memory query follows the open command, and the 30 s timeout starts only after
            // both.
            bleController.queryMemoryStorage();
            handler.postDelayed(openTimeoutTask,30000);
        }

    }

    /**
     * Keeps the host as MainActivity; any other host fails this cast when attaching.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }
    /**
     * Casts the current lock as an electronic key before opening its device info.
     */
    @OnClick(R.id.rn_ele_device)
    public void onEleDeviceInfo(){
        LoginContext.getInstance().gotoDeviceInfo(context,
                ((LockListModel.DataBean.EleListBean)lockList.get(currentIndex)));
    }

    /**
     * Electronic keys (lockType 3) have no branch, so this tap does nothing for them.
     */
    @OnClick(R.id.tv_more_left)
    public void onNextMore() {
       if (lockType == 1) {
            LoginContext.getInstance().gotoMore(getContext(), "" + ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getDevice_id(), lockType, ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getName(), ((LockListModel.DataBean.FaceListBean) lockList.get(currentIndex)).getRemark());
        } else if (lockType == 0) {
            LoginContext.getInstance().gotoMore(getContext(), "" + ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getDevice_id(), lockType, ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getName(), ((LockListModel.DataBean.FingerListBean) lockList.get(currentIndex)).getRemark());
        } else if (lockType == 2) {
            LoginContext.getInstance().gotoMore(getContext(), "" + ((LockListModel.DataBean.BlueListBean) lockList.get(currentIndex)).getDevice_id(), lockType, ((LockListModel.DataBean.BlueListBean) lockList.get(currentIndex)).getName(), ((LockListModel.DataBean.BlueListBean) lockList.get(currentIndex)).getRemark());
        }
    }

    /**
     * Index of the selected lock in lockList and of the pager page. Set by onPageSelected and
     * selectPage, and clamped in refreshLocks when the list shrinks.
     */
    int currentIndex = 0;

    /**
     * May run before the lock list arrives: the index is stored, and the pager is moved only once
     * bound; the first binding moves it there. Moving to a new page makes ViewPager call
     * onPageSelected.
     */
    public void selectPage(int position) {
        if (currentIndex != position) {
            currentIndex = position;
            if (bound) {
                mViewPager.setCurrentItem(currentIndex);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    boolean visibleToUser = false;

    /**
     * currentIndex is set first because onLockSelected reads the lock at currentIndex, not the
     * item it is given.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        onLockSelected(lockList.get(position));
        updateTips();
    }

    /**
     * 点击卡片，到设置界面
     * 只有有锁才会到设置界面
     */
    @OnClick(R.id.btnSetting)
    public void onSetting() {
        // Only opens details for a real lock: the index must be inside cardModels and the card
        // must not be the type -1 placeholder.
        if (currentIndex < cardModels.size() && cardModels.get(currentIndex).getType() != -1)
            LoginContext.getInstance().gotoDeviceDetail(getContext(), this, currentIndex);
    }

    /**
     * Drops the pending add event and resets the controller's records. Then a Bluetooth lock
     * reloads its records from the server; other kinds redraw from cache and hide the loading.
     */
    public void onCancelAdd() {
        AppInfo.getIntence().setAddEvent(null);
        BleLockController.init(context).resetRecords();
        //蓝牙锁重新调取开锁记录
        if(lockList.get(currentIndex) instanceof LockListModel.DataBean.BlueListBean){
            ((HomePresenter) i()).loadRecordList();
        }else{
            refreshFromAppData();
            dismissLoading();
        }
    }
    /**
     * Drops the pending add event and resets the controller's records, then hides the loading,
     * which also cancels the open timeout.
     */
    public void onCancelOpen(){
        AppInfo.getIntence().setAddEvent(null);
        BleLockController.init(context).resetRecords();
        dismissLoading();
    }

    /**
     * 提供蓝牙连接监听
     */
    public BleLockController.ConnectListener getBleListener() {
        if (bleListener == null) {
            bleListener = new BleLockController.ConnectListener() {
                @Override
                public void onConnected() {
                    refreshFromAppData();
                }

                @Override
                public void onConnectFailed() {
                    refreshFromAppData();
                }

                @Override
                public void onDisconnected() {

                }
            };
        }
        return bleListener;
    }

    /**
     * Sets the current key's status to 0, which gives it the neutral background and makes onAddNew
     * refuse to open with it; the current lock must be an electronic key.
     */
    public void resetEleStatus() {
        ((LockListModel.DataBean.EleListBean) lockList.get(currentIndex)).setStatus(0);
    }

    /**
     * Records visibility for e(), which redraws only while the fragment is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
    }

    /**
     * Stores the sync time in whole seconds on the Bluetooth lock matching the current device id,
     * e.g. 123456789 ms becomes "123456"; only the first match is updated.
     */
    public void updateSyncTime() {//记录当前蓝牙锁的同步时间（秒）
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
            if (((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).getDevice_id().equals(AppInfo.getIntence().getDevice_id())) {
                ((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getAppDate().getBlueList().get(i)).setSyncTime("" + System.currentTimeMillis() / 1000);
                break;
            }
        }
    }

    /**
     * Saves the controller's memory; initData reads it back with Memory.get and uploads its
     * unsynced records on the next start.
     */
    public void saveMemory() {
        Memory.save(BleLockController.init(context).memory);
    }
}
