/*
 * Runs the reset-password screen: it shows the phone number passed in through lunch, runs a
 * 60-second resend countdown, and sends the code and new password through FindpwdPresenter. Text
 * watchers keep the submit button enabled only while both fields hold text, and focus listeners
 * swap each field's underline drawable. The countdown state (timer, recLen, isFirst) is shared by
 * startTime, the timer task and the back and success paths, which cancel the timer before leaving.
 * The presenter reports back through showLoading, disloading, showRegeditSuc and registerFail.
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
import com.solretro.bluetooth.util.StatusBarUtil;
import com.solretro.bluetooth.util.TextUtil;

import java.util.Timer;
import java.util.TimerTask;

public class FindpwdActivity extends XSwipeBackActivity<FindpwdPresenter>  {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.reg_again)
    TextView regAgain;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.lin_register_code)
    LinearLayout linRegisterCode;
    @BindView(R.id.lin_register_password)
    LinearLayout linRegisterPassword;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    /**
     * Seconds left in the resend countdown; each tick lowers it by one, and it is put back to 60
     * when the countdown ends.
     */
    private int recLen = 60;
    @Override
    public int getLayoutId() {

        return R.layout.activity_find_pwd;
    }
    /**
     * True only until the first startTime call, so the countdown started from initData does not
     * request a code, while every later start does.
     */
    boolean isFirst=true;
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.initStatusBar(this, true, true);
        titleTv.setText("找回密码");
        titleBackIv.setVisibility(View.VISIBLE);
        // The raw extra is kept with its spaces; they are stripped only when the phone is sent to
        // the presenter.
        phone = getIntent().getStringExtra("phone");

        tvPhone.setText(getIntent().getStringExtra("phone"));
        startTime();
        etRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers run the same check because a change in either field can flip the
                // button; for example, code "1234" with an empty password leaves the button
                // disabled.
                if (etRegisterCode.getEditableText().length() > 0 && etRegisterPassword.getEditableText().length() > 0) {
                    btnReg.setEnabled(true);

                } else {
                    btnReg.setEnabled(false);
                }
            }
        });
        etRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etRegisterCode.getEditableText().length() > 0 && etRegisterPassword.getEditableText().length() > 0) {
                    btnReg.setEnabled(true);
                } else {
                    btnReg.setEnabled(false);
                }
                // The clear icon is set INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                if (etRegisterPassword.length() > 0) {
                    pswCanel.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                }

            }
        });
        etRegisterCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    linRegisterCode.setBackground(getResources().getDrawable(R.drawable.textfield_line_focused));

                } else {
                    linRegisterCode.setBackground(getResources().getDrawable(R.drawable.textfield_line_normal));
                }
            }
        });
        etRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    linRegisterPassword.setBackground(getResources().getDrawable(R.drawable.textfield_line_focused));

                } else {
                    linRegisterPassword.setBackground(getResources().getDrawable(R.drawable.textfield_line_normal));
                }
            }
        });
    }

    @Override
    public FindpwdPresenter newP() {
        return new FindpwdPresenter();
    }



    Timer timer;

    @OnClick(R.id.title_back_iv)
    public void back() {
        // timer is null only if startTime never ran; cancelling it stops the task from touching
        // views after finish.
        if(timer!=null){
            timer.cancel();
        }
        finish();
    }

    @OnClick(R.id.psw_canel)
    public void onClear() {
        // Clearing the text fires the password watcher, which disables the button and hides this
        // icon.
        etRegisterPassword.setText("");
    }

    @OnClick(R.id.btn_reg)
    public void onReg() {
        // The checks run in order and stop at the first failure, so only one toast is shown: empty
        // code first, then a length outside 6 to 16 (a 5-character password fails here), then any
        // Chinese character.
        if (etRegisterCode.getEditableText().length() == 0) {
            ToastUtil.show("验证码有误，请仔细查看短信");
            return;
        }
        if (etRegisterPassword.getEditableText().length() < 6 || etRegisterPassword.getEditableText().length() > 16 || etRegisterCode.getEditableText().length() == 0) {
            ToastUtil.show("密码有误，请输入6~16位数字或密码");
            return;
        }
        if(TextUtil.containsChinese(etRegisterPassword.getEditableText().toString())){
            ToastUtil.show("密码中不能有中文");
            return;
        }
        // Spaces are removed from the phone before sending, so "12 34" goes out as "1234".
        getP().findPwds(phone.replace(" ",""),etRegisterCode.getText().toString(),etRegisterPassword.getText().toString());

    }

    @OnClick(R.id.reg_again)
    public void onRegAnain() {
        startTime();
    }
    String phone;
    /**
     * Runs on the Timer's background thread, so each tick posts its view updates to the UI thread
     * through context.
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    // The first tick runs at once and shows 59, and later ticks count down to 0.
                    // The tick that reaches -1 cancels the timer, restores the plain label and
                    // colour, enables the button and resets recLen to 60, which makes about 60
                    // seconds in all.
                    recLen--;
                    regAgain.setText("重新发送(" + recLen + ")");
                    regAgain.setTextColor(getResources().getColor(R.color.gray2));
                    if (recLen < 0) {
                        timer.cancel();
                        regAgain.setText("重新发送");
                        regAgain.setEnabled(true);
                        regAgain.setTextColor(getResources().getColor(R.color.send_again));
                        recLen = 60;
                    }
                }
            });
        }
    }

    /**
     * Disabling regAgain here keeps it unclickable until the countdown enables it again, so a
     * second Timer cannot be started from that button while one is running.
     */
    private void startTime( ) {

        // Request a new code on every start except the first one
        if(!isFirst){
            getP().getCode(phone.replace(" ",""));
        }
        isFirst=false;
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms update the label at once and then once a second.
        timer.schedule(new RequestTimerTask(), 0, 1000);
        regAgain.setEnabled(false);

    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }
    /**
     * Called by the presenter when the server returns code 0; it cancels the countdown before
     * opening LoginActivity and closing this screen.
     */
    public void showRegeditSuc(){
        disloading();
        ToastUtil.show("设置新密码成功");
        if(timer!=null){
            timer.cancel();
        }
        startActivity(new Intent(this,LoginActivity.class));
        finish();

    }
    /**
     * Shows the message the presenter chose: either the server's own text or a fixed
     * network-failure line.
     */
    public void registerFail(String msg){
        disloading();
        ToastUtil.show(msg);
    }
    /**
     * Entry point for callers; the phone passed here is what initData reads back from the "phone"
     * extra.
     */
    public static void lunch(Context context,String phone){
        context.startActivity(new Intent(context,FindpwdActivity.class).putExtra("phone",phone));
    }
}
