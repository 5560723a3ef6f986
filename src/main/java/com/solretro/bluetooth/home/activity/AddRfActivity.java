/*
 * Drives the RF card binding screen. Tapping the main button puts the UI into a busy state, starts
 * a lock search when needed and sends a sync command through BleLockController. When the lock
 * reports a card ID, the ID is kept in target and sent to the presenter as an AddRfEvent.
 * saveResult takes the resulting RfModel, stamps the ID on it, sets the activity result and shows
 * success. Lock failures and presenter errors both go through disloading to the failure state, and
 * a tap in the success state opens the card details and closes the screen.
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
import com.solretro.bluetooth.home.model.RfModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.ble.BleLockController;

import java.util.List;

public class AddRfActivity extends XSwipeBackActivity<AddRfPresenter> {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    Button tvAdd;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.img_registration_success)
    ImageView imgRegistrationSuccess;
    /**
     * Set only by saveResult and passed to the details screen when the success button is tapped;
     * null before that.
     */
    RfModel rfModel;
    /**
     * Card ID from the latest lock result; saveResult writes it into the model as its key.
     */
    String target;

    /**
     * The context must be an Activity because of the cast. Request code 10000 lets the caller
     * match the result, which carries the RfModel under the "date" extra.
     */
    public static void start(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, AddRfActivity.class), 10000);
    }


    public AddRfPresenter createPresenter() {
        return new AddRfPresenter();
    }

    @Override
    public AddRfPresenter newP() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_rf;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("绑定RF卡");
        tvTitle.setText("绑定RF卡");
        tvAdd.setText("立即新建");


        // Both listeners are registered on the object returned by BleLockController.init(context),
        // so callbacks from the searches and sync commands started in onAdd arrive here.
        BleLockController.init(context).setScanListener(new BleLockController.ScanListener() {
            @Override
            public void onScanStarted(boolean state) {

            }

            @Override
            public void onDeviceFound(BleDevice dev) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList, int state) {
                Log.e("tag", "onScanFinished=" + scanResultList.size());
                // A finished scan with state 0 or -1 counts as nothing found and only shows a
                // toast; the bind UI keeps its current state.
                if (state == 0 || state == -1) {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("未搜索到蓝牙...");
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
                // A lock failure lands on the failure screen through disloading, which re-enables
                // the button so the user can retry.
                disloading();
            }

            @Override
            public void onResult(String rfId) {
                cn.droidlover.xdroidmvp.util.Logger.error("rfid", "ID=" + rfId);
                // The UI switches to the success state in saveResult, once the server has the
                // card. target must be set here because saveResult stamps it onto the model the
                // presenter returns.
                updateState(3);
                target = rfId;
                getP().loadRf(new AddRfEvent(rfId));
            }

            @Override
            public void onError(String mode) {
                disloading();
            }
        });
    }


    /**
     * Maps a state number to the screen: 1 is ready, 2 is failed, 3 is binding in progress with
     * the button disabled, and 4 is succeeded. Any other number changes nothing. onAdd compares
     * the button text set here, so the text from state 4 doubles as the success marker.
     */
    public void updateState(int state) {
        if (state == 1) {
            tvAdd.setText(getString(R.string.RF_bind));
            tvAdd.setEnabled(true);
            imgFinger.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setVisibility(View.GONE);


        } else if (state == 2) {

            tvAdd.setText(getString(R.string.RF_bind_add_error));
            tvAdd.setEnabled(true);
            tvTitle.setText(getString(R.string.RF_bind_error));
            tvDes.setText(getString(R.string.RF_bind_des_error));
            imgFinger.setVisibility(View.GONE);
            imgRegistrationSuccess.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setImageResource(R.drawable.ic_registration_fail);


        } else if (state == 3) {

            tvAdd.setText(getString(R.string.RF_binding_add));
            tvAdd.setEnabled(false);
            tvTitle.setText(getString(R.string.RF_bind));
            tvDes.setText(R.string.RF_bind_des);
            imgFinger.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setVisibility(View.GONE);


        } else if (state == 4) {

            tvAdd.setText(getString(R.string.RF_bind_add_suc));
            tvAdd.setEnabled(true);
            tvTitle.setText(getString(R.string.RF_bind_suc));
            tvDes.setText(R.string.RF_bind_des_suc);
            imgFinger.setVisibility(View.GONE);
            imgRegistrationSuccess.setVisibility(View.VISIBLE);
            imgRegistrationSuccess.setImageResource(R.drawable.ic_registration_success);


        }

    }

    @OnClick({R.id.tv_add})
    public void onAdd() {

        // Matches the text that state 4 sets. After saveResult the button shows the success
        // string, so this tap opens the card details with rfModel instead of binding again.
        if (tvAdd.getText().equals(getString(R.string.RF_bind_add_suc))) {
            LoginContext.getInstance().gotoFingerDetails(context, 4, rfModel);
            finish();

        } else {
            // The button is disabled first so repeated taps cannot start another bind while this
            // one is running.
            updateState(3);

            // Search again unless the lock is already the connected device
            if (BleManager.a().o().size() > 0) {
                if (!("" + ((BleDevice) BleManager.a().o().get(0)).b()).equals(AppInfo.getIntence().getDevice_id())) {
                    BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
                }
            } else {
                BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
            }
            // Sent whether or not a new search was started above.
            BleLockController.init(context).sendSync0430();
        }
    }

    @OnClick({R.id.title_back_iv})
    public void onClick() {
        finish();
    }


    /**
     * Switches to the failure state first, then shows the message as a toast.
     */
    public void showError(String message) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(message);
    }


    public void onReset() {


    }

    /**
     * Here hiding the loading state means failure. Every caller in this class (lock onFail, lock
     * onError, showError) ends in state 2.
     */
    @Override
    public void disloading() {

        updateState(2);
    }

    /**
     * Sets the result under the "date" extra and shows success, but does not finish. The screen
     * stays open until the user taps the success button.
     */
    public void saveResult(RfModel rfModel) {
        this.rfModel = rfModel;
        // The same object is stored in the field, keyed with target and put into the result
        // intent, so the details screen and the caller see the same key.
        rfModel.setKey(target);
        // The result goes onto the launching intent under "date". The activity that called start
        // reads it when this screen finishes.
        setResult(RESULT_OK, getIntent().putExtra("date", this.rfModel));
        updateState(4);
    }
}
