/*
 * Runs the phone-and-password login screen and sends the user on once a login succeeds. initData
 * sets everything up. It finishes any live MainActivity and registers this activity with
 * ObservableManager so function() can toggle the loading overlay. It subscribes to WxLoginEvent
 * and LoginEvent until DESTROY, and tries an automatic login from a cached UserModel. Manual
 * logins go from onBtnLogin to the presenter, while showLoginSuccess, showLoginFail, autoLoginFail
 * and toRegister are the public entry points for a login's outcome. isAutoLogin is set only on the
 * cached-user path and cleared in showLoginSuccess, so only that path can lead to the gesture
 * check.
 */
package com.solretro.bluetooth.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.cache.ObjectCache;
import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.MiniApplication;
import com.solretro.bluetooth.base.XMainActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LoginState;
import com.solretro.bluetooth.login.event.LoginEvent;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.user.activity.whole.WholePatternCheckingActivity;
import com.solretro.bluetooth.user.event.WxLoginEvent;
import com.solretro.bluetooth.util.callback.Callback;
import com.solretro.bluetooth.util.observable.ObservableManager;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.StatusBarUtil;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;

public class LoginActivity extends XMainActivity<LoginAPresenter> implements Callback {
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.login_canel)
    ImageView loginCanel;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.psw_hint)
    ImageView pswHint;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;
    /**
     * True only between the cached-user restore in initData and the end of showLoginSuccess, which
     * reads it to choose between the gesture check and the main screen.
     */
    private boolean isAutoLogin = false;
    /**
     * Key under which this activity is registered with ObservableManager in initData and removed
     * in onDestroy; messages sent under it arrive in function().
     */
    public static final String FUNCTION_WITH_PARAM_AND_LOGIN = "FUNCTION_WITH_PARAM_AND_LOGIN";
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.lin_login_name)
    LinearLayout linLoginName;
    @BindView(R.id.lin_login_psw)
    LinearLayout linLoginPsw;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    /**
     * Time in milliseconds of the last back press that armed exit(); it starts at 0, so the first
     * press always arms because the current time minus 0 is far above 2000.
     */
    long time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Starts LoginActivity with a plain intent carrying no extras.
     */
    public static void lunch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.initStatusBar(this, false, false);
        StatusBarUtil.setStatusBarMode(false, this);
        // Finishing the static MainActivity instance leaves this screen in front; a successful
        // login opens the main screen again through LoginContext.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }

        // Registered before any login work starts so the loading overlay can be driven from
        // outside; onDestroy removes the same key so the activity is not left reachable after it
        // closes.
        ObservableManager.getInstance()
                .addObserver(FUNCTION_WITH_PARAM_AND_LOGIN, this);
        // Subscribed early so a WeChat auth code that arrives while this screen is alive reaches
        // the presenter.
        wxLogin();
        // Restore the cached user when a login secret was stored earlier
        if (!"".equals(SharedPref.getInstance(context).b("firstLogin_secret", ""))) {
            ObjectCache cache = ObjectCache.a(context);
            Object user = null;
            try {
                user = cache.a("user", (Object) null);
                if (user != null) {
                    UserModel userModel = (UserModel) user;
                    // Set before showLoginSuccess so that it can route to the gesture check
                    // instead of straight to the main screen.
                    isAutoLogin = true;
                    showLoginSuccess(userModel, SharedPref.getInstance(context).b("firstLogin_salt", ""));
                }
            } catch (Exception ex) {
                UserModel userInfoVO = (UserModel) user;
                isAutoLogin = true;
                showLoginSuccess(userInfoVO, SharedPref.getInstance(context).b("firstLogin_salt", ""));
            }
        }

        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etLoginName.length() > 0) {
                    loginCanel.setVisibility(View.VISIBLE);
                } else {
                    loginCanel.setVisibility(View.INVISIBLE);
                }


                // Login is enabled only when both fields have text; the password watcher applies
                // the same rule, so whichever field changed last decides the state.
                if (s.length() > 0 && !(etLoginPassword.getText().length() <= 0)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
                // 13 characters matches an 11-digit number with two separating spaces, which
                // onBtnLogin strips before sending; reaching that length moves focus to the
                // password field.
                if(s.length()==13){
                    etLoginPassword.requestFocus();
                }
                PhoneMasker.formatPhone(etLoginName, s.toString());
            }
        });
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear and show-password icons appear and disappear together, following
                // whether the password has text.
                if (etLoginPassword.getText().length() > 0) {
                    pswCanel.setVisibility(View.VISIBLE);
                    pswHint.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                    pswHint.setVisibility(View.INVISIBLE);
                }

                if (s.length() > 0 && !(etLoginName.getText().length() <= 0)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });


        // Focus swaps the row background; the clear icon shows only while focused and non-empty,
        // so leaving the field hides it even when text remains.
        etLoginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linLoginName.setBackground(getResources().getDrawable(R.drawable.textfield_login_focused));
                    if (etLoginName.length() > 0) {
                        loginCanel.setVisibility(View.VISIBLE);
                    } else {
                        loginCanel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    linLoginName.setBackground(getResources().getDrawable(R.drawable.textfield_login_normal));
                    loginCanel.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Same pattern as the name field, but both password icons are hidden when focus leaves.
        etLoginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etLoginPassword.length() > 0) {
                        pswCanel.setVisibility(View.VISIBLE);
                        pswHint.setVisibility(View.VISIBLE);
                    } else {
                        pswCanel.setVisibility(View.INVISIBLE);
                        pswHint.setVisibility(View.INVISIBLE);
                    }
                    linLoginPsw.setBackground(getResources().getDrawable(R.drawable.textfield_login_focused));
                } else {

                    linLoginPsw.setBackground(getResources().getDrawable(R.drawable.textfield_login_normal));
                    pswCanel.setVisibility(View.INVISIBLE);
                    pswHint.setVisibility(View.INVISIBLE);
                }

            }
        });
        ortherLoginSuc();
    }


    /**
     * Finishes this screen on any LoginEvent; bindUntilEvent(DESTROY) ends the subscription with
     * the activity so it does not outlive it.
     */
    private void ortherLoginSuc() {
        cn.droidlover.xdroidmvp.c.a.a()
                .a(LoginEvent.class)
                .compose(LoginActivity.this.<LoginEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent orderEven) {
                        finish();
                    }
                });
    }

    /**
     * Passes each WxLoginEvent's code to the presenter's WxLogin; this subscription also ends on
     * DESTROY.
     */
    private void wxLogin() {
        cn.droidlover.xdroidmvp.c.a.a()
                .a(WxLoginEvent.class)
                .compose(LoginActivity.this.<WxLoginEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WxLoginEvent>() {
                    @Override
                    public void accept(WxLoginEvent orderEven) {
                        getP().WxLogin(orderEven.getWxCode());
                    }
                });
    }


    /**
     * Reaches TabLayout's private mTabStrip by reflection and gives every tab equal width with
     * side margins converted from dp to pixels using the system display metrics. For example, at
     * density 3.0, leftDip 10 gives 30 px; the cast truncates, so 10.5 px becomes 10.
     */
    public void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        Field tabStrip = null;
        try {
            Class<?> tabLayout = tabs.getClass();

            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is zeroed so the margins alone set the spacing between tabs.
            child.setPadding(0, 0, 0, 0);

            // Width 0 with weight 1 splits the strip evenly among all tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @OnClick(R.id.btn_login)
    public void onBtnLogin() {

        // Spaces from the formatted display are removed before the number is sent.
        String phone = etLoginName.getText().toString().replace(" ", "");
        String psw = etLoginPassword.getText().toString();
        // Only emptiness is checked for the phone; the password must be 6 to 16 characters, so a
        // length of 5 or 17 shows the password toast and sends nothing.
        if (etLoginName.getText().toString().isEmpty()) {
            ToastUtil.show("手机号有误，请输入11位正确手机号 ");
        } else if (etLoginPassword.getText().toString().isEmpty() ||
                psw.length() < 6
                || psw.length() > 16) {
            ToastUtil.show("密码有误，请输入6~16位数字或密码");
        } else {
            // The fixed "10001" and AppInfo's getRand value go to the presenter unchanged along
            // with the credentials.
            getP().toLogin(phone, psw, "10001",AppInfo.getIntence().getRand());
        }


    }

    @OnClick(R.id.tv_reg)
    public void onReg() {
        LoginContext.getInstance().gotoRegPhone(context);
    }


    @OnClick(R.id.login_canel)
    public void onLoginCanel() {
        // Setting empty text fires the name watcher, which hides the clear icon and disables the
        // login button.
        etLoginName.setText("");
    }


    @OnClick(R.id.psw_canel)
    public void onPswCanel() {
        etLoginPassword.setText("");
    }


    @OnClick(R.id.psw_hint)
    public void onChangePsw() {
        Log.e("tag", etLoginPassword.getInputType() + "");
        // 144 is 0x90 in decimal, the type the else branch sets, so each tap toggles between 0x90
        // and 0x81; any other starting type goes to 0x90 first.
        if (etLoginPassword.getInputType() == 144) {
            etLoginPassword.setInputType(0x81);
        } else {
            etLoginPassword.setInputType(0x90);
        }
        // Puts the cursor back at the end of the text after the input type change.
        etLoginPassword.setSelection(etLoginPassword.length());
    }


    @OnClick(R.id.tv_findpwd)
    public void onFindPwd() {
        LoginContext.getInstance().gotoFindPhone(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObservableManager.getInstance().removeKey(FUNCTION_WITH_PARAM_AND_LOGIN);
    }

    @Override
    public Object function(Object[] param) {
        // param[0] is compared as text: "0" shows the overlay and any other value hides it; an
        // empty array throws ArrayIndexOutOfBoundsException.
        if (param[0].toString().equals("0")) {
            showLoading();
        } else {
            disloading();
        }
        return null;
    }

    /**
     * Tapping anywhere on either row moves focus into that row's field, which then triggers the
     * focus listeners set in initData.
     */
    @OnClick({R.id.lin_login_name, R.id.lin_login_psw})
    public void onLinFocue(View view) {
        switch (view.getId()) {
            case R.id.lin_login_name:
                etLoginName.requestFocus();
                break;
            case R.id.lin_login_psw:
                etLoginPassword.requestFocus();
                break;
        }
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Unlike showLoading(), this also fills and shows the message text; the no-argument form
     * leaves that text as it was.
     */
    public void showLoading(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showLoginFail(String message) {
        disloading();
        ToastUtil.show(message);
    }

    /**
     * Stores a fresh LoginState, the user's info and the salt in LoginContext. It opens the
     * gesture check only for an automatic login whose gesture_pwd_key lookup is non-empty, and the
     * main screen otherwise. In both cases it clears isAutoLogin and finishes this screen.
     */
    public void showLoginSuccess(UserModel data, String salt) {
        disloading();
        LoginContext.getInstance().setUserState(new LoginState());
        LoginContext.getInstance().setUserInfo(data.getUserInfo());
        LoginContext.getInstance().setSalt(salt);
        if(!"".equals(SharedPref.getInstance(this).b("gesture_pwd_key", ""))&&isAutoLogin){
            AppInfo.getIntence().setLoginOut(true);
            WholePatternCheckingActivity.start(this);
        }else{
            LoginContext.getInstance().gotoMainActivity(this);
        }
        isAutoLogin=false;



        finish();
    }

    public void toRegister() {
        ToastUtil.show("未绑定手机号，注册完成自动绑定微信");
        LoginContext.getInstance().gotoRegPhone(context);
    }

    public void autoLoginFail(String message) {
        disloading();
        // An empty message falls back to a generic failure toast.
        if ("".equals(message)) {
            ToastUtil.show("登录失败");
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public LoginAPresenter newP() {
        return new LoginAPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 4 is consumed (returns true) and goes to exit; every other key gets the default
        // handling.
        boolean handled = true;
        if (keyCode == 4) {
            exit();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    // A second back press within two seconds closes the app
    private void exit() {
        // Example: presses at 10,000 ms and 11,500 ms; the first arms because 10,000 - 0 > 2000,
        // and the second comes 1,500 ms later and calls removeALLActivity. A gap of 2,500 ms would
        // arm again instead.
        if ((System.currentTimeMillis() - time) > 2000) {
            time = System.currentTimeMillis();
            ToastUtil.show("再点击一次退出应用程序");
        } else {
            removeALLActivity();
        }
    }

    @Override
    public void removeALLActivity() {
        ((MiniApplication)getApplication()).removeALLActivity_();
    }


    /**
     * Sends a WeChat SendAuth request with fixed scope and state strings. The reply is not handled
     * here; wxLogin consumes codes that arrive as WxLoginEvent.
     */
    @OnClick(R.id.lin_wx_login)
    public void onWxLogin(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";

        WxApiManager.getInstance().getApi(getApplicationContext()).sendReq(req);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK opens the main screen, whatever the request code.
        if(resultCode==RESULT_OK){
            LoginContext.getInstance().gotoMainActivity(this);
        }

    }
}
