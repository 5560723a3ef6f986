/*
 * Settings screen for one Bluetooth lock. It reads the device id, type, name and position from the
 * intent and finds the matching entry in the lock list held by AppInfo. It then shows that entry's
 * warning count, last sync time and today's open count. Renaming, changing the position and
 * deleting go through MoreSettingPresenter, which answers through onModifySuccess, onDeleteSuccess
 * or onUnSyncSuccess. Those methods edit the shared list in place and set RESULT_OK for the caller
 * that used start(). The open button installs listeners on the controller from
 * BleLockController.init, shows the loading overlay and sends the open command; an "OPEN_SUC"
 * result disables the button for three seconds through the handler.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.ModDeviceEvent;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.LocalDataStore;

import java.util.List;

public class MoreSettingActivity extends XSwipeBackActivity {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.et_pos)
    EditText etPos;
    @BindView(R.id.btn_lock_name)
    Button btnLockName;
    @BindView(R.id.btn_pos)
    Button btnPos;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.tv_sync_time)
    TextView tvSyncTime;
    @BindView(R.id.tv_ele_num)
    TextView tvEleNum;
    @BindView(R.id.tv_open_record)
    TextView tvOpenRecord;
    @BindView(R.id.btn_open)
    Button btnOpen;
    /**
     * name and pos hold the last saved values, which start as the extras and change in
     * onModifySuccess; the text watchers compare against them. originalName and originalPos keep
     * the extras unchanged for the open-record screen.
     */
    String name;
    String pos;
    String originalName;
    String originalPos;
    /**
     * Read from the extras and only forwarded to gotoMore.
     */
    int type;
    String deviceId;
    BleLockController bleManager;
    /**
     * Set to 1 (name) or 2 (position) in onMod and read in onModifySuccess to tell which field was
     * saved; the initial 9 matches neither branch.
     */
    int lockType = 9;
    /**
     * The shared list entry whose device id equals deviceId. Delete and open read it, and
     * openRunnable increments its today count in place.
     */
    LockListModel.DataBean.BlueListBean blueListBean;

    /**
     * The context is cast to Activity, so the caller must be an Activity; it receives the result
     * under request code 10000.
     */
    public static void start(Context context, String deviceId, int type, String name, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("type", type);
        bundle.putString("name", name);
        bundle.putString("pos", pos);
        ((Activity) context).startActivityForResult(new Intent(context, MoreSettingActivity.class).putExtras(bundle), 10000);
    }

    public MoreSettingPresenter createPresenter() {
        return new MoreSettingPresenter();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("设备设置");
        // The extras are those put by start(), under the same four keys.
        Bundle bundle = getIntent().getExtras();
        deviceId = bundle.getString("deviceId");
        type = bundle.getInt("type");
        name = originalName = bundle.getString("name");
        pos = originalPos = bundle.getString("pos");
        bleManager = BleLockController.init(context);
        // The loop has no break, so if two entries share the id, the last match wins.
        for (LockListModel.DataBean.BlueListBean blueListBean : AppInfo.getIntence().getAppDate().getBlueList()) {
            if (blueListBean.getDevice_id().equals(deviceId)) {
                this.blueListBean = blueListBean;
            }
        }
        if (blueListBean != null) {
            // A count of 0 hides the badge; otherwise the badge shows the number.
            if (blueListBean.getWarningCount() == 0) {
                tvEleNum.setVisibility(View.GONE);
            } else {
                tvEleNum.setVisibility(View.VISIBLE);
                tvEleNum.setText(blueListBean.getWarningCount() + "");
            }
        }
        // The sync time is a string of epoch seconds, turned into milliseconds before formatting,
        // e.g. "120" → 120 * 1000 = 120000 ms.
        if (!"".equals(blueListBean.getSyncTime())) {
            tvSyncTime.setText("".equals(blueListBean.getSyncTime()) ? ("") : (TimeUtil.formatDateTime(Long.parseLong(blueListBean.getSyncTime()) * 1000L)));
        }
        etName.setText(originalName);
        etPos.setText(originalPos);
        // A count of 0 shows the no-record text; otherwise the count is placed in the text, e.g. 3
        // → "今日已开锁3次".
        tvOpenRecord.setText(blueListBean.getTodayRecordCount() == 0 ? ("今日暂无开锁记录") : ("今日已开锁" + blueListBean.getTodayRecordCount() + "次"));
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name button is enabled only when the text is non-empty and differs from the
                // last saved name. So after a save it stays disabled until the user edits again.
                if (name.equals(s.toString()) || "".equals(s.toString())) {
                    btnLockName.setEnabled(false);
                } else {
                    btnLockName.setEnabled(true);
                }
            }
        });
        etPos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This follows the same rule as the name field, but compares against the last
                // saved position.
                if (s.toString().equals(pos) || "".equals(s.toString())) {
                    btnPos.setEnabled(false);
                } else {
                    btnPos.setEnabled(true);
                }
            }
        });
    }


    /**
     * Both save buttons land here. lockType is set before the presenter call so that
     * onModifySuccess knows which field the request changed.
     */
    @OnClick({R.id.btn_lock_name, R.id.btn_pos})
    public void onMod(View view) {
        String content = "";
        switch (view.getId()) {
            case R.id.btn_lock_name:
                Log.e("tag", "11");
                lockType = 1;
                content = etName.getText().toString();
                break;
            case R.id.btn_pos:
                Log.e("tag", "22");
                lockType = 2;
                content = etPos.getText().toString();
                break;
        }
        // An empty value shows a toast naming the empty field and returns without calling the
        // presenter.
        if ("".equals(content)) {
            if (lockType == 1) {
                cn.droidlover.xdroidmvp.util.ToastUtil.show("门锁名称不能为空!");
            } else {
                cn.droidlover.xdroidmvp.util.ToastUtil.show("物业位置不能为空!");
            }
            return;
        }
        ((MoreSettingPresenter) getP()).modifyEleKey(new ModDeviceEvent(lockType, content));
    }

    /**
     * Only the positive button sends deleteRecord with the entry's device id; the result arrives
     * in onDeleteSuccess.
     */
    @OnClick(R.id.delete)
    public void onDele() {
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要删除该锁吗？")
                .positiveText("确定").negativeColor(getResources().getColor(R.color.black)).positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ((MoreSettingPresenter) getP()).deleteRecord(new BaseDeviceEvent(blueListBean.getDevice_id()));
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * The handler posts openRunnable now and closeRunnable 3000 ms later after a successful open.
     */
    Handler handler = new Handler();


    /**
     * Disables the open button, marks the controller busy and adds one to today's count before
     * refreshing the label.
     */
    private Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            btnOpen.setEnabled(false);
            BleLockController.init(context).setBusy(true);
            blueListBean.setTodayRecordCount(blueListBean.getTodayRecordCount() + 1);
            tvOpenRecord.setText(blueListBean.getTodayRecordCount() == 0 ? ("今日暂无开锁记录") : ("今日已开锁" + blueListBean.getTodayRecordCount() + "次"));
            cn.droidlover.xdroidmvp.util.Logger.error("yc", "task，打开门锁");

        }
    };

    /**
     * Undoes openRunnable: it re-enables the button and clears the busy flag.
     */
    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            btnOpen.setEnabled(true);
            BleLockController.init(context).setBusy(false);
            cn.droidlover.xdroidmvp.util.Logger.error("yc", "task，关闭门锁");

        }
    };

    /**
     * This no-argument overload serves btn_open only; the row clicks use onClick(View).
     */
    @OnClick(R.id.btn_open)
    public void onClick() {
        startOpenLock();

    }

    /**
     * The three listeners are replaced before any Bluetooth call, so callbacks from this attempt
     * reach this screen. The loading text is set before searching because the error and connect
     * callbacks compare the label against it.
     */
    public void startOpenLock() {
        BleLockController.init(context).setScanListener(new BleLockController.ScanListener() {
            @Override
            public void onScanning(BleDevice device) {

            }

            @Override
            public void onDeviceFound(BleDevice device) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList, int successdCount) {
                Log.e("tag", "onScanFinished=" + scanResultList.size());
                // A success count of 0 or -1 is treated as nothing found.
                if (successdCount == 0 || successdCount == -1) {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("未搜索到蓝牙...");
                }
            }

            @Override
            public void onScanStarted(boolean isScanning) {

            }
        });
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                disloading();
            }

            @Override
            public void onResult(String status) {
                // On "0b", the pending event in AppInfo is uploaded if there is one; otherwise the
                // overlay is hidden.
                if ("0b".equals(status)) {
                    if (AppInfo.getIntence().getAddEvent() != null) {
                        ((MoreSettingPresenter) getP()).uploadRecord(AppInfo.getIntence().getAddEvent());
                    } else {

                        disloading();
                    }

                } else if ("sync".equals(status)) {  //设备需要同步
                    ((MoreSettingPresenter) getP()).loadUnsyncData();


                } else if ("1".equals(status)) {
                } else if ("OPEN_SUC".equals(status)) {  //开锁
                    // The record ack is sent first, then the button is locked right away and
                    // unlocked by closeRunnable three seconds later.
                    Log.e("tag", "打开锁");
                    bleManager.sendRecordAck();
                    handler.post(openRunnable);
                    // re-enable the open button three seconds later
                    handler.postDelayed(closeRunnable, 3000L);

                }
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onError(String code) {
                // The overlay is hidden only when the label no longer holds the text set in
                // startOpenLock. showLoadingText is the only method here that changes that label.
                if (!idTvLoadingDialogText.getText().toString().equals("正在开门中...")) {
                    disloading();
                }
            }

        });
        BleLockController.init(context).setConnectListener(new BleLockController.ConnectListener() {
            @Override
            public void onConnectFailed() {
                if (!idTvLoadingDialogText.getText().toString().equals("正在开门中...")) {
                    disloading();
                }
            }

            @Override
            public void onDisconnected() {
                if (!idTvLoadingDialogText.getText().toString().equals("正在开门中...")) {
                    disloading();
                }
            }

            @Override
            public void onConnected() {

            }
        });
        showLoadingText("正在开门中...");
        // A new search runs only when the controller has no device, or its id (as a string)
        // differs from AppInfo's device id; otherwise the current device is reused.
        if (BleLockController.init(context).getDevice() == null || !(BleLockController.init(context).getDevice().getDeviceId() + "").equals(AppInfo.getIntence().getDevice_id())) {
            bleManager.searchDevice(AppInfo.getIntence().getDevice_id());
        }
        bleManager.queryMemoryStorage();
        // The password comes from the entry's eleInfo; the three remaining text arguments are
        // passed empty.
        bleManager.buildOpenLockCommand(0, blueListBean.getEleInfo().getPwd(),"","","");
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    /**
     * Removes the first list entry with this deviceId. The break ends the loop before the removal
     * can shift any later index.
     */
    public void onDeleteSuccess() {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).b(AppInfo.getIntence().getDevice_id());
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
            if (deviceId.equals(AppInfo.getIntence().getAppDate().getBlueList().get(i).getDevice_id())) {
                AppInfo.getIntence().getAppDate().getBlueList().remove(i);
                break;
            }
        }
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除成功");
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Runs after a successful name or position change; lockType decides which edit text supplies
     * the new value.
     */
    public void onModifySuccess() {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("修改成功");
        disloading();
        name = lockType == 1 ? etName.getText().toString() : name;
        // Both name and remark are written to the matching entry, so the unchanged field keeps its
        // previous value.
        pos = lockType == 1 ? pos : etPos.getText().toString();
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
            if (deviceId.equals(AppInfo.getIntence().getAppDate().getBlueList().get(i).getDevice_id())) {
                AppInfo.getIntence().getAppDate().getBlueList().get(i).setName(name);
                AppInfo.getIntence().getAppDate().getBlueList().get(i).setRemark(pos);
                break;
            }
        }
        Log.e("tag", "1");
        setResult(Activity.RESULT_OK);
        // The saved button is disabled because its field now equals the stored value, which
        // matches the watcher rule.
        if (lockType == 1) {
            Log.e("tag", "2");
            name = etName.getText().toString();
            btnLockName.setEnabled(false);
        } else {
            Log.e("tag", "3");
            pos = etPos.getText().toString();
            btnPos.setEnabled(false);
        }
    }


    /**
     * A null result means there is nothing to sync. Otherwise the data is stored in
     * LocalDataStore, that store is set as the controller's command queue, and sending an empty
     * command starts the queue.
     */
    public void onUnSyncSuccess(UnSyncDateModel.UnsyncDataBean data) {
        Log.e("tag", "getUnSycnSuc成功");
        if (data == null) {
            showMessage("同步完成");
        } else {
            LocalDataStore.getInstance().setUnsyncData(data);
            BleLockController.init(context).setCommandQueue(LocalDataStore.getInstance());
            BleLockController.init(context).sendCommand("");
        }
    }

    public void showLoadingText(String value) {
        idTvLoadingDialogText.setText(value);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the layout; the label text stays, and the error checks in startOpenLock read it.
     */
    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showMessage(String text) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(text);
    }

    /**
     * The rows open other screens through LoginContext. The alert row first clears the warning
     * count of the entry matching AppInfo's device id, and the open-record row passes the original
     * name and position.
     */
    @OnClick({R.id.rel_ele_key, R.id.rel_num_key, R.id.rel_figner_psw, R.id.rel_rf, R.id.rel_log, R.id.rel_alert, R.id.rel_user, R.id.rel_open_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_ele_key:
                LoginContext.getInstance().gotoEleKey(context);
                break;
            case R.id.rel_num_key:
                LoginContext.getInstance().gotoBlueSnap(context);
                break;
            case R.id.rel_figner_psw:
                LoginContext.getInstance().gotoFingerCigher(context);
                break;

            case R.id.rel_rf:
                LoginContext.getInstance().gotoRfList(context);
                break;
            case R.id.rel_log:
                LoginContext.getInstance().gotoLogs(context);
                break;
            case R.id.rel_alert:
                for (int i = 0; i < AppInfo.getIntence().getAppDate().getBlueList().size(); i++) {
                    if (AppInfo.getIntence().getDevice_id().equals(AppInfo.getIntence().getAppDate().getBlueList().get(i).getDevice_id())) {
                        AppInfo.getIntence().getAppDate().getBlueList().get(i).setWarningCount(0);
                        break;
                    }
                }
                LoginContext.getInstance().gotoAlarm(context);
                break;
            case R.id.rel_user:
                LoginContext.getInstance().gotoUserManage(context, 0);
                break;
            case R.id.rel_open_record:
                LoginContext.getInstance().gotoMore(context, deviceId, type, originalName, originalPos);
                break;

        }
    }

    /**
     * Clears the pending add event, so a later "0b" result has nothing to upload; it then resets
     * the controller's records and hides the overlay.
     */
    public void cancelOpen() {
        AppInfo.getIntence().setAddEvent(null);
        BleLockController.init(context).resetRecords();
        disloading();
    }
}
