/*
 * Login form fragment: the login button passes the entered name and password to
 * LoginPresenter.toLogin, which calls back showLoginSuccess or showLoginFail. Loading is not drawn
 * here; showLoading and disloading send "0" or "1" through ObservableManager on the
 * FUNCTION_WITH_PARAM_AND_LOGIN key to whatever listens there. On success the session is marked
 * logged in, user info is stored, the main screen opens, and the host activity finishes.
 */
package com.solretro.bluetooth.login.fragment;

import android.os.Bundle;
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
import com.solretro.bluetooth.util.observable.ObservableManager;

public class LoginFragment extends XFragment<LoginPresenter> {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    TextView tvFindpwd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void showLoading() {
        ObservableManager.getInstance().call("FUNCTION_WITH_PARAM_AND_LOGIN", new Object[]{"0"});
    }

    public void disloading() {
        ObservableManager.getInstance().call("FUNCTION_WITH_PARAM_AND_LOGIN", new Object[]{"1"});
    }

    public void showLoginSuccess(UserModel model, String phone) {

        // The loading signal is ended before navigating, since the host activity is finished right
        // after.
        disloading();
        LoginContext.getInstance().setUserState(new LoginState());
        LoginContext.getInstance().setUserInfo(model.getUserInfo());
        LoginContext.getInstance().gotoMainActivity(getContext());
        getActivity().finish();

    }

    public void showLoginFail(String msg) {
        disloading();
        // An empty message, which the presenter passes for network errors, falls back to a generic
        // failure toast; otherwise the server's message is shown.
        if ("".equals(msg)) {
            ToastUtil.show("登录失败");
        } else {
            ToastUtil.show(msg);
        }
    }


    @OnClick(R.id.btn_login)
    public void onClick() {
        // Both values are passed as typed, without trimming or empty checks.
        getP().toLogin(etLoginName.getText().toString(), etLoginPassword.getText().toString());

    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @OnClick(R.id.tv_findpwd)
    public void onFindPwd() {
    }
}
