/*
 * Deletes a temporary numeric password on the server and then reports the device sync back to the
 * server, for the edit screen of a password key. deleteTempPwd posts to delNumLock and, on code 0,
 * hands control to the view through syncToDevice. syncAddNumLock posts its event to syncDelNumLock
 * and, on code 0, finishes with onDeleteSucceeded. A rejected delete shows the server message and
 * a rejected sync is only logged; in both cases codes 2007 or 2008 also route to login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.BlueSnapEvent;
import com.solretro.bluetooth.home.model.SyncAddNumlockEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class EditBlueSnapPresenter extends XPresent<EditBlueSnapActivity> {

    public void deleteTempPwd(BlueSnapEvent event) {
        getV().showLoadingText("正在删除临时密码...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        // The body is the event encrypted by RequestBuilder and sent as JSON. The subscription is
        // tied to the activity so that it stops when the activity is destroyed.
        ApiClient.getApiService().delNumLock(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("删除临时密码失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus model) {
                        handleDeleteResult(model);
                    }
                });
    }

    private void handleDeleteResult(ResponseStatus model) {
        if (model.getCode() == 0) {
            // syncToDevice runs only on code 0.
            getV().syncToDevice();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void syncAddNumLock(SyncAddNumlockEvent event) {
        // Unlike deleteTempPwd, this method sets no loading text, and it posts the given
        // SyncAddNumlockEvent to syncDelNumLock.
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncDelNumLock(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {

                    @Override
                    protected void onFail(NetError error) {
                        // A network failure here is shown to the user, while a server rejection in
                        // handleSyncResult is only logged.
                        getV().showError("新建密码钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus model) {
                        handleSyncResult(model);
                    }
                });
    }

    private void handleSyncResult(ResponseStatus model) {
        if (model.getCode() == 0) {
            // The delete is reported only after the server answers with code 0.
            getV().onDeleteSucceeded();
        } else {
            getV().disloading();
            // A rejection goes to Logger.error, using the same tag as EditEleKeyPresenter, rather than to
            // showError. Only codes 2007 and 2008 go on to gotoLogin.
            Logger.error("editEleKey_SyncDelEleLock", model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
