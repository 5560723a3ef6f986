package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.util.b_2;
import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.n;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.BlueSnapEvent;
import com.solretro.bluetooth.home.model.SyncAddNumlockEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.aa;
import okhttp3.v;

public class EditBlueSnapPresenter extends e<EditBlueSnapActivity> {

    /**
     * The event is sent whole through buildEncryptedEventRequest. The loading message is set
     * before the request starts.
     */
    public void deleteTempPwd(BlueSnapEvent event) {
        getV().showLoadingMessage("正在删除临时密码...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().deleteTempPwd(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<ResponseStatus>() {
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
            // onDeleteSuccess runs only on code 0.
            getV().onDeleteSuccess();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    /**
     * No loading message is started here, but a rejected result calls disloading. Network failure
     * only calls showError.
     */
    public void syncAddNumLock(SyncAddNumlockEvent event) {
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncAddNumLock(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<ResponseStatus>() {

                    @Override
                    protected void onFail(NetError error) {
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
            // The device sync starts only after the server answers with code 0.
            getV().syncToDevice();
        } else {
            getV().disloading();
            // A rejection goes to b_2.a, using the same tag as EditEleKeyPresenter, rather than to
            // showError. Only codes 2007 and 2008 go on to gotoLogin.
            b_2.a("editEleKey_SyncDelEleLock", model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
