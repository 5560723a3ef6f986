/*
 * Second step of phone registration: shows the phone number passed in the launching Intent, runs a
 * resend countdown, and collects an SMS code and a password before handing them to
 * RegisterPresenter. initData reads the phone extra and starts the first countdown. Text watchers
 * keep the register button enabled only while both fields are non-empty, and onReg validates the
 * input before calling regedit. The presenter reports back through showLoading, disloading,
 * showRegeditSuc and loadFail. The timer field is shared by startTime, the timer task, onDestroy
 * and showRegeditSuc, and each of them except startTime may cancel it.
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
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LoginState;
import com.solretro.bluetooth.login.event.LoginEvent;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.util.StatusBarUtil;
import com.solretro.bluetooth.util.TextUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends XSwipeBackActivity<RegisterPresenter> {

    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;


    @BindView(R.id.lin_register_code)
    LinearLayout linRegisterCode;
    @BindView(R.id.lin_register_password)
    LinearLayout linRegisterPassword;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    /**
     * Replaced by each startTime call; cancelled when the countdown runs out, on success and in
     * onDestroy.
     */
    Timer timer;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.reg_again)
    TextView regAgain;
    /**
     * Phone as received, possibly containing spaces; both requests strip them with replace(" ",
     * "") before sending.
     */
    String phone = "";
    /**
     * Cleared by the first startTime call, so every later call also sends a code request.
     */
    boolean isFirst = true;

    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;

    /**
     * Stores the phone under the "phone" extra key, which initData reads back.
     */
    public static void lunch(Context context, String phone) {
        context.startActivity(new Intent(context, RegisterActivity.class).putExtra("phone", phone));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.initStatusBar(this, true, true);
        titleTv.setText("手机注册");
        titleBackIv.setVisibility(View.VISIBLE);
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        // Disables the resend link for the first countdown as soon as the screen opens.
        startTime();
        etRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both watchers apply the same rule, so the button follows the latest state of
                // both fields: code "1234" with an empty password leaves it disabled.
                if (etRegisterCode.getEditableText().length() > 0
                        && etRegisterPassword.getEditableText().length() > 0) {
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


                if (etRegisterCode.getEditableText().length() > 0
                        && etRegisterPassword.getEditableText().length() > 0) {
                    btnReg.setEnabled(true);
                } else {
                    btnReg.setEnabled(false);
                }

                // INVISIBLE rather than GONE keeps the clear icon's space, so the row does not
                // shift as the field empties.
                if (etRegisterPassword.length() > 0) {

                    pswCanel.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                }

            }
        });


        // Swaps the underline drawable of the surrounding row to show which field has focus.
        etRegisterCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linRegisterCode.setBackground(getResources().getDrawable(R.drawable.textfield_line_focused));
                } else {
                    linRegisterCode.setBackground(getResources().getDrawable(R.drawable.textfield_line_normal));

                }
            }
        });

        etRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linRegisterPassword.setBackground(getResources().getDrawable(R.drawable.textfield_line_focused));
                } else {
                    linRegisterPassword.setBackground(getResources().getDrawable(R.drawable.textfield_line_normal));

                }
            }
        });


    }

    @Override
    public RegisterPresenter newP() {
        return new RegisterPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // timer is null only if startTime never ran; cancelling it stops the task from posting UI
        // updates after the activity is destroyed.
        if (null != timer) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The checks run in order and stop at the first failure: empty code, then password length
     * outside 6 to 16, then Chinese characters. Only input that passes all three
     * reaches the presenter.
     */
    @OnClick(R.id.btn_reg)
    public void onReg() {
        if (etRegisterCode.getEditableText().length() == 0) {
            ToastUtil.show("验证码有误，请仔细查看短信");
            return;
        }
        if (etRegisterPassword.getEditableText().length() < 6 || etRegisterPassword.getEditableText().length() > 16 || etRegisterCode.getEditableText().length() == 0) {
            ToastUtil.show("密码有误，请输入6~16位数字或密码");
            return;
        }
        if (TextUtil.containsChinese(etRegisterPassword.getEditableText().toString())) {
            ToastUtil.show("密码中不能有中文");
        } else {
            // Spaces are stripped from the phone, but the code and password are sent exactly as
            // typed.
            getP().regedit(phone.replace(" ", ""), etRegisterCode.getText().toString(), etRegisterPassword.getText().toString());
        }
    }

    @OnClick(R.id.reg_again)
    public void onRegAnain() {
        startTime();
    }

    private void startTime() {
        // the first countdown follows the code already requested on the previous screen
        if (!isFirst) {
            getP().getCode(phone.replace(" ", ""));
        }
        isFirst = false;

        timer = new Timer();
        // With zero delay the first tick fires immediately, and later ticks follow once per second
        // on the Timer's own thread.
        timer.schedule(new RequestTimerTask(), 0, 1000);
        regAgain.setEnabled(false);
    }

    /**
     * Counts recLen down once per second. run() executes on the Timer thread, so all view updates
     * are posted to the UI thread through runOnUiThread.
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The decrement comes before the display. Starting from 60, the first tick
                    // shows 59. The tick that reaches -1 is overwritten at once by the plain
                    // label, so the visible count runs from 59 down to 0.
                    recLen--;
                    regAgain.setText("重新发送(" + recLen + ")");
                    regAgain.setTextColor(getResources().getColor(R.color.gray2));
                    if (recLen < 0) {
                        timer.cancel();
                        regAgain.setText("重新发送");
                        regAgain.setEnabled(true);
                        regAgain.setTextColor(getResources().getColor(R.color.send_again));
                        // Reset so that the next startTime counts from 60 again.
                        recLen = 60;
                    }
                }
            });
        }
    }

    /**
     * Seconds left in the countdown; it is changed only inside the UI-thread runnable of
     * RequestTimerTask.
     */
    private int recLen = 60;

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {

        loadingDataLayout.setVisibility(View.GONE);
    }


    /**
     * Called after a successful registration. It records a LoginState and the returned user info
     * in LoginContext, asks LoginContext to open the main activity, stops the countdown, passes a
     * new LoginEvent to a.a(), and then closes this screen.
     */
    public void showRegeditSuc(UserModel model, String phone) {
        disloading();
        ToastUtil.show("登录成功");
        LoginContext.getInstance().setUserState(new LoginState());
        LoginContext.getInstance().setUserInfo(model.getUserInfo());
        LoginContext.getInstance().gotoMainActivity(context);
        if (null != timer) {
            timer.cancel();
        }
        a.a().a(new LoginEvent());
        finish();

    }

    /**
     * Hides the loading layout before showing the message, so the form is usable again.
     */
    public void loadFail(String message) {
        disloading();
        ToastUtil.show(message);
    }


}
