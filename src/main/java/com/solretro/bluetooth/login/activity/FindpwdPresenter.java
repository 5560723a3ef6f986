/*
 * Sends the two reset-password requests for FindpwdActivity and reports the results back to it.
 * findPwds submits the code and new password and routes the outcome to showRegeditSuc or
 * registerFail. getCode asks for a fresh code and reports only failures. Both requests are bound
 * to the activity's lifecycle, so their callbacks stop once it is destroyed.
 */
package com.solretro.bluetooth.login.activity;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindpwdPresenter extends XPresent<FindpwdActivity> {
    public void findPwds(String phone,String code,String pwd){
        getV().showLoading();
        // The arguments go in the order code then phone, and the password passes through Codec.d.b
        // before it is placed in the request.
        String data=RequestBuilder.buildAesRequest(getV().getApplicationContext(),code,phone,Codec.d.b(pwd),AppInfo.getIntence().getCustomer());
        ApiClient.getApiService().findPasswordMod(RequestBody.create(MediaType.parse("application/json"),data)).compose(XApi.g()).compose(getV().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getV().registerFail("找回密码失败！请检测网络并重试");
            }

            @Override
            protected void onFail(NetError error) {
                getV().registerFail("找回密码失败！请检测网络并重试");

            }

            @Override
            public void onNext(BaseModel s) {

                // A response code of 0 counts as success; any other code shows the server's
                // message.
                if(s.getCode()==0){
                    getV().showRegeditSuc();
                }else{
                    getV().registerFail(s.getMsg());
                }
            }
        });

    }

    public void getCode(String phone){

        // This request shows no loading indicator.
        String data=RequestBuilder.buildMobileRequest(phone);
        ApiClient.getApiService().findPassword(RequestBody.create(MediaType.parse("application/json"),data)).compose(XApi.g()).compose(getV().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            protected void onFail(NetError error) {
                getV().registerFail("发送验证码失败！请检测网络并重试");

            }

            @Override
            public void onNext(BaseModel s) {

                // Success needs no UI change because the countdown is already running; only
                // non-zero codes and failures show a message.
                if(s.getCode()==0){

                }else{
                    getV().registerFail(s.getMsg());
                }
            }
        });
    }
}
