/*
 * Lets the user edit a stored device's admin password, name and remark, then passes the edited
 * DeviceInfoEvent to the presenter. start opens the screen for a result and puts the device in the
 * "event" extra. initData reads that extra and fills the fields, so the screen only works when
 * launched with it. Text watchers keep the clear icons, the visibility toggle and the save button
 * in step with the field contents. onSave writes the fields back into the same device object
 * before handing it to the presenter. The remaining public methods toggle the loading layout, show
 * errors, or close the screen with RESULT_OK.
 */
package com.solretro.bluetooth.admin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.base.XSwipeBackActivity;

public class AddDeviceDetailsActivity extends XSwipeBackActivity<AddDeviceDetailsPresenter> {


    public static final int REQUEST_CODE = 10001;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_device_password)
    EditText etDevicePassword;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.psw_hint)
    ImageView pswHint;
    @BindView(R.id.btn_dele)
    Button btnDele;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.et_device_pos)
    EditText etDevicePos;
    @BindView(R.id.name_canel)
    ImageView nameCanel;
    @BindView(R.id.pos_canel)
    ImageView posCanel;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    /**
     * Read from the intent in initData; onSave changes this same object in place before handing it
     * to the presenter.
     */
    DeviceInfoEvent device;


    /**
     * Drops calls that come within 500 ms of the last accepted one, using the static
     * lastClickTime. Example: accepted at t=1000, a call at t=1300 returns (300 < 500), one at
     * t=1600 opens the screen. context must be an Activity, because it is cast to Activity to
     * start for a result.
     */
    public static void start(Context context, DeviceInfoEvent device) {
        if (System.currentTimeMillis() - lastClickTime < 500) return;
        lastClickTime = System.currentTimeMillis();
        Log.e("tag", "lunch=" + lastClickTime);
        ((Activity) context).startActivityForResult(new Intent(context, AddDeviceDetailsActivity.class).putExtra("event", device), 10000);
    }

    /**
     * Delegates so that creating the presenter happens in one place, createPresenter.
     */
    @Override
    public AddDeviceDetailsPresenter newP() {
        return createPresenter();
    }

    public AddDeviceDetailsPresenter createPresenter() {
        return new AddDeviceDetailsPresenter();
    }

    /**
     * Sets RESULT_OK with no data intent, so the caller learns only that the edit finished.
     */
    public void finishWithResult(DeviceInfoEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Hides the loading layout before the toast so the form is usable again after a failure.
     */
    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_details_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("设备管理");
        titleBackIv.setVisibility(View.VISIBLE);
        // The save button exists only while the password field is non-empty, so an empty password
        // can never be saved.
        etDevicePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etDevicePassword.getText().length() > 0) {
                    btnSave.setVisibility(View.VISIBLE);
                    pswCanel.setVisibility(View.VISIBLE);
                    pswHint.setVisibility(View.VISIBLE);
                } else {
                    // The icons use INVISIBLE and keep their space so the row does not shift; the
                    // save button uses GONE and is removed from layout.
                    pswCanel.setVisibility(View.INVISIBLE);
                    pswHint.setVisibility(View.INVISIBLE);
                    btnSave.setVisibility(View.GONE);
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
                if (s.length() > 0) {
                    nameCanel.setVisibility(View.VISIBLE);
                } else {
                    nameCanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDevicePos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    posCanel.setVisibility(View.VISIBLE);
                } else {
                    posCanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watchers above are registered first, so these setText calls fire them and the icons
        // and save button start in the state of the loaded values. Without the "event" extra,
        // device is null and the next line throws.
        device = (DeviceInfoEvent) getIntent().getSerializableExtra("event");
        etDevicePassword.setText(device.getAdminPwd());
        etDeviceName.setText(device.getName());
        etDevicePos.setText(device.getRemark());
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.psw_canel)
    public void onCanel() {
        etDevicePassword.setText("");
    }

    @OnClick(R.id.psw_hint)
    public void onHint() {
        // Only an input type exactly equal to the visible-password variation counts as shown; any
        // other type, including the layout's initial one, is switched to visible. Changing the
        // input type can move the cursor, so it is put back at the end.
        if (etDevicePassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etDevicePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etDevicePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        etDevicePassword.setSelection(etDevicePassword.length());
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // The password is stored untrimmed and only when it differs from the current one; name and
        // remark are always overwritten, trimmed.
        if (!etDevicePassword.getText().toString().equals(device.getAdminPwd())) {
            device.setAdminPwd(etDevicePassword.getText().toString());
        }
        device.setName(etDeviceName.getText().toString().trim());
        device.setRemark(etDevicePos.getText().toString().trim());
        // The outcome comes back through showLoading, showError or finishWithResult, not through a
        // return value.
        getP().handleDeviceInfo(device);
    }

    @OnClick({R.id.name_canel, R.id.pos_canel})
    public void onClear(View view) {
        switch (view.getId()) {
            case R.id.name_canel:
                etDeviceName.setText("");
                break;
            case R.id.pos_canel:
                etDevicePos.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Static, so the 500 ms window in start spans every launch in the process, not one instance.
     */
    static long lastClickTime;
}
