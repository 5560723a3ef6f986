/*
 * Provides the screen where a user enters a phone number to request a password-reset code. A text
 * watcher enables the submit button only at exactly 13 characters and reformats the input through
 * PhoneMasker. onNext strips spaces, validates the number with TextUtil.isMobile and asks
 * FindPwdPhonePresenter to request the code. The presenter then calls back showLoading, getSuc or
 * loadFail. getSuc hides the loading layout and navigates through LoginContext to the reset
 * screen. The views are assigned by FindPwdPhoneActivity_ViewBinding.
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

import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TextUtil;
import com.solretro.bluetooth.util.StatusBarUtil;

public class FindPwdPhoneActivity extends XSwipeBackActivity<FindPwdPhonePresenter> {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_find_name)
    EditText etFindName;
    @BindView(R.id.lin_find_name)
    LinearLayout linFindName;
    @BindView(R.id.btn_find)
    Button btnFind;
    /**
     * Text view inside the loading layout. Only the one-argument showLoading sets its text.
     */
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_find_pwd;
    }

    /**
     * Creates the FindPwdPhonePresenter whose getCode is called from onNext.
     */
    @Override
    public FindPwdPhonePresenter newP() {
        return new FindPwdPhonePresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.initStatusBar(this,true,true);
        // Sets a fixed title and shows the back icon, which calls finish through back().
        titleTv.setText("找回密码");
        titleBackIv.setVisibility(View.VISIBLE);
        etFindName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 13-character count includes any spaces in the field, because the spaces are
                // only removed later in onNext.
                if (s.length() == 13) {
                    btnFind.setEnabled(true);
                } else {
                    btnFind.setEnabled(false);
                }
                // Formatting runs after the enable check and receives the current text of the
                // field.
                PhoneMasker.formatPhone(etFindName, s.toString());
            }
        });
        // Swaps the underline drawable of the surrounding layout to reflect whether the field has
        // focus.
        etFindName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                linFindName.setBackground(getResources().getDrawable(R.drawable.textfield_line_focused));}else{
                    linFindName.setBackground(getResources().getDrawable(R.drawable.textfield_line_normal));

                }
            }
        });
    }


    @OnClick(R.id.find_canel)
    public void onClearEt(){
        // Clearing the field triggers afterTextChanged with length 0, which also disables the
        // submit button.
        etFindName.setText("");
    }
    @OnClick(R.id.btn_find)
    public void onNext(){
        // Removes spaces before validating, so a formatted entry is checked and sent as digits
        // only. An invalid number shows a fixed toast and sends no request.
        if (!TextUtil.isMobile(etFindName.getText().toString().replace(" ", ""))) {
            ToastUtil.show("手机号有误，请输入11位正确手机号");
        } else {
            getP().getCode(etFindName.getText().toString().replace(" ", ""));
        }
    }
    /**
     * Only starts the Activity; it passes no extras.
     */
    public static void lunch(Context context) {
        context.startActivity(new Intent(context, FindPwdPhoneActivity.class));
    }

    /**
     * Called by the presenter before the request. It leaves the message text as it was.
     */
    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Called by the presenter only when the response code is 0. The raw field text is passed on,
     * spaces included.
     */
    public void getSuc() {
        disloading();
        LoginContext.getInstance().gotoFindPwd(context, etFindName.getText().toString());
    }

    /**
     * Hides loading and shows either the server message or the presenter's fixed failure text.
     */
    public void loadFail(String msg) {
        disloading();
        ToastUtil.show(msg);
    }
}
