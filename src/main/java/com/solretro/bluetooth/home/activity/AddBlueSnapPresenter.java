/*
 * Sends encrypted requests that create a password key and that sync a newly added one, then
 * reports the server reply to the attached AddBlueSnapActivity. Both methods serialize the event
 * with RequestBuilder.buildEncryptedEventRequest and post it as a JSON body. A reply with code 0
 * goes to the view's success method. Any other code shows the server message, and codes 2007 or
 * 2008 also send the user to login. Transport failures show a fixed network-error message instead.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.AddBlueSnapModel;
import com.solretro.bluetooth.home.model.AddNumLockEvent;
import com.solretro.bluetooth.home.model.SyncAddNumlockEvent;
import com.solretro.bluetooth.home.model.SyncAddNumlockModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class AddBlueSnapPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<AddBlueSnapActivity> {
    public void addNumLock(AddNumLockEvent event) {
        // Only addNumLock shows a loading message; syncAddNumLock starts its request with no
        // loading step.
        getV().showLoadingMessage("正在新建密码钥匙...");
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        // The body is the encrypted JSON string, and the chained bindUntilEvent(DESTROY) disposes
        // the call when the activity is destroyed, so no callback reaches a finished view.
        ApiClient.getApiService().addNumLock(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddBlueSnapActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<AddBlueSnapModel>() {
                    @Override
                    public void onNext(AddBlueSnapModel addBlueSnapModel) {
                        if (addBlueSnapModel.getCode() == 0) {
                            // Only the first numInfo entry is used: it gets status 1 before being
                            // handed to addSnapItem, so the reply is relied on to carry at least
                            // one entry.
                            addBlueSnapModel.getNumInfo().get(0).setStatus(1);
                            getV().addSnapItem(addBlueSnapModel.getNumInfo().get(0));
                        } else {
                            getV().showError(addBlueSnapModel.getMsg());
                            if (addBlueSnapModel.getCode() == 2007
                                    || addBlueSnapModel.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("新建密码钥匙失败！请检测网络并重试");
                    }
                })
        ;
    }

    public void syncAddNumLock(SyncAddNumlockEvent event) {
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncAddNumLock(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddBlueSnapActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SyncAddNumlockModel>() {
                    @Override
                    public void onNext(SyncAddNumlockModel addBlueSnapModel) {
                        if (addBlueSnapModel.getCode() == 0) {
                            // The whole sync reply is passed on to sendSyncKey without changes.
                            getV().sendSyncKey(addBlueSnapModel);
                        } else {
                            getV().showError(addBlueSnapModel.getMsg());
                            if (addBlueSnapModel.getCode() == 2007
                                    || addBlueSnapModel.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("新建密码钥匙失败！请检测网络并重试");
                    }
                })
        ;
    }
}
