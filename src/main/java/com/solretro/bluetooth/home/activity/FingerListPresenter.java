/*
 * Loads the fingerprint list for the current device and passes it to FingerCigherListActivity. An
 * encrypted BaseDeviceEvent is posted as JSON, and the subscription is bound to the activity's
 * destroy event. On a zero code only the list from the model reaches the view; any other code
 * shows the server message, and 2007 or 2008 also opens login. Transport failures show a fixed
 * retry message.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.FingerListModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FingerListPresenter extends XPresent<FingerCigherListActivity>{

    public void prepare() {
    }

    public void loadFingerList(){
        String param = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getFingerList(RequestBody.create( MediaType.parse("application/json"),param))
                .compose( XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<FingerListModel>() {
                    @Override
                    public void onNext(FingerListModel responseBody) {
                        onSuccess(responseBody);
                    }

                    // FingerCipherPresenter passes its whole model to the view, whereas this
                    // method passes only getFingerList(), so no other field of the response is
                    // used here.
                    public void onSuccess(FingerListModel model) {
                        if (model.getCode() == 0)
                            getV().showFingerList(model.getFingerList());
                        else {
                            getV().showError(model.getMsg());
                            if (model.getCode() == 2007 || model.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This text is shared with the cipher list screen, so a failure looks the
                        // same on both.
                        getV().showError("获取指纹密码列表失败！请检测网络并重试");
                    }
                });
    }
}
