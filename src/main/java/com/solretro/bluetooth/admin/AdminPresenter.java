/*
 * Runs AdminFragment's three network calls: loading the lock list, deleting an electronic key and
 * deleting a device. Each call first shows a loading state on the view, then posts a JSON body and
 * ties the subscription to the fragment's DESTROY event. A response code of 0 is handled as
 * success. Any other code shows the server message, and codes 2007 and 2008 also call
 * onLoginExpired.
 */
package com.solretro.bluetooth.admin;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.admin.adapter.MessageEvent;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.FragmentEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdminPresenter extends XPresent<AdminFragment> {
    public void fetchLockList() {
        getV().showLoading();
        // Empty key and value arrays mean no request parameters are passed to RequestBuilder.
        String body = RequestBuilder.buildParamsRequest(getV().getContext(), new String[]{}, new String[]{});
        // Binding until FragmentEvent.DESTROY ends the subscription when the fragment is
        // destroyed, so no callback reaches a dead view.
        ApiClient.getBoxService().getLockList(RequestBody.create(MediaType.parse("application/json"), body))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<LockListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("联网失败，请稍后再试");
                    }

                    @Override
                    public void onNext(LockListModel model) {
                        if (model.getCode() == 0) {
                            // model.getData() may be null, and showData then ignores it.
                            getV().showData(model.getData());
                        } else {
                            getV().showMessage(model.getMsg());
                            if(model.getCode() == 2007 || model.getCode() == 2008){
                                getV().onLoginExpired();
                            }
                        }
                    }
                });
    }

    /**
     * The ele_id travels inside the MessageEvent through buildEncryptedEventRequest, and the
     * request goes to getApiService rather than getBoxService.
     */
    public void deleteEleKey(MessageEvent event) {
        getV().showLoadingMessage("正在删除电子钥匙...");
        String body = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().deleteEleKey(RequestBody.create(MediaType.parse("application/json"), body))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("删除电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus event) {
                        if (event.getCode() == 0) {
                            getV().onDeleteSuccess();
                        } else {
                            getV().showMessage(event.getMessage());
                            // showMessage runs before onLoginExpired, so the server message is
                            // shown and then the login screen opens.
                            if(event.getCode() == 2007 || event.getCode() == 2008){
                                getV().onLoginExpired();
                            }
                        }
                    }
                });
    }

    public void deleteDevice(String deviceId) {
        getV().showLoadingMessage("正在删除");
        // device_id is the only key-value pair sent.
        String body = RequestBuilder.buildParamsRequest(getV().getContext(), new String[]{"device_id"}, new String[]{deviceId});
        ApiClient.getBoxService().deleteDevice(RequestBody.create(MediaType.parse("application/json"), body))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("删除失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus event) {
                        if (event.getCode() == 0) {
                            getV().onDeleteSuccess();
                        } else {
                            getV().showMessage(event.getMessage());
                            if(event.getCode() == 2007 || event.getCode() == 2008){
                                getV().onLoginExpired();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getV().showMessage("删除失败！请检测网络并重试");
                    }
                });
    }
}
