/*
 * Drives the server calls behind the device info screen: reading unsynced data, changing or
 * removing an electronic key, and uploading operation records. Each method turns its event into a
 * string with RequestBuilder.buildEncryptedEventRequest and wraps it in an application/json
 * RequestBody. It then sends that body to an ApiClient.getApiService() endpoint and binds the
 * stream to the activity's DESTROY event, so the subscription ends with the view. Replies carry a
 * numeric code where 0 means success and triggers a view callback. Other codes mostly surface the
 * server message through dismissWithToast. The view is reached only through getV(), so every call
 * assumes the presenter is attached to a DeviceInfoActivity.
 */
package com.solretro.bluetooth.admin.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.admin.adapter.MessageEvent;
import com.solretro.bluetooth.admin.model.ModDeviceRemarkEvent;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.AddRecordEvent;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceInfoPresenter extends XPresent<DeviceInfoActivity> {

    /**
     * Sends a fresh BaseDeviceEvent without showing a loading indicator. Code 0 with non-null data
     * passes that data to getUnSycnSuc. Code 0 with null data calls nothing on the view at all, so
     * no success callback and no toast. Any non-zero code shows the server's getMsg text.
     */
    public void loadUnsyncData() {
        String jsonString = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getApiService().getUnsyncData(body).compose(XApi.g()).compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UnSyncDateModel>() {
                    @Override
                    public void onNext(UnSyncDateModel unSyncDateModel) {
                        Log.e("tag","getUnsyncData onNext");
                        if (unSyncDateModel.getCode() == 0) {
                            if (unSyncDateModel.getUnsyncData() != null) {
                                Log.e("tag","getUnsyncData onNext");
                                getV().getUnSycnSuc(unSyncDateModel.getUnsyncData());
                            }
                        } else {
                            getV().dismissWithToast(unSyncDateModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls super first so the base ApiSubscriber handling still runs, then
                        // shows the fixed network-failure toast.
                        super.onError(e);
                        Log.e("tag","getUnsyncData onError");
                        getV().dismissWithToast("获取数据失败！请检测网络并重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissWithToast("获取数据失败！请检测网络并重试");
                    }
                });

    }

    /**
     * Shows a loading message before the request. Every reply then reaches either deleeSuc on code
     * 0 or dismissWithToast on any other code or on a network failure.
     */
    public void deleteKey(MessageEvent event){
        getV().showLoading("正在删除电子钥匙...");
        String jsonString = RequestBuilder.buildEncryptedEventRequest(event);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getApiService().deleteEleKey(body).compose(XApi.g()).compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus o) {
                        if (o.getCode() == 0) {
                            getV().deleeSuc();
                        } else {
                            // The toast runs before the login check, so for code 2007 or 2008 the
                            // server message is shown and then gotoLogin is called.
                            getV().dismissWithToast(o.getMessage());
                            // 2007 and 2008 send the user back to the login screen
                            if (o.getCode() == 2007 || o.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissWithToast("删除电子钥匙失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Same flow as deleteKey, but for the remark change. Code 0 calls modSuc.
     */
    public void updateKeyRemark(ModDeviceRemarkEvent event){
        getV().showLoading("正在修改电子钥匙...");
        String jsonString = RequestBuilder.buildEncryptedEventRequest(event);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonString);
        ApiClient.getApiService().modEleRemark(body).compose(XApi.g()).compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus o) {
                        if (o.getCode() == 0) {
                            getV().modSuc();
                        } else {
                            getV().dismissWithToast(o.getMessage());
                            if(o.getCode()==2007 || o.getCode()==2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissWithToast("修改电子钥匙失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Runs without a loading indicator. A failed upload never reaches the view, because onFail is
     * empty and non-zero codes are only logged.
     */
    public void uploadRecord(AddRecordEvent event) {
        String jsonString = RequestBuilder.buildEncryptedEventRequest(event);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        // Logs the app-level device id from AppInfo next to the event's own device id, separated
        // by semicolons.
        Log.e("addRecord", AppInfo.getIntence().getDevice_id() + ";;;;;" + event.getDevice_id());
        ApiClient.getApiService().addRecord(body).compose(XApi.g()).compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseStatus) {
                        if (responseStatus.getCode() == 0) {
                            Logger.info("上传操作记录成功");
                            // Only a code-0 reply resets the records held by BleLockController and
                            // then clears the view's pending add event. Any other code leaves both
                            // untouched.
                            BleLockController.init(getV().getApplicationContext()).resetRecords();
                            getV().clearAddEvent();
                        } else {
                            // Unlike the other requests in this presenter, codes 2007 and 2008 get
                            // no gotoLogin call here and are only logged.
                            Logger.info("上传操作记录失败");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Upload failures are silently ignored
                    }
                });
    }
}
