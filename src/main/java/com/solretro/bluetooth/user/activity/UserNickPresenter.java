/*
 * Sends a nickname change to the profile-update endpoint with key "0" and the new nickname as
 * value. On code 0 it lets the activity persist the nickname through saveNick. Other codes show
 * the server message, and 2007 or 2008 also go to login. Network failures show a fixed failure
 * text.
 */
package com.solretro.bluetooth.user.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserNickPresenter extends XPresent<UserNickActivity> {

    public void updateNickname(String nick) {
        getV().showLoading();
        // The key is fixed to "0". The body has the same key/value shape that
        // PersonalInfomationPresenter.updateUserInfo sends with caller-chosen keys.
        String s = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"key", "value"}, new String[]{"0", nick});
        ApiClient.getApiService().updateUserInfo(RequestBody.create(MediaType.parse("application/json"), s))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseStatus) {
                        if (responseStatus.getCode() == 0) {
                            // The nickname is saved locally only after the server accepts it with
                            // code 0.
                            getV().saveNick();
                        } else {
                            getV().showMessage(responseStatus.getMessage());
                            if (responseStatus.getCode() ==2007||responseStatus.getCode() ==2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("修改失败");
                    }
                });
    }
}
