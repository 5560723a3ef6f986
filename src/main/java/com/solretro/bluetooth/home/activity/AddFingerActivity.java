/*
 * Walks the user through enrolling a fingerprint on a lock over BLE and returns the created
 * FingerModel to the caller. initData registers scan and lock listeners on BleLockController.
 * Pressing the add button puts the UI into the binding state, may start a device search, and sends
 * a sync command. When the lock reports an id through onResult, the id is kept in fingerId and
 * passed to the presenter with addFinger. saveResult attaches that id, sets the activity result
 * and shows success, while errors pass through disloading into the error state. The add button's
 * current text decides what the next press does.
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
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.ble.BleLockController;

import java.util.List;

public class AddFingerActivity extends XSwipeBackActivity<AddFingerPresenter> {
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
    FingerModel fingerModel;
    String fingerId;

    /**
     * Opens for result with request code 10000. The cast means the context must be an Activity, or
     * a ClassCastException is thrown.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFingerActivity.class);
        ((Activity) context).startActivityForResult(intent, 10000);
    }


    public AddFingerPresenter createPresenter() {
        return new AddFingerPresenter();
    }

    @Override
    public AddFingerPresenter newP() {
        return createPresenter();
    }

    /**
     * Switches to error state 2 (via disloading) before showing the toast.
     */
    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);

    }

    @Override
    public void disloading() {

        setState(2);
    }

    // 1. init 2.error 3.binding 4 success
    public void setState(int _state) {
        // Any value other than 1 to 4 leaves the UI unchanged. State 1 does not touch tvTitle or
        // tvDes, so they keep whatever text they already have.
        if (_state == 1) {
            tvAdd.setText(getString(R.string.finger_bind));
            tvAdd.setEnabled(true);
            imgFinger.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setVisibility(View.GONE);
        } else if (_state == 2) {
            tvAdd.setText(getString(R.string.finger_bind_add_error));
            tvAdd.setEnabled(true);
            tvTitle.setText(getString(R.string.finger_bind_error));
            tvDes.setText(getString(R.string.finger_bind_des_error));
            imgFinger.setVisibility(View.GONE);
            imgRegistrationSuccess.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setImageResource(R.drawable.ic_registration_fail);
        } else if (_state == 3) {
            tvAdd.setText(getString(R.string.finger_binding_add));
            // Disabling the button in state 3 blocks another press of onAdd while enrolment is in
            // progress.
            tvAdd.setEnabled(false);
            tvTitle.setText(getString(R.string.finger_bind));
            tvDes.setText(R.string.finger_bind_des);
            imgRegistrationSuccess.setVisibility(View.GONE);
            imgFinger.setVisibility(View.VISIBLE);

        } else if (_state == 4) {
            tvAdd.setText(getString(R.string.finger_bind_add_suc));
            tvAdd.setEnabled(true);
            tvTitle.setText(getString(R.string.finger_bind_suc));
            tvDes.setText(R.string.finger_bind_des_suc);
            imgFinger.setVisibility(View.GONE);
            imgRegistrationSuccess.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setImageResource(R.drawable.ic_registration_success);
        }
    }

    /**
     * fingerId holds the id from the most recent onResult and is null if onResult has not run. The
     * model is returned under the extra key "date".
     */
    public void saveResult(FingerModel fingerModel) {
        this.fingerModel = fingerModel;
        this.fingerModel.setKey(fingerId);
        setResult(RESULT_OK, getIntent().putExtra("date", fingerModel));
        setState(4);
    }

    public void resetView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_finger;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("新建指纹密码");
        setState(1);
        BleLockController.init(context).setScanListener(new BleLockController.ScanListener() {
            @Override
            public void onScanStarted(boolean isSearch) {
            }

            @Override
            public void onScanFinished(List<BleDevice> listResults, int connectCode) {
                Log.e("tag", "onScanFinished=" + listResults.size());
                // Connect codes 0 and -1 both lead to the same not-found toast; any other code
                // shows nothing.
                if (connectCode == 0 || connectCode == -1) {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("未搜索到蓝牙...");
                }
            }

            @Override
            public void onDeviceFound(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }
        });
        BleLockController.init(context).setLockListener(
                new BleLockController.LockListener() {
                    @Override
                    public void onReset() {
                    }

                    @Override
                    public void onError(String message) {
                        disloading();
                    }

                    @Override
                    public void onResult(String fid) {
                        // Order matters here: fingerId is stored before the presenter call so that
                        // a later saveResult can attach it to the model.
                        cn.droidlover.xdroidmvp.util.Logger.error("fingerid", "ID=" + fid);
                        setState(3);
                        fingerId = fid;
                        getP().addFinger(new AddRfEvent(fid));
                    }

                    @Override
                    public void onFail() {
                        disloading();
                    }
                });
    }

    @OnClick({R.id.title_back_iv})
    public void onClick() {
        finish();
    }

    @OnClick({R.id.tv_add})
    public void onAdd() {
        // The button text acts as the screen state. Only the success text opens the finger details
        // screen (argument 5) and closes this one; any other text starts or restarts enrolment.
        if (tvAdd.getText().equals(getString(R.string.finger_bind_add_suc))) {
            LoginContext.getInstance().gotoFingerDetails(context, 5, fingerModel);
            finish();
        } else {
            setState(3);
            // A search is started only when BleManager.a().o() is empty or the b() of its first
            // entry, as a string, differs from the stored device id. sendSync0420 is sent in
            // either case.
            if (BleManager.a().o().size()>0&&(BleManager.a().o().get(0).b() + "").equals(AppInfo.getIntence().getDevice_id())){

            }else {
                BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
            }
            BleLockController.init(context).sendSync0420();
        }
    }
}
