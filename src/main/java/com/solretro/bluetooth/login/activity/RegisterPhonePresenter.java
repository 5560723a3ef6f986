package com.solretro.bluetooth.login.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.n;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the SMS code request for the phone-entry screen and maps the reply to its callbacks.
 */
public class RegisterPhonePresenter extends e<RegisterPhoneActivity> {

    public void getCode(String phone) {
        getV().showLoading("正在请求网络中...");
        String body = RequestBuilder.buildMobileRequest(phone);
        Log.e("tag", body);
        // Tied to DESTROY, so a reply that arrives after the screen is destroyed reaches no
        // callback.
        ApiClient.getApiService().sendCode(RequestBody.create(MediaType.parse("application/json")
                , body))
                .a(n.<BaseModel>g())
                .a(getV().<BaseModel>bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // Code 0 means the SMS was sent, 2045 goes to loadFailtoLogin, and any
                        // other code shows the server message. Every path, including network
                        // failure, hides the loading layout.
                        if (model.getCode() == 0) {
                            getV().getSuc();
                        } else if (model.getCode() == 2045) {
                            getV().loadFailtoLogin(model.getMsg());
                        } else {
                            getV().loadFail(model.getMsg());

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().loadFail("发送验证码失败！请检测网络并重试");
                    }
                });
    }
}
