/*
 * Presenter for UserDetailsActivity that deletes a user and syncs electronic keys. deleteUser
 * posts a DelUserEvent to the box service. On code 0 its handler calls the view's syncEleKey()
 * instead of a deleted callback. syncEleKey(SyncEvent) posts to the API service's syncDelEleLock
 * and reports success through onDeleted. Both requests are built with buildEncryptedEventRequest
 * and bound to the activity's DESTROY event. In both, codes 2007 and 2008 open login after the
 * error message is shown.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.DelUserEvent;
import com.solretro.bluetooth.home.model.SyncEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserDetailsPresenter extends XPresent<UserDetailsActivity> {

    public void deleteUser(DelUserEvent delUserEvent) {
        // The loading text stays up after a successful delete, because the success path calls
        // syncEleKey() rather than any dismissal.
        getV().showLoading("正在删除用户...");
        String params = RequestBuilder.buildEncryptedEventRequest(delUserEvent);
        ApiClient.getBoxService()
                .delUser(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus status) {
                        handleStatus(status);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("删除用户失败！请检测网络并重试");
                    }

                });
    }

    /**
     * Reached only from deleteUser. Success moves on to the view's syncEleKey() instead of
     * reporting the deletion. Failures show the server message without calling disloading.
     */
    private void handleStatus(ResponseStatus status) {
        if (status.getCode() == 0) {
            getV().syncEleKey();
        } else {
            getV().showError(status.getMessage());
            // 需重新登录的返回码
            if (status.getCode() == 2007 || status.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    /**
     * Shows its own loading text, then posts to the API service rather than the box service that
     * deleteUser uses.
     */
    public void syncEleKey(SyncEvent syncEvent) {
        getV().showLoading("正在同步电子钥匙...");
        String params = RequestBuilder.buildEncryptedEventRequest(syncEvent);
        ApiClient.getApiService()
                .syncDelEleLock(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus status) {
                        handleStatus(status);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Transport failure shows fixed text only; unlike the server-error branch
                        // below, it makes no disloading or Logger call.
                        getV().showError("同步电子钥匙失败！请检测网络并重试");
                    }

                    // This inner handleStatus shadows the class-level one; onNext above calls this
                    // inner version. On failure loading is dismissed and showError is called.
                    // The message goes to Logger.error under the tag editEleKey_SyncDelEleLock.
                    private void handleStatus(ResponseStatus status) {
                        if (status.getCode() == 0) {
                            getV().onDeleted();
                        } else {
                            getV().disloading();
                            Logger.error("editEleKey_SyncDelEleLock", status.getMessage());
                            getV().showError(status.getMessage());
                            // 需重新登录的返回码
                            if (status.getCode() == 2007 || status.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }
                });
    }
}
