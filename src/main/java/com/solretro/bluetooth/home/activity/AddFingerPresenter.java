/*
 * Submits an encrypted fingerprint request for AddFingerActivity and passes the FingerModel reply
 * to saveResult when its code is 0. Other codes show the server message, and 2007 or 2008 also go
 * to login. Transport failures show a fixed message. The call is tied to the activity's lifecycle
 * and shows no loading state of its own.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.AddRfEvent;
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class AddFingerPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<AddFingerActivity> {
    public void addFinger(AddRfEvent event) {
        // The event is an AddRfEvent, the same type that AddRfPresenter and AddCigherPresenter
        // send, here posted to the addFinger endpoint.
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().addFinger(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddFingerActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<FingerModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取录入指纹失败");
                    }

                    @Override
                    public void onNext(FingerModel rfModel) {
                        if (rfModel.getCode() == 0) {
                            getV().saveResult(rfModel);
                        } else {
                            getV().showError(rfModel.getMsg());
                            if (rfModel.getCode() == 2007
                                    || rfModel.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }
                })
        ;
    }
}
