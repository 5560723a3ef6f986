/*
 * Shows one key entry passed in by the caller and lets the user edit its remark, delete it or open
 * the lock over Bluetooth, with outcomes reported through callback methods that a
 * DeviceInfoPresenter invokes. initData reads the entry from the launch intent and fills the
 * views, and the button handlers hand the work to the presenter. Its success callbacks then update
 * the element list held by AppInfo, either changing a remark or removing the entry. Opening the
 * lock sets scan, lock and connect listeners on the BleLockController before any command is sent,
 * and a full-screen loading layout stays up until a callback hides it. A successful delete sets
 * RESULT_OK and finishes, so the launching screen can refresh.
 */
package com.solretro.bluetooth.admin.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.adapter.MessageEvent;
import com.solretro.bluetooth.admin.model.ModDeviceRemarkEvent;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.LocalDataStore;

import java.util.List;

public class DeviceInfoActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Entry being shown. It is read from the "info" extra in initData and used by every handler
     * afterwards, so it must be non-null before any click.
     */
    LockListModel.DataBean.EleListBean eleBean;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.rel_limit_time)
    RelativeLayout relLimitTime;
    @BindView(R.id.tv_hex)
    TextView tvHex;
    @BindView(R.id.rel_hex)
    RelativeLayout relHex;
    @BindView(R.id.tv_lock_name)
    TextView tvLockName;
    @BindView(R.id.et_lock_pos)
    EditText etLockPos;
    @BindView(R.id.btn_mod)
    Button btnMod;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    /**
     * Last saved remark. The TextWatcher compares edits against it, so modSuc must refresh it
     * after a save, or the button logic would treat the old text as current.
     */
    String remark = "";
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.btn_open)
    Button btnOpen;

    /**
     * The context must be an Activity because it is cast in order to start for a result. Request
     * code 10000 lets the caller recognise the RESULT_OK set after deletion.
     */
    public static void start(Context context, LockListModel.DataBean.EleListBean bean) {
        ((Activity) context).startActivityForResult(new Intent(context, DeviceInfoActivity.class)
                .putExtra("info", bean), 10000);
    }

    /**
     * Copy of the entry's id taken in initData. deleeSuc matches on this field, while modSuc reads
     * the id from eleBean directly.
     */
    int eleId;

    public DeviceInfoPresenter createPresenter() {
        return new DeviceInfoPresenter();
    }

    /**
     * A null result means nothing is waiting to be synced, so the overlay is closed with a toast.
     * Otherwise the data is stored in LocalDataStore, that store becomes the controller's command
     * queue, and sending starts with an empty command while the overlay stays up.
     */
    public void getUnSycnSuc(UnSyncDateModel.UnsyncDataBean data) {
        Log.e("tag", "getUnSycnSuc成功");
        if (data == null) { //没有
            dismissWithToast("同步完成");
        } else {
            //有远程同步
            LocalDataStore.getInstance().setUnsyncData(data);
            BleLockController.init(context).setCommandQueue(LocalDataStore.getInstance());
            BleLockController.init(context).sendCommand("");
        }
    }

    /**
     * Unlike the no-argument overload, this one also sets and shows the message text, which the
     * error and connect callbacks later compare against. The other overload leaves the earlier
     * text in place.
     */
    public void showLoading(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void dismissWithToast(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * Finds the first element in the AppInfo list with this entry's id and sets its remark; if
     * none matches, the list is unchanged. The button is disabled explicitly because assigning
     * remark does not fire the TextWatcher.
     */
    public void modSuc() {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show("修改成功");
        remark = etLockPos.getText().toString();
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getEleList().size(); i++) {
            if (eleBean.getEle_id() == AppInfo.getIntence().getAppDate().getEleList().get(i).getEle_id()) {
                AppInfo.getIntence().getAppDate().getEleList().get(i).setRemark(remark);
                break;
            }
        }
        btnMod.setEnabled(false);
    }

    /**
     * Removes only the first element whose id equals eleId, and the break stops the loop right
     * after removal so shifted indexes are never read. Hiding the overlay, the toast, RESULT_OK
     * and finish follow in that order.
     */
    public void deleeSuc() {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).b(AppInfo.getIntence().getDevice_id());
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getEleList().size(); i++) {
            if (eleId == AppInfo.getIntence().getAppDate().getEleList().get(i).getEle_id()) {
                AppInfo.getIntence().getAppDate().getEleList().remove(i);
                break;
            }
        }
        Log.e("tag", "DeviceInfo_size=" + AppInfo.getIntence().getAppDate().getEleList().size());
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * With the add event cleared, the next "0b" lock result closes the overlay instead of
     * uploading a record.
     */
    public void clearAddEvent() {
        AppInfo.getIntence().setAddEvent(null);
        disloading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    /**
     * Bound to the looper of the thread that constructs the activity. It schedules openTask and
     * closeTask.
     */
    Handler handler = new Handler();

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("用户详情");
        eleBean = (LockListModel.DataBean.EleListBean) getIntent().getSerializableExtra("info");
        tvName.setText(eleBean.getFromName() + "(" + eleBean.getMobile() + ")");
        // status and eleType are used as array indexes, so a value outside keyStatus or limitType
        // throws ArrayIndexOutOfBoundsException.
        tvStatus.setText(AppInfo.keyStatus[eleBean.getStatus()]);
        tvType.setText(AppInfo.limitType[eleBean.getEleType()]);
        eleId = eleBean.getEle_id();
        // Type 0 or 1 hides both the time-limit and period rows, type 2 shows only the time range,
        // and any other type shows both.
        if (eleBean.getEleType() == 0 || eleBean.getEleType() == 1) {
            relLimitTime.setVisibility(View.GONE);
            relHex.setVisibility(View.GONE);
        } else if (eleBean.getEleType() == 2) {
            relLimitTime.setVisibility(View.VISIBLE);
            relHex.setVisibility(View.GONE);
            // Start and end times are parsed as whole seconds and scaled to milliseconds, so "60"
            // becomes 60000. A non-numeric string throws NumberFormatException.
            tvLimitTime.setText(
                    TimeUtil.formatDateTime(Long.parseLong(eleBean.getStartTime()) * 1000) + " 至 " +
                            TimeUtil.formatDateTime(Long.parseLong(eleBean.getEndTime()) * 1000));
        } else {
            relHex.setVisibility(View.VISIBLE);
            relLimitTime.setVisibility(View.VISIBLE);
            tvHex.setText(PeriodUtil.formatPeriod(eleBean.getPeriodHex()));
            tvLimitTime.setText(
                    TimeUtil.formatDateTime(Long.parseLong(eleBean.getStartTime()) * 1000)
                            + " 至 "
                            +
                            TimeUtil.formatDateTime(Long.parseLong(eleBean.getEndTime()) * 1000));
        }

        tvLockName.setText(eleBean.getName());
        etLockPos.setText(eleBean.getRemark());
        remark = eleBean.getRemark();

        tvNum1.setText(eleBean.getFingerCount() + "");
        tvNum2.setText(eleBean.getDigitPwdCount() + "");
        tvNum3.setText(eleBean.getRfPwdCount() + "");
        // The save button is enabled only when the text is non-empty and differs from remark. With
        // remark "Gate", typing "Gate" or clearing the field disables it, while "Gate 2" enables
        // it.
        etLockPos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (remark.equals(editable.toString()) || "".equals(editable.toString())) {
                    btnMod.setEnabled(false);
                } else {
                    btnMod.setEnabled(true);
                }
            }
        });
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick({R.id.title_back_iv})
    public void onClick() {
        finish();
    }

    @OnClick(R.id.delete)
    public void onDele() {
        // Deletion reaches the presenter only when the positive button is pressed, with the key id
        // sent as a string inside a MessageEvent.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要删除该锁吗？")
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ((DeviceInfoPresenter) getP()).deleteKey(new MessageEvent(eleBean.getEle_id() + ""));
                    }
                })
                .negativeText("取消").show();

    }

    @OnClick(R.id.btn_mod)
    public void onMod() {
        ((DeviceInfoPresenter) getP()).updateKeyRemark(new ModDeviceRemarkEvent(eleBean.getEle_id(), etLockPos.getText().toString()));

    }

    /**
     * openTask and closeTask are posted as a pair. openTask disables the open button and marks the
     * controller busy, and closeTask undoes both 3000 ms later, so the button stays disabled for
     * three seconds after a successful open.
     */
    private Runnable openTask = new Runnable() {
        @Override
        public void run() {
            btnOpen.setEnabled(false);
            BleLockController.init(context).setBusy(true);
            cn.droidlover.xdroidmvp.util.Logger.error("yc", "task，打开门锁");
        }
    };
    private Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            btnOpen.setEnabled(true);
            BleLockController.init(context).setBusy(false);
            cn.droidlover.xdroidmvp.util.Logger.error("yc", "task，关闭门锁");
        }
    };

    @OnClick(R.id.btn_open)
    public void onOpen() {
        // Only status 1 may open; any other status shows a toast and nothing is sent.
        if (eleBean.getStatus() != 1) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("此钥匙已过期，请联系授权者重新授权");
        } else {
            openLock();
        }
    }

    public void openLock() {
        // The listeners are set before the search and commands below, so results from those calls
        // reach this screen's callbacks.
        BleLockController.init(context).setScanListener(new BleLockController.ScanListener() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanFinished(List<BleDevice> list, int deviceCount) {
                Log.e("tag", "onScanFinished=" + list.size());
                // A count of 0 or of -1 both produce the not-found toast. list.size() is read
                // first, so a null list would throw.
                if (deviceCount == 0 || deviceCount == -1) {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("未搜索到蓝牙...");
                }
            }

            @Override
            public void onScanning(BleDevice device) {

            }

            @Override
            public void onDeviceFound(BleDevice device) {
            }

        });
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                disloading();
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onResult(String lockStatus) {
                // "0b" uploads the stored add event if one exists and otherwise closes the
                // overlay. "sync" asks the presenter for unsynced data, which arrives in
                // getUnSycnSuc. "1" is ignored, "OPEN_SUC" schedules the button lock-out and
                // acknowledges the record, and any other value does nothing.
                if ("0b".equals(lockStatus)) {
                    if (AppInfo.getIntence().getAddEvent() != null) {
                        ((DeviceInfoPresenter) getP()).uploadRecord(AppInfo.getIntence().getAddEvent());
                    } else {
                        disloading();
                    }
                } else if ("sync".equals(lockStatus)) {
                    ((DeviceInfoPresenter) getP()).loadUnsyncData();
                } else if (!"1".equals(lockStatus)) {
                    if ("OPEN_SUC".equals(lockStatus)) {
                        handler.post(openTask);
                        handler.postDelayed(closeTask, 3000);
                        BleLockController.init(context).sendRecordAck();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The overlay is closed only when its text is no longer the opening message that
                // openLock sets, so errors during an open attempt leave it visible; the two
                // connect callbacks below apply the same check.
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
        showLoading("正在开门中...");
        // The search runs only when the controller has no device, or when that device's id, turned
        // into a string, differs from AppInfo's device id; otherwise the known device is reused.
        if (BleLockController.init(context).getDevice() == null || !(BleLockController.init(context).getDevice().getDeviceId() + "").equals(AppInfo.getIntence().getDevice_id())) {
            BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
        }
        // The memory query is issued before the open command, which carries the entry's password
        // with type 0 and three empty fields.
        BleLockController.init(context).queryMemoryStorage();
        BleLockController.init(context).buildOpenLockCommand(0, eleBean.getPwd(), "", "", "");
    }
}
