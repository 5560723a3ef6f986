/*
 * Handles password and WeChat login for LoginActivity. Each method builds a request body with
 * RequestBuilder, posts it as JSON through ApiClient, and binds the call to the activity's
 * lifecycle. On a zero response code, both store the returned secret and RequestBuilder's salt in
 * SharedPref, pass the user model to ObjectCache under "user", and call showLoginSuccess; other
 * codes and network errors go to showLoginFail. WeChat login adds one case: code -1 stores the
 * returned rand in AppInfo and sends the user to registration.
 */
package com.solretro.bluetooth.login.activity;

import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginAPresenter extends XPresent<LoginActivity> {
    /**
     * buildRsaRequest receives the username and the Codec.d.b form of the password, followed by
     * code and rand.
     */
    public void toLogin(String name, String psw, String code, String rand){

        // Only this path shows a loading message; WxLogin shows none.
        getV().showLoading("正在登录，请稍后..");
        String data= RequestBuilder.buildRsaRequest(getV().getApplicationContext(), name, Codec.d.b(psw),code,rand);
        ApiClient.getApiService().login(RequestBody.create(MediaType.parse("application/json"), data)).compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().showLoginFail("登录失败,请稍后重试...");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showLoginFail("登录失败,请稍后重试...");
                    }

                    @Override
                    public void onNext(final UserModel model) {

                        if (model.getCode() == 0) {
                            // The values are stored under the keys firstLogin_secret and
                            // firstLogin_salt; the salt is the same RequestBuilder.getSalt2 value
                            // handed to showLoginSuccess.
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getApplicationContext()).putString("firstLogin_secret",model.getSecret());
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getApplicationContext()).putString("firstLogin_salt",RequestBuilder.getSalt2());
                            cn.droidlover.xdroidmvp.cache.ObjectCache.a(getV().getApplicationContext()).a("user",model);
                            ToastUtil.show("登录成功");
                            getV().showLoginSuccess(model,RequestBuilder.getSalt2());
                        } else {
                            getV().showLoginFail(model.getMsg());

                        }
                    }
                });
    }

    public void WxLogin(String code) {
        // The code parameter is the only input here; the request body is built from it and the
        // application context.
        String data = RequestBuilder.buildCodeRequest(getV().getApplicationContext(),code);
        ApiClient.getApiService().wxLogin(RequestBody.create(MediaType.parse("application/json"), data)).compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().showLoginFail("微信登录失败，请稍后重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showLoginFail("微信登录失败，请稍后重试");
                    }

                    @Override
                    public void onNext(final UserModel model) {
                        if (model.getCode() == 0) {
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getApplicationContext()).putString("firstLogin_secret",model.getSecret());
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getApplicationContext()).putString("firstLogin_salt",RequestBuilder.getSalt2());
                            cn.droidlover.xdroidmvp.cache.ObjectCache.a(getV().getApplicationContext()).a("user",model);
                            ToastUtil.show("登录成功");
                            getV().showLoginSuccess(model,RequestBuilder.getSalt2());
                        } else if (model.getCode() == -1) {
                            AppInfo.getIntence().setRand(model.getRand());
                            getV().toRegister();
                        } else {
                            // Any other non-zero code shows the server's own message.
                            getV().showLoginFail(model.getMsg());
                        }
                    }
                });

    }
}
