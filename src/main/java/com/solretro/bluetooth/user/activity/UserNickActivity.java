/*
 * Lets the user edit a nickname and passes it to UserNickPresenter.updateNickname when save is
 * pressed. A text watcher shows the clear icon whenever there is text and enables save only for
 * two or more characters. start opens the screen for result with request code 10003 and ignores
 * calls made within 500 ms of the previous launch. onSaveSuccess and saveNick both return
 * RESULT_OK. saveNick also stores the name in LoginContext's user info and puts it in the result
 * under "nick".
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
import com.solretro.bluetooth.login.LoginContext;

public class UserNickActivity extends XSwipeBackActivity<UserNickPresenter> {
    @Override
    public UserNickPresenter newP() {
        return createPresenter();
    }

    public UserNickPresenter createPresenter() {
        return new UserNickPresenter();
    }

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
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    @BindView(R.id.tv_name)
    TextView tvName;

    public static void start(Context context) {
        // lastLaunchTime is static, so the guard spans all callers in the process. It starts at 0,
        // so the first call passes. Example: a call at t and another at t+300 ms; the second
        // returns without launching.
        if (System.currentTimeMillis() - lastLaunchTime < 500) {
            //不足500ms不重新启动页面
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        Log.e("tag","lunch="+lastLaunchTime);
        Intent intent = new Intent(context, UserNickActivity.class);
        ((Activity) context).startActivityForResult(intent, 10003);
    }

    static long lastLaunchTime;


    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        // Only an empty field is rejected here. A single character passes this check, but the
        // watcher keeps the save button disabled below two characters.
        if (etDevicePassword.getText().length() == 0) {
            ToastUtil.show("昵称不能为空!");
        } else {
            getP().updateNickname(etDevicePassword.getText().toString());
        }
    }


    public void showError(String message) {
        disloading();
        ToastUtil.show(message);
    }

    public void onSaveSuccess() {
        disloading();
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.psw_canel)
    public void onClear() {
        etDevicePassword.setText("");
    }


    @Override
    public int getLayoutId() {
        return R.layout.nick_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("昵称");
        tvName.setText("名称");
        etDevicePassword.setHint(getString(R.string.nick));
        titleBackIv.setVisibility(View.VISIBLE);
        etDevicePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etDevicePassword.getText().length() > 0) {
                    pswCanel.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                }
                // Example: "a" shows the clear icon but leaves save disabled, while "ab" enables
                // it.
                if (etDevicePassword.getText().length() > 1) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void showMessage(String message) {
        disloading();
        ToastUtil.show(message);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void saveNick() {
        disloading();
        // Updates the user info held by LoginContext with the field's current text before the
        // result is set.
        LoginContext.getInstance().getUserInfo().setNickName(etDevicePassword.getText().toString());
        // getIntent() is reused as the result intent, with the nickname added under "nick".
        setResult(Activity.RESULT_OK, getIntent().putExtra("nick", etDevicePassword.getText().toString()));
        finish();
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }
}
