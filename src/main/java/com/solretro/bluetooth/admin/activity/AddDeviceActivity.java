/*
 * Runs the add-lock screen in two modes. One is a Bluetooth list that scans for advertising locks
 * and sets one up over BLE; the other is a form that sends a name, location and admin password to
 * the presenter. Scan results are filtered by their manufacturer data and fed into
 * BleDeviceAdapter. Tapping an entry either offers to delete a matching saved card or connects.
 * After connecting, initEleKey is requested; once onKeyGenerated receives key data, a key sync
 * runs three seconds later, and onResult handles the add_key and sys_key replies. The loading
 * overlay's text is shared state that several callbacks read to tell a connection from a search.
 */
package com.solretro.bluetooth.admin.activity;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.adapter.BleDeviceAdapter;
import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.AddEleKeyEvent;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.RandomUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.BleScanParser;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;
import com.solretro.bluetooth.util.ble.bean.EleInfoResult;
import com.solretro.bluetooth.util.ble.event.LockItem;
import com.solretro.bluetooth.widget.card.CardInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends XSwipeBackActivity<AddDevicePresenter> {
    /**
     * start() launches this screen under this code, and a RESULT_OK under it in onActivityResult
     * passes the result on and closes this screen too.
     */
    public static final int REQUEST_ADD_DEVICE = 10000;
    /**
     * In onActivityResult, a RESULT_OK under this code is read for its "type_name" and "type"
     * extras.
     */
    public static final int REQUEST_LOCK_TYPE = 10001;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.et_admin_psw)
    EditText etAdminPsw;
    @BindView(R.id.et_device_pos)
    EditText etDevicePos;
    @BindView(R.id.tv_lock_type)
    TextView tvLockType;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.lin_dy_snap)
    LinearLayout linDySnap;
    @BindView(R.id.lin_blue)
    LinearLayout linBlue;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_add)
    Button tvAdd;
    /**
     * Stays 0 until onActivityResult stores the "type" extra; value 2 selects the Bluetooth list
     * and is sent with the form.
     */
    int lockType = 0;
    @BindView(R.id.pos_canel)
    ImageView posCanel;
    @BindView(R.id.name_canel)
    ImageView nameCanel;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;

    BleLockController bleHelper;
    BleDeviceAdapter deviceAdapter;
    List<BleDevice> devices;
    /**
     * Device count at the previous onScanFinished, used to tell whether the latest scan found
     * anything new.
     */
    int lastDeviceCount = 0;
    /**
     * Index into AppInfo's card list of the saved card matched on tap; onDeleteSuccess removes
     * that entry, so it must be set before a delete succeeds.
     */
    int selectedIndex = 0;

    /**
     * Runs the delayed KeyCommandTask; onDestroy empties its queue.
     */
    Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("添加设备");
        titleBackIv.setVisibility(View.VISIBLE);
        etAdminPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows for any text, but the add button enables only from two
                // characters; onClick still rejects lengths outside 6 to 8, so 5 characters
                // enables the button yet gives the password toast.
                if (etAdminPsw.getText().length() > 0) {
                    pswCanel.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps this icon's space in the layout, unlike the GONE used for
                    // the other two clear icons.
                    pswCanel.setVisibility(View.INVISIBLE);
                }
                if (etAdminPsw.getText().length() > 1) {
                    tvAdd.setEnabled(true);
                } else {
                    tvAdd.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    nameCanel.setVisibility(View.VISIBLE);
                } else {
                    nameCanel.setVisibility(View.GONE);
                }
            }
        });
        etDevicePos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    posCanel.setVisibility(View.VISIBLE);
                } else {
                    posCanel.setVisibility(View.GONE);
                }
            }
        });
        // The default name is the first lock type label plus a random number; onActivityResult
        // replaces it with the chosen type's label plus a new random number.
        etDeviceName.setText(AppInfo.lockTyepe[0] + RandomUtil.randomInt());
        etDevicePos.setText("我的家");
        tvLockType.setText(AppInfo.lockTyepe[2]);
        // Opening in Bluetooth-list mode runs startSearch, which is what first creates bleHelper
        // and the adapter; onDestroy relies on bleHelper existing.
        setSearchMode(false);
        // Any controller error only hides the loading overlay.
        BleLockController.init(context).setErrorListener(new BleLockController.ErrorListener() {
            @Override
            public void error(String en) {
                Log.e("tag", "error");
                disloading();
            }
        });
    }

    @Override
    public AddDevicePresenter newP() {
        return createPresenter();
    }

    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter();
    }

    /**
     * true shows the form and its add button; false shows the Bluetooth list and starts a fresh
     * scan on every call.
     */
    private void setSearchMode(boolean searchMode) {
        if (searchMode) {
            linDySnap.setVisibility(View.VISIBLE);
            linBlue.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            linBottom.setVisibility(View.GONE);
        } else {
            linDySnap.setVisibility(View.GONE);
            linBlue.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            linBottom.setVisibility(View.VISIBLE);
            startSearch();
        }
    }

    /**
     * The adapter, device list and scan listener are built once, guarded by deviceAdapter being
     * null; each later call only reshows the search overlay, replaces the lock listener and
     * rescans.
     */
    private void startSearch() {
        BleManager.a().r();
        if (deviceAdapter == null) {
            bleHelper = BleLockController.init(this);
            bleHelper.clearTargetMac();
            LinearLayoutManager ms = new LinearLayoutManager(this);
            ms.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(ms);
            devices = new ArrayList<>();
            deviceAdapter = new BleDeviceAdapter(devices);
            deviceAdapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, final int position) {
                    // A device whose c() equals 1 only gets a toast and is never connected.
                    if (devices.get(position).c() != 1) {
                        // The saved card list is searched for an address equal to this device's
                        // b(); the first match stores its index, offers a delete dialog and
                        // returns without connecting.
                        for (int i = 0; i < AppInfo.getIntence().getCartList().size(); i++) {
                            if (((CardInfo) AppInfo.getIntence().getCartList().get(i)).getAddress().equals(devices.get(position).b())) {
                                selectedIndex = i;
                                new MaterialDialog.Builder(context).title("温馨提示").content("该锁已存在,您确定要先删除该锁吗？").positiveText("确定").negativeColor(getResources().getColor(R.color.black)).positiveColor(getResources().getColor(R.color.black)).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog,
                                                        DialogAction which) {
                                        // The delete goes through the presenter; onDeleteSuccess
                                        // later removes the card at the selectedIndex set in this
                                        // loop.
                                        getP().deleteDevice(new BaseDeviceEvent(devices.get(position).b()));
                                    }
                                }).negativeText("取消").show();
                                return;
                            }
                        }
                        // This exact text is the marker that onFail, an active disconnect and
                        // the back key check before acting. If it changes here, those checks stop
                        // recognising a connection in progress.
                        showLoading("蓝牙连接中...");
                        cn.droidlover.xdroidmvp.util.Logger.error("yc", "AddDeviceActivity conntct size=" + BleManager.a().o().size());
                        BleManager.a().j();
                        if (BleManager.a().o().size() > 0) {
                            BleManager.a().r();
                        }
                        connectDevice(devices.get(position));
                    } else {
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("该锁已初始化");
                    }

                }
            });
            recy.setAdapter(deviceAdapter);
            // This view is shown while the adapter holds no devices.
            deviceAdapter.setEmptyView(R.layout.nodate_blue, linBlue);
            bleHelper.setScanListener(new BleLockController.ScanListener() {
                @Override
                public void onDeviceFound(BleDevice bleDevice) {
                    Log.e("tag", "onLeScan=" + bleDevice.e());
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    try {
                        // Manufacturer data: 12-character manufacturer number followed by a 2-digit use state
                        String temp = HexUtil.c((byte[]) BleScanParser.parseFromBytes(bleDevice.h()).getManufacturerSpecificData().valueAt(0));
                        // Only an 18-character value is used: characters 0 to 11 go to b(...),
                        // characters 12 and 13 are parsed as a decimal number for a(int), so "01"
                        // gives 1, and characters 14 to 17 are not read here.
                        if (temp != null && temp.length() == 18) {
                            Log.e("tag", "temp=" + temp + ";str1=" + temp.substring(0, 12) + ";str2=" + temp.substring(12, 14));
                            bleDevice.a(temp);
                            bleDevice.b(temp.substring(0, 12));
                            bleDevice.a(Integer.parseInt(temp.substring(12, 14)));
                            // A non-numeric pair makes parseInt throw before this line, so that
                            // device is skipped even though a(temp) and b(...) already ran.
                            deviceAdapter.addDevice(bleDevice);
                            deviceAdapter.notifyDataSetChanged();
                            Log.e("tag", "onScanning");
                            // Each added device hides the search overlay.
                            disloading();
                        }

                        Log.e("tag", "setManufacturerNumber:" + bleDevice.b() + ";setUseInt" + bleDevice.c());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onScanStarted(boolean success) {
                    Log.e("tag", "onScanStarted");
                    deviceAdapter.pruneDevices();
                    deviceAdapter.notifyDataSetChanged();
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList, int number) {
                    Log.e("tag", "onScanFinished=" + scanResultList.size());
                    // The overlay hides when nothing was found or the count did not grow since the
                    // last finish; for example, 3 then 3 hides it and 3 then 4 does not. It is
                    // never hidden here while the connecting text is shown.
                    if (deviceAdapter.deviceCount() == 0 || lastDeviceCount >= deviceAdapter.deviceCount()) {
                        Log.e("tag", "onScanFinished disloading=" + scanResultList.size());
                        if (!idTvLoadingDialogText.getText().toString().equals("蓝牙连接中...")) {
                            Log.e("tag", "onScanFinished");

                            disloading();
                        }
                    }
                    // Stored after the check so that the next onScanFinished compares against this
                    // scan.
                    lastDeviceCount = deviceAdapter.deviceCount();
                }
            });
        }
        showLoading("正在搜索蓝牙...");
        // Replaced on every startSearch, so only the newest listener receives results.
        bleHelper.setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                Log.e("tag", "sendFail");
                if (!idTvLoadingDialogText.getText().toString().equalsIgnoreCase("蓝牙连接中...")) {
                    disloading();
                }
            }

            @Override
            public void onError(String errorCode) {
                Log.e("tag", "sendError");
                disloading();
                // Code "0e" also shows a busy toast; other codes only hide the overlay.
                if (errorCode.equalsIgnoreCase("0e")) {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("锁繁忙，请重试");
                    BleManager.a().r();
                }
            }

            @Override
            public void onResult(String cmd) {
                Log.e("tag", "setCmdListener");

                // The key id from the controller's lock data is sent to the presenter for syncing.
                if (cmd.equals("add_key")) {
                    List<String> list = new ArrayList<>();
                    list.add(bleHelper.getLockData().getEleKey().getEle_id());
                    getP().syncEleKeys(new AddEleKeyEvent(list));
                }
                // sys_key ends setup: RESULT_OK is set and the screen closes.
                if (cmd.equals("sys_key")) {
                    setResult(RESULT_OK);
                    AddDeviceActivity.this.finish();
                }
            }

            @Override
            public void onReset() {
                // A reset asks the presenter to reload the device list.
                getP().syncDevices();
            }
        });
        BleLockController.init(context).checkBluetoothAndScan();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored while a connection is in progress
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (idTvLoadingDialogText.getText().equals("蓝牙连接中...") && loadingDataLayout.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On success bleHelper receives the device first, then c() equal to 1 only shows a toast; any
     * other value stores the device id in AppInfo and requests key initialisation.
     */
    private void connectDevice(BleDevice bleDevice) {
        BleManager.a().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
                bleHelper.onConnected(bleDevice);
                if (bleDevice.c() == 1) {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("已初始化");
                    Log.e("tag", "onConnectSuccess");
                    disloading();
                } else {
                    showLoading("正在初始化...");
                    // Set before the key request; onDestroy sets it back to false.
                    bleHelper.setWaitingNotify(true);
                    AppInfo.getIntence().setDevice_id(bleDevice.b() + "", bleDevice.d());
                    getP().initEleKey(AppInfo.getIntence().getDevice_id(), bleDevice.d());
                }
            }

            @Override
            public void onConnectFail(BleException e) {
                Log.e("tag", "onConnectFail");
                disloading();
                cn.droidlover.xdroidmvp.util.ToastUtil.show(getString(R.string.connect_fail));
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // bleHelper drops its device on every disconnect, active or not.
                bleHelper.setDevice(null);
                if (isActiveDisConnected) {
                    cn.droidlover.xdroidmvp.util.Logger.error("yc", "AddDeviceActivity conntct isActiveDisConnected");
                    Log.e("tag", "onDisConnected1" + status);
                    // After an active disconnect the overlay stays up while it shows the
                    // connecting text; a passive disconnect always hides it.
                    if (!idTvLoadingDialogText.getText().toString().equals("蓝牙连接中...")) {
                        disloading();
                    }
                    cn.droidlover.xdroidmvp.util.ToastUtil.show(getString(R.string.disconnected));
                } else {
                    cn.droidlover.xdroidmvp.util.Logger.error("yc", "AddDeviceActivity conntct UnisActiveDisConnected");
                    Log.e("tag", "onDisConnected2");
                    disloading();
                    cn.droidlover.xdroidmvp.util.ToastUtil.show(getString(R.string.disconnected));
                }
            }
        });
    }

    /**
     * Static, so the 500 ms guard in start() applies across all callers.
     */
    static long lastClickTime;

    /**
     * Opens this screen for REQUEST_ADD_DEVICE unless the last launch was under 500 ms ago, so
     * launches at 1000 ms and 1300 ms open it only once. context must be an Activity because it is
     * cast for startActivityForResult; fragment is not read.
     */
    public static void start(Context context, Fragment fragment) {
        if ((System.currentTimeMillis() - lastClickTime) >= 500) {
            lastClickTime = System.currentTimeMillis();
            Intent deviceIntent = new Intent(context, AddDeviceActivity.class);
            ((Activity) context).startActivityForResult(deviceIntent, REQUEST_ADD_DEVICE);
        }
    }

    public void onDeviceInfoSaved(final DeviceInfoEvent event) {
        // Posted to the UI thread, where RESULT_OK is set and the presenter reloads the device
        // list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                getP().syncDevices();
            }
        });
    }

    /**
     * This sets the result. The screen stays open after a delete from the Bluetooth list; a safe
     * saved from the form closes it, now that the list holds the new safe for both tabs.
     */
    public void onLockListLoaded(LockListModel.DataBean lockInfoModel) {
        AppInfo.getIntence().setList(lockInfoModel);
        setResult(RESULT_OK);
        // linDySnap is visible only in form mode, set by setSearchMode(true).
        if (linDySnap.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    /**
     * The device key is stored in shared preferences under "devicekey" and in BleDeviceKeyHelper,
     * and the numeric key goes to AppInfo. The key sync is then posted on handler three seconds
     * later, and onDestroy cancels it.
     */
    public void onKeyGenerated(EleInfoResult.LockInfo keyInfo) {
        bleHelper.setLockData(keyInfo);
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getApplicationContext()).putString("devicekey", keyInfo.getDeviceKey());
        BleDeviceKeyHelper.setDeviceKey(keyInfo.getDeviceKey());
        AppInfo.getIntence().setNumKey(keyInfo.getNumKey());
        handler.postDelayed(new KeyCommandTask(keyInfo.getKeys()), 3000);
    }

    /**
     * The text set here doubles as the state marker read by onFail, onScanFinished, onDisConnected
     * and the back key.
     */
    public void showLoading(final String text) {
        Log.e("tag", "showLoading1");
        idTvLoadingDialogText.setText(text);
        showLoadingLayout();
    }

    public void sendCommands(List<LockItem> commands) {
        // newPwdCursor is reset so sending starts from the first command in the list.
        BleLockController.init(context).newPwdCursor = 0;
        BleLockController.init(context).sendNewPasswords(commands);
    }

    public void showLoadingLayout() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only visibility changes; the old text stays until the next showLoading. onFail,
     * onScanFinished and an active disconnect test that text, not visibility, so a leftover
     * connecting text still stops their hide.
     */
    @Override
    public void disloading() {
        Log.e("tag", "disloading2" + idTvLoadingDialogText.getText().toString());
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void onLoadFailed(String msg) {
        cn.droidlover.xdroidmvp.util.Logger.error("tag", "loadFail" + msg);
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * Unlike onLoadFailed, this also calls BleManager's r() before hiding the overlay.
     */
    public void onLoadError(String msg) {
        cn.droidlover.xdroidmvp.util.Logger.error("tag", "loadFail" + msg);
        BleManager.a().r();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * Removes the preference entry keyed by the current device id and the card at selectedIndex,
     * then passes the remaining data through onLockListLoaded.
     */
    public void onDeleteSuccess() {
        disloading();
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).b(AppInfo.getIntence().getDevice_id());
        AppInfo.getIntence().removeList(selectedIndex);
        onLockListLoaded(AppInfo.getIntence().getAppDate());
        setResult(RESULT_OK);
        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCK_TYPE && resultCode == RESULT_OK) {
            tvLockType.setText(data.getStringExtra("type_name"));
            lockType = data.getIntExtra("type", 0);
            etDeviceName.setText(data.getStringExtra("type_name") + RandomUtil.randomInt());
            // Type 2 switches to the Bluetooth list and rescans; any other type shows the form.
            if (lockType == 2) {
                setSearchMode(false);
            } else {
                setSearchMode(true);
            }
        } else if (requestCode == REQUEST_ADD_DEVICE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1 && bleHelper.isBluetoothEnabled()) {
            showLoading("正在搜索蓝牙...");
            bleHelper.scanDevices();
            bleHelper.registerScanCallback();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending KeyCommandTask, so no key sync starts after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        bleHelper.setWaitingNotify(false);
        bleHelper.setScanListener(null);
        bleHelper.setLockListener(null);
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        // Name and location are trimmed both for the empty check and when sent.
        if ("".equals(etDeviceName.getText().toString().trim())) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("设备名称不能为空！");
        } else if ("".equals(etDevicePos.getText().toString().trim())) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("设备位置不能为空");
        } else if (etAdminPsw.getEditableText().length() > 8 || etAdminPsw.getEditableText().length() < 6) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("管理员密码有误，请输入6-8位管理员密码！");
        } else {
            DeviceInfoEvent event = new DeviceInfoEvent(lockType, etAdminPsw.getText().toString(), "", "");
            event.setAdminPwd(etAdminPsw.getText().toString());
            event.setName(etDeviceName.getText().toString().trim());
            event.setRemark(etDevicePos.getText().toString().trim());
            getP().addDevice(event);
        }
    }

    @OnClick(R.id.tv_lock_type)
    public void onNext() {
        // The type chooser opens at the position AppInfo.getPos gives for the current type label.
        LoginContext.getInstance().gotoDeviceTypes(this, AppInfo.getPos(tvLockType.getText().toString()));
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        startSearch();
    }

    /**
     * Posted by onKeyGenerated; when run it hands the key list it captured to
     * bleHelper.startSyncKeys.
     */
    public class KeyCommandTask implements Runnable {

        private List<String> keys;

        public KeyCommandTask(List<String> keys) {
            this.keys = keys;

        }

        @Override
        public void run() {
            bleHelper.startSyncKeys(keys);
        }
    }

    @OnClick({R.id.name_canel, R.id.pos_canel, R.id.psw_canel})
    public void oncanel(View view) {
        // Each clear icon empties only its own field, and that field's watcher then hides the icon
        // again.
        switch (view.getId()) {
            case R.id.name_canel:
                etDeviceName.setText("");
                break;
            case R.id.pos_canel:
                etDevicePos.setText("");
                break;
            case R.id.psw_canel:
                etAdminPsw.setText("");
                break;
        }
    }
}
