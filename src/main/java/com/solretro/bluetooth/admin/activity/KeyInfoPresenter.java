/*
 * Backs the key info screen by loading the lock list and by submitting a ReceiveEleEvent to the
 * key-receive endpoint. Both methods build an encrypted JSON body through RequestBuilder and bind
 * the stream to the activity's DESTROY event. They report back through the view's success
 * callbacks, onError and gotoLogin.
 */
package com.solretro.bluetooth.admin.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseEvent;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.ReceiveEleEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class KeyInfoPresenter extends XPresent<KeyInfoActivity> {
    /**
     * Uses getBoxService rather than getApiService and sends a fresh BaseEvent. Code 0 hands
     * getData() to onReceiveSuccess. Codes 2007 and 2008 call gotoLogin without any onError
     * message; for example, code 2008 only redirects. Every other code shows getMsg.
     */
    public void loadLockList(){
        String jsonString = RequestBuilder.buildEncryptedEventRequest(new BaseEvent());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getBoxService().getLockList(body).compose(XApi.g()).compose(getV()
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<LockListModel>() {
                    @Override public void onNext(LockListModel lockListModel) {
                        if(lockListModel.getCode()==0){
                            getV().onReceiveSuccess(lockListModel.getData());
                        }else if(lockListModel.getCode()==2007 || lockListModel.getCode()==2008){
                            getV().gotoLogin();
                        }else{
                            getV().onError(lockListModel.getMsg());
                        }
                    }

                    @Override protected void onFail(NetError error) {
                        getV().onError("获取设备列表失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Shows the loading layout first, then posts the caller's event to receiveEleKey, the same
     * endpoint ReceiveEleKeyPresenter.receiveKey uses. The request content comes entirely from the
     * passed event.
     */
    public void ignoreKey(ReceiveEleEvent event){
        getV().showLoadingLayout();
        String jsonString = RequestBuilder.buildEncryptedEventRequest(event);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getApiService().receiveEleKey(body).compose(XApi.g()).compose(getV()
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override public void onNext(ResponseStatus o) {
                        if(o.getCode()==0){
                            getV().returnResult();
                        }else{
                            // Here the error message is shown before the 2007/2008 login check,
                            // unlike loadLockList, where those codes skip onError.
                            getV().onError(o.getMessage());
                            if(o.getCode()==2007 || o.getCode()==2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    // Calls super first, then shows the same fixed failure message used by onFail.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        getV().onError("忽略电子钥匙失败！请检测网络并重试");
                    }

                    @Override protected void onFail(NetError error) {
                        getV().onError("忽略电子钥匙失败！请检测网络并重试");
                    }
                });

    }
}
