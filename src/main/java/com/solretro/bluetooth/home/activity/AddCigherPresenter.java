/*
 * Requests a static digit password for the attached AddCigherActivity. addRf encrypts the event,
 * posts it to the addDigit endpoint and binds the call to the activity's lifecycle. Code 0 hands
 * the DigitModel to onDigitReceived; other codes show the server message, and 2007 or 2008 also go
 * to login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.AddRfEvent;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class AddCigherPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<AddCigherActivity> {
    public void addRf(AddRfEvent event) {
        // onReady is called on the view before the request is built, so it runs even when the
        // request later fails.
        getV().onReady();
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().addDigit(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddCigherActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<DigitModel>() {
                    @Override
                    public void onNext(DigitModel rfModel) {
                        if (rfModel.getCode() == 0) {
                            getV().onDigitReceived(rfModel);
                        } else {
                            getV().showErrorMessage(rfModel.getMsg());
                            if (rfModel.getCode() == 2007
                                    || rfModel.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Transport failures get this fixed message rather than any server text.
                        getV().showErrorMessage("获取静态密码失败");
                    }
                })
        ;
    }
}
