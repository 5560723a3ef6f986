package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.util.b_2;
import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.n;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.adapter.EleKeyStatusEvent;
import com.solretro.bluetooth.home.model.ModelelockEvent;
import com.solretro.bluetooth.home.model.SyncEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.aa;
import okhttp3.v;

public class EditEleKeyPresenter extends e<EditEleKeyActivity> {

    /**
     * Status 1 selects the stop wording for both the loading message and the failure message. Any
     * other status selects the enable wording.
     */
    public void toggleEleKey(EleKeyStatusEvent event) {
        if (event.getStatus() == 1) {
            getV().showLoadingMessage("正在停用电子钥匙...");
        } else {
            getV().showLoadingMessage("正在启用电子钥匙...");
        }
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().setEleKeyStatus(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The callback reads the same captured event, so the failure text always
                        // matches the loading text chosen above.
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
            // onStopToggled is called on success whichever direction was requested.
            getV().onStopToggled();
        } else {
            getV().showError(model.getMessage());
            // Codes 2007 and 2008 also call gotoLogin after the message.
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    /**
     * Shares ModelelockEvent with modifyEleKey. Only the service call and the success step differ.
     */
    public void deleteEleKey(ModelelockEvent event) {
        getV().showLoadingMessage("正在删除电子钥匙...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().deleteEleKey(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<ResponseStatus>() {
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
            // A successful server delete does not end the flow. It calls syncToDevice, and
            // onDeleteSuccess is called only from handleSyncResult after syncEleKey returns code
            // 0.
            getV().syncToDevice();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void syncEleKey(SyncEvent event) {
        getV().showLoadingMessage("正在同步电子钥匙...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncEleKey(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<ResponseStatus>() {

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

    /**
     * On code 0 the delete flow finishes with onDeleteSuccess, not a sync-specific callback.
     */
    private void handleSyncResult(ResponseStatus m) {
        if (m.getCode() == 0) {
            getV().onDeleteSuccess();
        } else {
            // A rejected sync calls disloading and hands the message to b_2.a under the tag that
            // EditBlueSnapPresenter also uses, instead of showError.
            getV().disloading();
            b_2.a("editEleKey_SyncDelEleLock", m.getMessage());
            // Codes 2007 and 2008 also lead to gotoLogin.
            if (m.getCode() == 2007 || m.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void modifyEleKey(ModelelockEvent event) {
        getV().showLoadingMessage("正在修改电子钥匙...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().modifyEleKey(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<ResponseStatus>() {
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
            // onModifySuccess runs only on code 0. Other codes show the server message, and 2007
            // or 2008 also call gotoLogin.
            getV().onModifySuccess();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
