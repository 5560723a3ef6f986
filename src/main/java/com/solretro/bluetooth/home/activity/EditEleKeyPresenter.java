/*
 * Handles the server side of editing an electronic key: enabling or disabling it, deleting it,
 * confirming the delete after a device sync, and modifying it. Every action encrypts its event
 * into a JSON body, posts it with the subscription bound to the activity's lifetime, and passes
 * the parsed reply to a private handler that checks for code 0. A delete takes two steps:
 * handleDeleteResult calls the view's deleteKey, and a later syncEleKey call is what reaches
 * onDeleteSuccess. Every non-zero reply except the sync's shows the server message, and codes 2007
 * and 2008 always also route to login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.adapter.EleKeyStatusEvent;
import com.solretro.bluetooth.home.model.ModelelockEvent;
import com.solretro.bluetooth.home.model.SyncEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class EditEleKeyPresenter extends XPresent<EditEleKeyActivity> {

    public void toggleEleKey(EleKeyStatusEvent event) {
        // Status 1 selects the disabling text and any other value, such as 0 or 2, selects the
        // enabling text. Both directions post to the same stopEleLock endpoint, and the encrypted
        // event carries the status.
        if (event.getStatus() == 1) {
            getV().showLoadingText("正在停用电子钥匙...");
        } else {
            getV().showLoadingText("正在启用电子钥匙...");
        }
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().stopEleLock(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The anonymous subscriber captures the event, so the failure message uses
                        // the same status test as the loading text above.
                        if (event.getStatus() == 1) {
                            getV().showError("停用电子钥匙失败！请检测网络并重试");
                        } else {
                            getV().showError("启用电子钥匙失败！请检测网络并重试");
                        }

                    }

                    @Override
                    public void onNext(ResponseStatus model) {
                        handleToggleResult(model);
                    }
                });
    }

    private void handleToggleResult(ResponseStatus model) {
        if (model.getCode() == 0) {
            // onStopToggled is called on success in either direction, and the view is not told
            // which status was sent.
            getV().onStopToggled();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    /**
     * The delete starts here with a loading text. The same ModelelockEvent type is used by
     * modifyEleKey, which posts it to modEleLock instead.
     */
    public void deleteEleKey(ModelelockEvent event) {
        getV().showLoadingText("正在删除电子钥匙...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().deleteEleKey(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("删除电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus model) {
                        handleDeleteResult(model);
                    }
                });
    }

    private void handleDeleteResult(ResponseStatus model) {
        if (model.getCode() == 0) {
            // A successful server delete does not end the flow. It calls deleteKey, and
            // onDeleteSuccess is called only from handleSyncResult after syncEleKey returns code
            // 0.
            getV().deleteKey();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void syncEleKey(SyncEvent event) {
        // The sync step shows its own loading text before posting the SyncEvent to syncDelEleLock.
        getV().showLoadingText("正在同步电子钥匙...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncDelEleLock(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("同步电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus m) {
                        handleSyncResult(m);
                    }
                });
    }

    private void handleSyncResult(ResponseStatus m) {
        if (m.getCode() == 0) {
            getV().onDeleteSuccess();
        } else {
            // A rejected sync calls disloading and hands the message to Logger.error under the tag that
            // EditBlueSnapPresenter also uses, instead of showError.
            getV().disloading();
            Logger.error("editEleKey_SyncDelEleLock", m.getMessage());
            // Login routing still applies, even though the rejection is only logged.
            if (m.getCode() == 2007 || m.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void modifyEleKey(ModelelockEvent event) {
        // A modify takes one step: a code 0 reply from modEleLock goes straight to
        // onModifySuccess, with no device sync step.
        getV().showLoadingText("正在修改电子钥匙...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().modEleLock(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("修改电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus model) {
                        handleModifyResult(model);
                    }
                });
    }

    private void handleModifyResult(ResponseStatus model) {
        if (model.getCode() == 0) {
            getV().onModifySuccess();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
