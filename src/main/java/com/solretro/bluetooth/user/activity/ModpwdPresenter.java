/*
 * Sends a password change request on behalf of ModpwdActivity and reports the outcome back to it.
 * The view's loading state is shown first. RequestBuilder then builds a JSON parameter string from
 * the two passwords, which is posted through ApiClient's modifyPassword call. The subscription is
 * bound to the activity lifecycle, and results reach the view through showError, onModifySuccess
 * or gotoLogin.
 */
package com.solretro.bluetooth.user.activity;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModpwdPresenter extends XPresent<ModpwdActivity> {

    public void changePassword(String password, String newpassword) {
        getV().showLoading();

        // Both passwords pass through Codec.d.b before being placed under the keys oldp and newp.
        // The key and value arrays are matched by index, so their order must stay aligned.
        String param = RequestBuilder.buildParamsRequest(
                getV().getApplicationContext(), new String[]{"oldp", "newp"}, new String[]{Codec.d.b(password), Codec.d.b(newpassword)});
        ApiClient.getApiService().modifyPassword(RequestBody.create(MediaType.parse("application/json"), param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        // A network-level failure shows a fixed failure text rather than a server
                        // message.
                        getV().showError("修改失败");
                    }

                    public void handleResponse(ResponseStatus response) {// 请求状态
                        // Code 0 is success. Any other code shows the server message, and codes
                        // 2007 and 2008 also send the user to login after the message is shown.
                        if (response.getCode() == 0) {
                            getV().onModifySuccess();
                        } else {
                            getV().showError(response.getMessage());
                            if (response.getCode() == 2007 || response.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is untyped, so each emitted item is cast to
                        // ResponseStatus. Any other item type would throw ClassCastException here.
                        handleResponse((ResponseStatus) o);
                    }
                });
    }

}
