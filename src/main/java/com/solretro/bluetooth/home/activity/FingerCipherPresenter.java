/*
 * Requests the fingerprint and digit-password list for the current device and hands a successful
 * result to FingerACipherActivity. The body is an encrypted BaseDeviceEvent posted as JSON, and
 * the subscription ends when the activity is destroyed. A zero code passes the whole model to the
 * view; other codes show the server message, with 2007 and 2008 also redirecting to login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.FingerACipherModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FingerCipherPresenter extends XPresent<FingerACipherActivity> {

    public void loadFingerCipherList(){
        String param = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getFingerDigitList(RequestBody.create( MediaType.parse("application/json"),param))
                .compose( XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<FingerACipherModel>() {
                    @Override
                    public void onNext(FingerACipherModel responseBody) {
                        onSuccess(responseBody);
                    }

                    // This is not an override; it is reached only through onNext, so a reply that
                    // arrives with a nonzero code is handled here and not in onFail.
                    public void onSuccess(FingerACipherModel model) {
                        if (model.getCode() == 0)
                            getV().showCipherData(model);
                        else {
                            getV().showError(model.getMsg());
                            if (model.getCode() == 2007 || model.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only transport-level failures land here, and they show a fixed retry
                        // message instead of any server text.
                        getV().showError("获取指纹密码列表失败！请检测网络并重试");
                    }
                });
    }
}
