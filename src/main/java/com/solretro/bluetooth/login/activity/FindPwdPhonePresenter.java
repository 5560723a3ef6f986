/*
 * Sends the password-recovery request for a phone number and reports the outcome back to
 * FindPwdPhoneActivity. A response code of 0 calls getSuc, and any other code passes the server's
 * message to loadFail. A network error shows a fixed failure text. The subscription ends when the
 * activity is destroyed.
 */
package com.solretro.bluetooth.login.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindPwdPhonePresenter extends XPresent<FindPwdPhoneActivity> {

    public void getCode(String phone) {
        getV().showLoading();
        String s = RequestBuilder.buildMobileRequest(phone);
        // Logs the JSON request body at error level under the tag "tag".
        Log.e("tag", s);
        // bindUntilEvent(DESTROY) stops delivery after the activity is destroyed, so getV() is not
        // called on a finished screen.
        ApiClient.getApiService().findPassword(RequestBody.create(MediaType.parse("application/json"), s)).compose(XApi.g())
                .compose(getV().<BaseModel>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            protected void onFail(NetError error) {
                getV().loadFail("发送验证码失败");
            }

            @Override
            public void onNext(BaseModel baseModel) {
                // Only code 0 counts as success; every other code, including positive ones, goes
                // to loadFail with getMsg().
                if (baseModel.getCode() == 0) {
                    getV().getSuc();
                } else {
                    getV().loadFail(baseModel.getMsg());
                }
            }
        });
    }

}
