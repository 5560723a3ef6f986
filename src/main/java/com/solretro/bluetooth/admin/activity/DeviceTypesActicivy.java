/*
 * Lets the user pick one of three device types from radio rows and returns the choice to the
 * caller. launch throttles repeated starts and passes in the current type, and initData checks the
 * matching radio button. A row click writes the chosen index and its name from AppInfo.lockTyepe
 * into the result intent, then finishes.
 */
package com.solretro.bluetooth.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;

public class DeviceTypesActicivy extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.checkbox_fingerprint)
    RadioButton checkboxFingerprint;
    @BindView(R.id.checkbox_face)
    RadioButton checkboxFace;
    @BindView(R.id.checkbox_blue)
    RadioButton checkboxBlue;
    @BindView(R.id.tv_type_fingerprint)
    TextView tvTypeFingerprint;
    @BindView(R.id.tv_type_face)
    TextView tvTypeFace;
    @BindView(R.id.tv_type_blue)
    TextView tvTypeBlue;
    /**
     * Static, so the 500 ms throttle applies across all callers for the life of the process.
     */
    static long lastLaunchTime = 0;

    public static void launch(Activity activity, int type) {
        // A call less than 500 ms after the last accepted one is dropped: a launch at 1000 ms
        // followed by one at 1300 ms starts only the first. Results come back under request code
        // 10001.
        if (System.currentTimeMillis() - lastLaunchTime >= 500) {
            lastLaunchTime = System.currentTimeMillis();
            Log.e("tag", "lunch=" + lastLaunchTime);
            activity.startActivityForResult(new Intent(activity, DeviceTypesActicivy.class).putExtra("type", type),
                    10001);
        }
    }

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_types;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("设备类型");
        titleBackIv.setVisibility(View.VISIBLE);
        tvTypeFingerprint.setText(AppInfo.lockTyepe[0]);
        tvTypeFace.setText(AppInfo.lockTyepe[1]);
        tvTypeBlue.setText(AppInfo.lockTyepe[2]);
        // A missing extra defaults to 0. Type 0 checks fingerprint, 1 checks face, and any other
        // value, such as 2 or 7, checks blue.
        if (getIntent().getIntExtra("type", 0) == 0) {
            checkboxFingerprint.setChecked(true);
            checkboxFace.setChecked(false);
            checkboxBlue.setChecked(false);
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            checkboxFingerprint.setChecked(false);
            checkboxFace.setChecked(true);
            checkboxBlue.setChecked(false);
        } else {
            checkboxFingerprint.setChecked(false);
            checkboxFace.setChecked(false);
            checkboxBlue.setChecked(true);
        }
    }


    @OnClick({R.id.title_back_iv})
    public void onBack() {
        finish();
    }

    @OnClick({R.id.lin_fingerprint, R.id.lin_face, R.id.lin_blue})
    public void onCheck(View view) {
        // type starts at 0, so the fingerprint row needs no assignment. Each row checks its own
        // button and clears the other two, skipping that work if its button is already checked.
        int type = 0;
        switch (view.getId()) {
            case R.id.lin_fingerprint:
                if (!checkboxFingerprint.isChecked()) {
                    checkboxFingerprint.setChecked(true);
                    checkboxFace.setChecked(false);
                    checkboxBlue.setChecked(false);
                }
                break;
            case R.id.lin_face:
                if (!checkboxFace.isChecked()) {
                    checkboxFace.setChecked(true);
                    checkboxFingerprint.setChecked(false);
                    checkboxBlue.setChecked(false);
                }
                type = 1;
                break;
            case R.id.lin_blue:
                if (!checkboxBlue.isChecked()) {
                    checkboxFace.setChecked(false);
                    checkboxFingerprint.setChecked(false);
                    checkboxBlue.setChecked(true);
                }
                type = 2;
                break;
        }
        // The launching intent is reused as the result, so it keeps the original extras, with
        // "type" overwritten by the new index. Tapping the face row, for example, returns type 1
        // and lockTyepe[1].
        setResult(RESULT_OK, getIntent().putExtra("type_name", AppInfo.lockTyepe[type]).putExtra("type", type));
        finish();
    }
}
