package com.solretro.bluetooth.login.activity;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.n;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the reset and resend requests and reports their results to FindpwdActivity.
 */
public class FindpwdPresenter extends e<FindpwdActivity> {
    public void findPwds(String phone,String code,String pwd){
        // Every outcome below ends in showRegeditSuc or registerFail. Both of these hide this
        // loading view.
        getV().showLoading();
        String data=RequestBuilder.buildAesRequest(getV().getApplicationContext(),code,phone,Codec.d.b(pwd),AppInfo.getIntence().getCustomer());
        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first.
        ApiClient.getApiService().findPwd(RequestBody.create(MediaType.parse("application/json"),data)).a(n.g()).a(getV().bindUntilEvent(ActivityEvent.DESTROY)).a(new a_2<BaseModel>() {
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

                // Code 0 means success. Any other code shows the server's message.
                if(s.getCode()==0){
                    getV().showRegeditSuc();
                }else{
                    getV().registerFail(s.getMsg());
                }
            }
        });

    }

    public void getCode(String phone){

        // A resend shows no loading view. A failure reuses registerFail, which only hides the
        // loading view and shows the message.
        String data=RequestBuilder.buildMobileRequest(phone);
        ApiClient.getApiService().sendCode(RequestBody.create(MediaType.parse("application/json"),data)).a(n.g()).a(getV().bindUntilEvent(ActivityEvent.DESTROY)).a(new a_2<BaseModel>() {
            @Override
            protected void onFail(NetError error) {
                getV().registerFail("发送验证码失败！请检测网络并重试");

            }

            @Override
            public void onNext(BaseModel s) {

                if(s.getCode()==0){

                }else{
                    getV().registerFail(s.getMsg());
                }
            }
        });
    }
}
