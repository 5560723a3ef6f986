/*
 * Checks an administrator password with the server and reports the result to AdminPswActivity.
 * verifyPassword shows a loading message and transforms the password with Codec.d.b. It then puts
 * the result in a JSON body under the key "p" and posts it through checkPassword. The reply drives
 * the activity's onVerifySuccess, showError or gotoLogin, and delivery is tied to the activity's
 * lifecycle.
 */
package com.solretro.bluetooth.user.activity.whole;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.user.activity.AdminPswActivity;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdminPswPresenter extends XPresent<AdminPswActivity> {
    public void verifyPassword(String adminPsw) {
        getV().showLoadingText("正在验证密码...");
        // encodePsw
        String strP = Codec.d.b(adminPsw);
        String jsonParam = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"p"}, new String[]{strP});
        // The body is sent as application/json, and bindUntilEvent(DESTROY) stops delivery once
        // the activity is destroyed, so no callback reaches a destroyed view.
        ApiClient.getApiService().checkPassword(RequestBody.create(MediaType.parse("application/json"), jsonParam))
                .compose(XApi.g())
                .compose(getV().<ResponseStatus>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus o) {
                        handleResponse(o);
                    }

                    public void handleResponse(ResponseStatus status) {
                        // Code 0 is the only success value; any other code shows the server's own
                        // message.
                        if (status.getCode() == 0) {
                            getV().onVerifySuccess();
                        } else {
                            getV().showError(status.getMessage());
                            // Codes 2007 and 2008 also call gotoLogin after the message is shown.
                            if(status.getCode() == 2007 || status.getCode()==2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network-level failures get a fixed message instead of a server one and
                        // never call gotoLogin.
                        getV().showError("验证密码失败！请检测网络并重试...");
                    }
                });
    }
}
