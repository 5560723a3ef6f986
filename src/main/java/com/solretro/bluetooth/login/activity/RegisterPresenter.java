/*
 * Presenter for RegisterActivity that makes two network calls: getCode sends a request built from
 * the mobile number to the register endpoint, and regedit sends mobile, password, code and the
 * AppInfo rand value to registerCode. Both pipelines go through XApi.g() and are bound to the
 * activity's DESTROY event, so the stream ends once the activity is destroyed. Results reach the
 * view only through its callbacks: loadFail for any failure, and showRegeditSuc after a
 * registration succeeds and the session data has been stored.
 */
package com.solretro.bluetooth.login.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends XPresent<RegisterActivity> {

    //    获取验证码
    public void getCode(String  mobile) {

        // The request body is a JSON string from RequestBuilder; it is logged before sending.
        String data = RequestBuilder.buildMobileRequest( mobile);
        Log.e("tag",data);
        ApiClient.getApiService().register(
                RequestBody.create(MediaType.parse("application/json"),  data)
        )
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().loadFail("发送验证码失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(BaseModel model) {
                       // Only a nonzero code counts as failure, and the server's own message is
                       // shown; a code of 0 needs no view update here.
                       if (model.getCode() !=0)
                           getV().loadFail(model.getMsg());
                    }
                });
    }
    //    注册
    public void regedit(String mobile, String password, String randNum) {
        // Loading starts before the request; every outcome below ends in either loadFail or
        // showRegeditSuc.
        getV().showLoading();
        String data = RequestBuilder.buildLoginRequest(mobile, password, randNum, AppInfo.getIntence().getRand());
        ApiClient.getApiService().registerCode(
                RequestBody.create(MediaType.parse("application/json"), data)
        )
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserModel>() {
                    // onError and onFail show the same message, so the view cannot tell a thrown
                    // error from a reported network failure.
                    @Override
                    public void onError(Throwable t) {
                        getV().loadFail("注册失败！请检测网络并重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().loadFail("注册失败！请检测网络并重试");
                    }
                    @Override
                    public void onNext(UserModel model) {
                        if (model.getCode() == 0)

                        {
                            Log.e("tag",model.getMsg());
                            // Secret, salt and user model are saved, and LoginContext is updated,
                            // before showRegeditSuc runs, so the view already sees the new session
                            // state. The salt stored here and the one set on LoginContext both
                            // come from RequestBuilder.getSalt2().
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getApplicationContext()).putString("firstLogin_secret", model.getSecret());
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getApplicationContext()).putString("firstLogin_salt", RequestBuilder.getSalt2());
                            cn.droidlover.xdroidmvp.cache.ObjectCache.a(getV().getApplicationContext()).a("user", model);
                            LoginContext.getInstance().setSalt(RequestBuilder.getSalt2());
                            LoginContext.getInstance().setUserInfo(model.getUserInfo());
                            getV().showRegeditSuc(model, mobile);
                        }

                        else
                            getV().loadFail(model.getMsg());
                    }

                });


    }
}
