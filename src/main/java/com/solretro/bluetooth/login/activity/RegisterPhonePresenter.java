/*
 * Requests a verification code for a phone number and routes the server reply back to
 * RegisterPhoneActivity. getCode shows a loading label, posts a JSON body built by RequestBuilder
 * to the register endpoint, and ties the request to the activity's lifecycle.
 */
package com.solretro.bluetooth.login.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPhonePresenter extends XPresent<RegisterPhoneActivity> {

    public void getCode(String phone) {
        getV().showLoading("正在请求网络中...");
        String body = RequestBuilder.buildMobileRequest(phone);
        Log.e("tag", body);
        // The bindUntilEvent(DESTROY) step drops the reply if the activity is destroyed first, so
        // the getV() callbacks never reach a destroyed screen.
        ApiClient.getApiService().register(RequestBody.create(MediaType.parse("application/json")
                , body))
                .compose(XApi.<BaseModel>g())
                .compose(getV().<BaseModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // Code 0 proceeds to the next step, 2045 goes to loadFailtoLogin, and any
                        // other code shows the server's message.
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
                        // Network-level failures show a fixed message instead of any server text.
                        getV().loadFail("发送验证码失败！请检测网络并重试");
                    }
                });
    }
}
