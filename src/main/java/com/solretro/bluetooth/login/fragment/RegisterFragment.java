/*
 * Registration form fragment with a code button that runs a 60-second countdown. onValid checks
 * the phone number, starts a Timer task that updates the button text once per second on the UI
 * thread, disables the button and asks RegisterPresenter for a code; onRegister checks the fields
 * and forwards them to regedit. The timer, the seconds left in recLen and the button state are
 * shared by the task and the fragment; the timer is stopped when registration succeeds and when
 * the view is destroyed, which also resets recLen.
 */
package com.solretro.bluetooth.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LoginState;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.util.TextUtil;
import com.solretro.bluetooth.util.observable.ObservableManager;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterFragment extends XFragment<RegisterPresenter> {
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.et_user_verificate)
    EditText etUserVerificate;
    @BindView(R.id.btn_ver)
    TextView btnVer;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * A new Timer is made for each valid code request; it is null before the first request and
     * after onDestroyView.
     */
    Timer timer;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    /**
     * Seconds left in the countdown; 60 while idle.
     */
    private int recLen=60;
    class RequestTimerTask extends TimerTask {
        // 每秒更新获取验证码按钮的倒计时
        @Override
        public void run() {
            // Timer ticks run on their own thread, so all view work and every change to recLen are
            // posted to the UI thread.
            context.runOnUiThread(
                    new Runnable(){
                        @Override
                        public void run() {
                           // Trace: the first tick, run at once, shows 59; the 61st tick makes
                           // recLen -1, so the countdown text is replaced by the retry text, the
                           // button is enabled again, and recLen goes back to 60.
                           recLen--;
                            btnVer.setText(recLen+"秒后重新获取");
                            btnVer.setTextSize(12);
                            if (recLen<0)
                            {
                                // A cancelled Timer cannot be reused, which is why onValid makes a
                                // new one each time.
                                timer.cancel();
                                btnVer.setText("重新获取");
                                btnVer.setEnabled(true);
                                btnVer.setTextSize(14);
                                recLen=60;
                            }
                        }
                    }
            );

        }

    }


    public void showRegeditSuc(UserModel model,String  mobile) {
        disloading();
        ToastUtil.show("注册成功");
        LoginContext.getInstance().setUserState(new LoginState());
        LoginContext.getInstance().setUserInfo(model.getUserInfo());
        LoginContext.getInstance().gotoMainActivity(getContext());

        // The timer is null if no code was ever requested.
        if (timer!=null)
            timer.cancel();
        getActivity().finish();
    }

    public void showRegeditFail(String msg) {

        disloading();
        ToastUtil.show(msg);
    }
    public void showLoading() {
        ObservableManager.getInstance().call("FUNCTION_WITH_PARAM_AND_LOGIN", new Object[]{"0"});
    }

    public void disloading() {
        ObservableManager.getInstance().call("FUNCTION_WITH_PARAM_AND_LOGIN", new Object[]{"1"});
    }



    @OnClick(R.id.btn_ver)
    public void onValid() {
        Editable mobileNum = etUserPhone.getEditableText();
        if (mobileNum.length() == 0) {
            ToastUtil.show("手机号不能为空");
        } else {
            boolean isPhone = TextUtil.isMobile(mobileNum.toString());
            if (!isPhone) {
                ToastUtil.show("非法手机号码");
            } else {

                // Ticks start at once and repeat every 1000 ms; the button is disabled below, so
                // it cannot start a second countdown while this one runs.
                timer=new Timer();
                timer.schedule(new RequestTimerTask(),0,1000);
//                1.判断手机号
//                2.发送验证码
                btnVer.setEnabled(false);
                getP().getCode(mobileNum.toString() );

            }
        }
    }

    @Override
    public RegisterPresenter newP() {
        return new RegisterPresenter();
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps ticks from reaching btnVer after the view is gone, and
        // recLen is reset so a new view starts again at 60.
        if (timer!=null) {
            timer.cancel();
            timer=null;
        }
        recLen=60;
        super.onDestroyView();
    }

    @OnClick(R.id.btn_register)
    public void onRegister() {
        Editable password = etUserPassword.getEditableText();

        // Checks run in order and only the first failing one is reported; the password must be 6
        // to 18 characters, so 5 or 19 characters are rejected.
        if (etUserPhone.getEditableText().length()==0)
        {
            ToastUtil.show("手机号不能为空");
        }else if (etUserPassword.getEditableText().length()==0)
            ToastUtil.show("密码不能为空");
        else if (etUserVerificate.length()==0)
            ToastUtil.show("验证码不能为空");
        else if (password.length() == 0)
            ToastUtil.show("密码不能为空");
        else if (password.length() < 6 || password.length() > 18) {
            ToastUtil.show("密码长度不符合");

        } else

            getP().regedit(etUserPhone.getText().toString(),etUserVerificate.getText().toString(),password.toString());
    }


}
