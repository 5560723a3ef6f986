/*
 * Requests an rf result for AddRfActivity. loadRf resets the view, posts the encrypted AddRfEvent
 * to the addRf endpoint and, on code 0, hands the RfModel to saveResult. Other codes show the
 * server message, and 2007 or 2008 also send the user to login. Network failures show a fixed
 * message, and the subscription ends when the activity is destroyed.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.AddRfEvent;
import com.solretro.bluetooth.home.model.RfModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class AddRfPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<AddRfActivity> {
    public void loadRf(AddRfEvent event) {
        // onReset is called before the request is built, so it runs whether or not the call later
        // succeeds.
        getV().onReset();
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().addRf(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddRfActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RfModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取静态密码失败");
                    }

                    @Override
                    public void onNext(RfModel rfModel) {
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
