/*
 * Presenter for MoreSettingActivity that loads unsynced data, deletes a device, uploads an
 * operation record and modifies an electronic key. Each call turns its event into a JSON body with
 * buildEncryptedEventRequest, posts it, and is bound to the activity so it ends at DESTROY. Code 0
 * triggers a view success callback. Other codes show the server text through showMessage, and
 * delete and modify also open login for 2007 or 2008. uploadRecord reports only to Logger instead.
 * When its upload succeeds it clears BleLockController's stored records before calling cancelOpen.
 */
package com.solretro.bluetooth.home.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.AddRecordEvent;
import com.solretro.bluetooth.home.model.ModDeviceEvent;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MoreSettingPresenter extends XPresent<MoreSettingActivity> {

    /**
     * Overrides onError as well as onFail, so a failure reported through either callback shows the
     * same fixed text.
     */
    public void loadUnsyncData() {
        BaseDeviceEvent baseDeviceEvent = new BaseDeviceEvent();
        String baseDeviceEventInfo = RequestBuilder.buildEncryptedEventRequest(baseDeviceEvent);

        ApiClient.getApiService()
                .getUnsyncData(RequestBody.create(MediaType.parse("application/json"), baseDeviceEventInfo))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UnSyncDateModel>() {
                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs ApiSubscriber's own handling before this method's log
                        // line and message.
                        super.onError(t);
                        Log.e("tag", "getUnsyncData onError");
                        getV().showMessage("获取数据失败！请检测网络并重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("获取数据失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(UnSyncDateModel unSyncDateModel) {
                        handleUnsyncData(unSyncDateModel);
                    }
                });
    }

    /**
     * Code 0 with null unsync data produces no visible result: no success callback and no message.
     * Non-zero codes show getMsg() but never open login, unlike the other handlers in this class.
     */
    private void handleUnsyncData(UnSyncDateModel unSyncDateModel) {
        Log.e("tag", "getUnsyncData onNext");
        if (unSyncDateModel.getCode() == 0) {
            if (unSyncDateModel.getUnsyncData() != null) {
                Log.e("tag", "getUnsyncData onNext");
                getV().onUnSyncSuccess(unSyncDateModel.getUnsyncData());
            }
        } else {
            getV().showMessage(unSyncDateModel.getMsg());
        }
    }

    /**
     * Sends the caller's event rather than a fresh one, to the box service's deleteDevice. onError
     * is overridden without calling super and shows the same text as onFail.
     */
    public void deleteRecord(BaseDeviceEvent baseDeviceEvent) {
        getV().showLoadingText("正在删除");
        String params = RequestBuilder.buildEncryptedEventRequest(baseDeviceEvent);
        ApiClient.getBoxService()
                .deleteDevice(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onError(Throwable t) {
                        getV().showMessage("删除失败！请检测网络并重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("删除失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus status) {
                        handleStatus(status);
                    }
                });
    }

    /**
     * Used by deleteRecord only: calls onDeleteSuccess on code 0. The subscriber in uploadRecord
     * declares its own handleStatus, which takes precedence inside that anonymous class.
     */
    private void handleStatus(ResponseStatus status) {
        if (status.getCode() == 0) {
            getV().onDeleteSuccess();
        } else {
            getV().showMessage(status.getMessage());
            // 需重新登录的返回码
            if (status.getCode() == 2007 || status.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    // 上传操作记录
    public void uploadRecord(AddRecordEvent addRecordEvent) {
        String params = RequestBuilder.buildEncryptedEventRequest(addRecordEvent);
        // Logs the device id held in AppInfo beside the event's device id for comparison in
        // logcat.
        Log.e("addRecord", AppInfo.getIntence().getDevice_id() + ";;;;;" + addRecordEvent.getDevice_id());
        ApiClient.getApiService()
                .addRecord(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(ResponseStatus status) {
                        // This resolves to the anonymous class's own handleStatus below, not the
                        // presenter's, so an upload result never calls onDeleteSuccess.
                        handleStatus(status);
                    }

                    private void handleStatus(ResponseStatus status) {
                        if (status.getCode() == 0) {
                            Logger.info("上传操作记录成功");
                            // Stored records are reset only after the server accepts the upload,
                            // so a failed upload leaves them in BleLockController.
                            BleLockController.getInstance().resetRecords();
                            getV().cancelOpen();
                        } else {
                            Logger.info("上传操作记录失败");
                        }
                    }
                });
    }

    // 修改电子钥匙
    public void modifyEleKey(final ModDeviceEvent modDeviceEvent) {
        // showLoadingText runs before the request. The view later gets either onModifySuccess or
        // showMessage.
        getV().showLoadingText("正在修改电子钥匙...");
        String params = RequestBuilder.buildEncryptedEventRequest(modDeviceEvent);
        ApiClient.getApiService()
                .modDevice(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showMessage("修改电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus status) {
                        handleModifyStatus(status);
                    }
                });
    }

    /**
     * Code 0 calls onModifySuccess. Other codes show the server message, and 2007 or 2008 also
     * opens login.
     */
    private void handleModifyStatus(ResponseStatus status) {
        if (status.getCode() == 0) {
            getV().onModifySuccess();
        } else {
            getV().showMessage(status.getMessage());
            // 需重新登录的返回码
            if (status.getCode() == 2007 || status.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

}
