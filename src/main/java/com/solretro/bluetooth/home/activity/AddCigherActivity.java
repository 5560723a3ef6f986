/*
 * Drives the screen that registers a new numeric password on the lock over Bluetooth and returns
 * the result to the caller that used start. showState maps four integer states to the button
 * label, its enabled flag, the title, the description and the image. initData puts the screen in
 * state 1 and registers scan and lock listeners on BleLockController. onAdd switches to state 3
 * and sends the sync command. A lock result stores the id and hands an AddRfEvent to the
 * presenter; onDigitReceived attaches that id to the model, sets the result and shows state 4.
 * Failures end in state 2.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.AddRfEvent;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.ble.BleLockController;

import java.util.List;

/**
 * 新建数字密码
 */

public class AddCigherActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.img_registration_success)
    ImageView imgRegistrationSuccess;
    @BindView(R.id.tv_add)
    Button tvAdd;

    /**
     * The context must be an Activity, because it is cast to start this screen for a result with
     * request code 10000. Any other Context throws ClassCastException here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddCigherActivity.class);
        ((Activity) context).startActivityForResult(intent, 10000);
    }

    public AddCigherPresenter createPresenter() {
        return new AddCigherPresenter();
    }

    /**
     * State 1 is the starting state, 2 shows the failure image, 3 disables the button while
     * binding runs, and 4 shows the success image. Any other value leaves the views unchanged.
     * State 1 does not reset the title and description text.
     */
    public void showState(int state) {
        if (state == 1) {
            tvAdd.setText(getString(R.string.digit_bind));
            tvAdd.setEnabled(true);
            imgFinger.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setVisibility(View.GONE);
        } else if (state == 2) {
            tvAdd.setText(getString(R.string.digit_bind_add_error));
            tvAdd.setEnabled(true);
            tvTitle.setText(getString(R.string.digit_bind_error));
            tvDes.setText(getString(R.string.digit_bind_des_error));
            imgFinger.setVisibility(View.GONE);
            imgRegistrationSuccess.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setImageResource(R.drawable.ic_registration_fail);
        } else if (state == 3) {
            tvAdd.setText(getString(R.string.digit_binding_add));
            tvAdd.setEnabled(false);
            tvTitle.setText(getString(R.string.digit_bind));
            tvDes.setText(R.string.digit_bind_des);
            imgFinger.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setVisibility(View.GONE);
        } else if (state == 4) {
            tvAdd.setText(getString(R.string.digit_bind_add_suc));
            tvAdd.setEnabled(true);
            tvTitle.setText(getString(R.string.digit_bind_suc));
            tvDes.setText(R.string.digit_bind_des_suc);
            imgFinger.setVisibility(View.GONE);
            imgRegistrationSuccess.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setImageResource(R.drawable.ic_registration_success);
        }
    }

    /**
     * Holds the id from the latest lock onResult. It stays null until the lock reports one.
     */
    String rfId;

    /**
     * Keeps the model so that onAdd can pass it on after success. It is returned to the caller
     * with RESULT_OK under the extra key "date" before state 4 is shown.
     */
    public void onDigitReceived(DigitModel digitModel) {
        this.digitModel = digitModel;
        this.digitModel.setKey(rfId);
        setResult(RESULT_OK, getIntent().putExtra("date", digitModel));
        showState(4);
    }

    public void onReady() {

    }

    /**
     * Because disloading shows state 2 in this class, an error message also switches the screen to
     * the failed state.
     */
    public void showErrorMessage(String message) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(message);
    }

    DigitModel digitModel;

    /**
     * Overridden to show the failed state instead of hiding a loader. Every path that calls
     * disloading therefore ends in state 2.
     */
    @Override
    public void disloading() {
        showState(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cigher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("新建数字密码");
        // Shows state 1 before the listeners are attached, so the button starts enabled for the
        // first attempt.
        showState(1);
        BleLockController.init(context)
                .setScanListener(new BleLockController.ScanListener() {
                    @Override
                    public void onDeviceFound(BleDevice bleDevice) {

                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList, int scantime) {
                        Log.e("tag", "onScanFinished=" + scanResultList.size());
                        // Only scantime values 0 and -1 produce the not-found toast. Other values
                        // just log the result count.
                        if (scantime == 0 || scantime == -1) {
                            cn.droidlover.xdroidmvp.util.ToastUtil.show("未搜索到蓝牙...");
                        }
                    }

                    @Override
                    public void onScanStarted(boolean success) {

                    }

                    @Override
                    public void onScanning(BleDevice bleDevice) {

                    }
                });
        BleLockController.init(context)
                .setLockListener(new BleLockController.LockListener() {
                    @Override
                    public void onFail() {
                        // A lock failure and an error string both map to the failed state. The
                        // error text itself is never shown.
                        disloading();
                    }

                    @Override
                    public void onResult(String rf) {
                        cn.droidlover.xdroidmvp.util.Logger.error("rfid", "ID=" + rf);
                        // Success is shown once the server has the password too, in
                        // onDigitReceived. rfId is stored before addRf so onDigitReceived can
                        // attach it.
                        showState(3);
                        rfId = rf;
                        ((AddCigherPresenter) getP()).addRf(new AddRfEvent(rfId));
                    }

                    @Override
                    public void onReset() {

                    }

                    @Override
                    public void onError(String s) {
                        disloading();
                    }
                });
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Closes the screen. Any result already set by onDigitReceived is still delivered to the
     * caller; otherwise none is set.
     */
    @OnClick({R.id.title_back_iv})
    public void onClick() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onAdd() {
        // The button's current text picks the branch. The success label moves on to the details
        // screen, and any other label starts a new bind attempt. The success label is set only
        // once the server reply has brought digitModel.
        if (tvAdd.getText().equals(getString(R.string.digit_bind_add_suc))) {
            // Passes the digitModel stored in onDigitReceived, then closes this screen after
            // opening the details screen.
            LoginContext.getInstance().gotoFingerDetails(this, 6, digitModel);
            finish();
        } else {
            // State 3 disables the button, so a second attempt cannot start until a result or a
            // failure changes the state.
            showState(3);
            // searchDevice is requested only when this condition holds. sendSync0410 is sent in
            // both cases.
            if (BleManager.a().o().size() <= 0 || !(BleManager.a().o().get(0).b() + "").equals(AppInfo.getIntence().getDevice_id())) {
                BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
            }
            BleLockController.init(context).sendSync0410();
        }
    }
}
