/*
 * Lets the user enter a password and hands it to AdminPswPresenter for checking, reporting the
 * outcome to whoever launched the screen for a result. start opens the screen with request code
 * 10003 and drops repeat launches. The text watcher keeps the clear icon and save button in step
 * with the input, and onClick passes the text to the presenter supplied by newP. showError and
 * onVerifySuccess both hide the loading overlay; onVerifySuccess also returns RESULT_OK and closes
 * the screen, while showLoading and showLoadingText bring the overlay up.
 */
package com.solretro.bluetooth.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.user.activity.whole.AdminPswPresenter;

public class AdminPswActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_device_password)
    EditText etDevicePassword;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    /**
     * The context must be an Activity, because it is cast to start for a result. Example: calls at
     * t=1000 ms and t=1300 ms open the screen once, because the rejected call leaves the stored
     * time at 1000; a call at t=1600 ms opens it again, since 600 ms have passed.
     */
    public static void start(Context context) {
        // ignore repeated launches within 500 ms
        if ((System.currentTimeMillis() - lastLaunchTime) < 500) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        Log.e("tag", "lunch=" + lastLaunchTime);
        Intent intent = new Intent(context, AdminPswActivity.class);
        ((Activity) context).startActivityForResult(intent, 10003);
    }


    public AdminPswPresenter createPresenter() {
        return new AdminPswPresenter();
    }

    public void showError(String msg) {
        disloading();
        ToastUtil.show(msg);
    }

    /**
     * The launcher sees RESULT_OK for request 10003 only through this path; leaving via onBack
     * finishes without a result, which Android reports as cancelled.
     */
    public void onVerifySuccess() {
        disloading();
        setResult(RESULT_OK);
        finish();
    }

    public void showLoadingText(String text) {
        idTvLoadingDialogText.setText(text);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }


    /**
     * Static, so the timestamp is shared by all instances and debounces start across the process;
     * it starts at 0, so the first call always passes.
     */
    static long lastLaunchTime;

    @Override
    public int getLayoutId() {
        return R.layout.psw_admin_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("密码验证");
        titleBackIv.setVisibility(View.VISIBLE);
        tvName.setText("密码");
        etDevicePassword.setHint(getString(R.string.edit_tips_pwd));
        etDevicePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One character shows the clear icon but leaves save disabled, and save needs at
                // least two: "a" keeps it greyed out, while "ab" enables it. Emptying the field
                // hides the icon as INVISIBLE, so the row keeps its width.
                if (s.length() > 0) {
                    pswCanel.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                }
                if (s.length() > 1) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);

                }
            }
        });
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.psw_canel)
    public void onCanel() {
        etDevicePassword.setText("");
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        if (etDevicePassword.getText().length() == 0) {
            ToastUtil.show("密码不能为空!");
            return;
        }
        ((AdminPswPresenter) getP()).verifyPassword(etDevicePassword.getText().toString());
    }

}
