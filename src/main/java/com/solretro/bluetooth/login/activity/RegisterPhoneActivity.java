/*
 * First step of phone registration: accepts a phone number, masks it with spaces as it is typed,
 * and asks RegisterPhonePresenter to request a verification code. The register button is enabled
 * only at the masked length, and onNextReg re-checks the stripped number with TextUtil.isMobile
 * before calling the presenter. The presenter answers through showLoading, getSuc, loadFail or
 * loadFailtoLogin, and getSuc passes the masked number to LoginContext.gotoReg. The screen also
 * finishes itself when a LoginEvent reaches its subscription.
 */
package com.solretro.bluetooth.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.c.a;
import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.event.LoginEvent;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TextUtil;
import com.solretro.bluetooth.util.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

public class RegisterPhoneActivity extends XSwipeBackActivity<RegisterPhonePresenter> {

    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;


    @BindView(R.id.lin_register_name)
    LinearLayout linRegisterName;

    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    public static void lunch(Context context) {
        context.startActivity(new Intent(context, RegisterPhoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.initStatusBar(this, true, true);
        titleTv.setText("手机注册");
        titleBackIv.setVisibility(View.VISIBLE);
        // Subscribes before any user input, so a LoginEvent that arrives while this screen is open
        // closes it.
        ortherLoginSuc();
        etRegisterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 11 digits plus the two separating spaces of the masked number
                if (s.length() == 13) {
                    btnReg.setEnabled(true);
                } else {
                    btnReg.setEnabled(false);
                }
                // Runs after the length check, so that check sees the text as it stood when this
                // callback began.
                PhoneMasker.formatPhone(etRegisterName, s.toString());

            }
        });
        etRegisterName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linRegisterName.setBackground(getResources().getDrawable(R.drawable.textfield_line_focused));
                } else {
                    linRegisterName.setBackground(getResources().getDrawable(R.drawable.textfield_line_normal));

                }
            }
        });
    }

    private void ortherLoginSuc() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // finish() is not called on a destroyed screen.
        a.a().a(LoginEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent event) {
                        finish();
                    }
                });
    }

    @Override
    public RegisterPhonePresenter newP() {
        return new RegisterPhonePresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_reg)
    public void onNextReg() {
        // The mask's spaces are removed both for validation and for the request: a masked "123
        // 4567 8901" becomes "12345678901".
        if (!TextUtil.isMobile(etRegisterName.getText().toString().replace(" ", ""))) {
            ToastUtil.show("手机号有误，请输入11位正确手机号");
        } else {
            getP().getCode(etRegisterName.getText().toString().replace(" ", ""));
        }
    }

    @OnClick(R.id.reg_canel)
    public void onEditClear() {
        // Clearing the text fires the watcher, which disables the register button because a length
        // of 0 is not 13.
        etRegisterName.setText("");
    }

    @OnClick(R.id.tv_net)
    public void onClick() {
        LoginContext.getInstance().gotoTiKuan(this);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Variant used by the presenter: sets the given text in the loading label and makes the label
     * visible before showing the layout.
     */
    public void showLoading(String text) {
        idTvLoadingDialogText.setText(text);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }


    /**
     * Passes the field's text as shown, spaces included, to gotoReg.
     */
    public void getSuc() {
        disloading();
        LoginContext.getInstance().gotoReg(context, etRegisterName.getText().toString());
    }

    public void loadFail(String message) {
        disloading();
        ToastUtil.show(message);
    }


    /**
     * Reached for one specific result code from the presenter. If AppInfo's rand equals the empty
     * string, it only shows the server message; otherwise it shows its own notice and closes this
     * screen.
     */
    public void loadFailtoLogin(String message) {
        disloading();
        if ("".equals(AppInfo.getIntence().getRand())) {
            ToastUtil.show(message);
        } else {

            ToastUtil.show("手机号码已注册,直接返回登录已完成绑定");
            finish();
        }
    }
}
