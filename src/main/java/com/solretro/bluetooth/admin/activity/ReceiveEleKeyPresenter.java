/*
 * Backs the screen for receiving electronic keys: accepting a key, loading the lock list and
 * clearing keys. Each method sends one encrypted JSON request through RequestBuilder, bound to the
 * activity's DESTROY event. A successful receive does not refresh anything itself but calls the
 * view's requestReceiveEleList, leaving the reload to the activity. Failures surface through
 * showError, and in all three methods codes 2007 and 2008 lead to gotoLogin.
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

public class ReceiveEleKeyPresenter extends XPresent<ReceiveEleKeyActivity> {
    // Intentionally does nothing
    public void setup() {
    }

    /**
     * Sends the caller's event without showing any loading state first. Code 0 asks the view to
     * request its list again. Any other code shows the server message, and codes 2007 and 2008
     * additionally call gotoLogin after that message.
     */
    public void receiveKey(ReceiveEleEvent event){
        String jsonString = RequestBuilder.buildEncryptedEventRequest(event);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getApiService().receiveEleKey(body).compose(XApi.g()).compose(getV()
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override public void onNext(ResponseStatus o) {
                        if(o.getCode()==0){
                            getV().requestReceiveEleList();
                        }else{
                            getV().showError(o.getMessage());
                            if(o.getCode()==2007 || o.getCode()==2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    // Calls super first so base handling still runs, then shows the fixed
                    // receive-failure message.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        getV().showError("接收电子钥匙失败！请检测网络并重试");
                    }

                    @Override protected void onFail(NetError error) {
                        getV().showError("接收电子钥匙失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Mirrors KeyInfoPresenter.loadLockList on the box service, with errors going to showError.
     * Code 0 passes getData() to onReceiveSuccess, and codes 2007 and 2008 redirect without a
     * message.
     */
    public void loadDeviceList(){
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
                            getV().showError(lockListModel.getMsg());
                        }
                    }

                    @Override protected void onFail(NetError error) {
                        getV().showError("获取设备列表失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Takes no argument and builds its body from a new BaseEvent, so the caller cannot choose
     * which key to target.
     */
    public void deleteEleKey(){
        String jsonString = RequestBuilder.buildEncryptedEventRequest(new BaseEvent());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getApiService().clearEle(body).compose(XApi.g()).compose(getV()
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override public void onNext(ResponseStatus o) {
                        if(o.getCode()==0){
                            getV().onClearSuccess();
                        }else if(o.getCode()==2007 || o.getCode()==2008){
                            getV().gotoLogin();
                        }else{
                            getV().showError(o.getMessage());
                        }
                    }

                    @Override protected void onFail(NetError error) {
                        getV().showError("获取设备列表失败！请检测网络并重试");
                    }
                });
    }
}
