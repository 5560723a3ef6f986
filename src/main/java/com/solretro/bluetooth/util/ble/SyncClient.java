/*
 * Sends encrypted JSON requests to the app's API and feeds each response back into the Bluetooth
 * lock flow. Each method wraps an event with RequestBuilder.buildEncryptedEventRequest, posts it
 * as application/json through ApiClient's service and reacts to the response code in an
 * ApiSubscriber. Code 0 drives BleLockController, LocalDataStore or BleDeviceKeyHelper, while 2007
 * and 2008 in syncInit and uploadUnsynced log the user out. The stored context is cast to Activity
 * on those logout paths, so it must be an Activity whenever they can run.
 */
package com.solretro.bluetooth.util.ble;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.AddRecordEvent;
import com.solretro.bluetooth.home.model.DkModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LogoutState;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;
import com.solretro.bluetooth.util.ble.event.SyncAddEleLockModel;
import com.solretro.bluetooth.util.ble.event.SyncUnsyncDataEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SyncClient {
    Context context;

    public SyncClient(Context context) {
        this.context = context;
    }

    /**
     * Posts a BaseDeviceEvent built with no arguments; only code 0 (toast, then notifyReady on the
     * lock controller) and codes 2007/2008 (logout) have an effect, while other codes and network
     * failures are ignored.
     */
    public void syncInit() {


        BaseDeviceEvent baseDeviceEvent = new BaseDeviceEvent();

        String requestBody = RequestBuilder.buildEncryptedEventRequest(baseDeviceEvent);

        // handleResponse is a method of the anonymous subscriber, reached only through onNext;
        // onError just defers to ApiSubscriber.
        ApiClient.getApiService().initSuccess(RequestBody.create(MediaType.parse("application/json"), requestBody))
                .compose(XApi.<ResponseStatus>g())
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(ResponseStatus data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(ResponseStatus model) {
                        if (model.getCode() == 0) {
                            cn.droidlover.xdroidmvp.util.ToastUtil.show("初始化成功!");
                            BleLockController.init(context).notifyReady();
                        } else if (model.getCode() == 2007 || model.getCode() == 2008) {
                            cn.droidlover.xdroidmvp.util.ToastUtil.show("登录账号已过期，请重新登录");
                            LoginContext.getInstance().gotoLogin(context);
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).putString("firstLogin_secret", "");
                            LoginContext.getInstance().setUserInfo(null);
                            LoginContext.getInstance().setSalt("");
                            LoginContext.getInstance().setUserState(new LogoutState());
                            ((Activity) context).finish();
                        }
                    }
                });
    }


    /**
     * Sends one operation record; on code 0 the controller's records are reset, any other code
     * only logs, and there is no onError override here.
     */
    public void uploadRecord(AddRecordEvent event) {
        String requestBody = RequestBuilder.buildEncryptedEventRequest(event);
        // Writes both the app-wide device ID and the event's device ID to the error log, separated
        // by ";;;;;".
        Log.e("addRecord", AppInfo.getIntence().getDevice_id() + ";;;;;" + event.getDevice_id());
        ApiClient.getApiService().addRecord(RequestBody.create(MediaType.parse("application/json"), requestBody))
                .compose(XApi.<ResponseStatus>g())
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(ResponseStatus data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ResponseStatus model) {
                        if (model.getCode() == 0) {
                            cn.droidlover.xdroidmvp.util.Logger.info("上传操作记录成功");
                            BleLockController.init(context).resetRecords();
                        } else {
                            cn.droidlover.xdroidmvp.util.Logger.info("上传操作记录失败");
                        }

                    }


                });
    }

    /**
     * Uploads everything LocalDataStore reports as unsynced; on code 0 the server result is stored
     * before sendCommand("") is issued, and cancelCommand runs on network failure, on error and on
     * any nonzero code except 2007/2008, which log out instead.
     */
    public void uploadUnsynced() {
        String requestBody = RequestBuilder.buildEncryptedEventRequest(new SyncUnsyncDataEvent(LocalDataStore.getInstance().getUnsyncedData()));
        ApiClient.getApiService().syncUnsyncData(RequestBody.create(MediaType.parse("application/json"), requestBody))
                .compose(XApi.<SyncAddEleLockModel>g())
                .subscribe(new ApiSubscriber<SyncAddEleLockModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        BleLockController.init(context).cancelCommand();
                    }

                    @Override
                    public void onNext(SyncAddEleLockModel data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base class's error handling, so cancellation still
                        // happens when the request throws.
                        BleLockController.init(context).cancelCommand();
                    }

                    public void handleResponse(SyncAddEleLockModel model) {
                        if (model.getCode() == 0) {
                            Log.e("tag", "UnsyncDatasSuc");
                            LocalDataStore.getInstance().saveSyncResult(model);
                            BleLockController.init(context).sendCommand("");
                        } else {
                            if (model.getCode() == 2007 || model.getCode() == 2008) {
                                cn.droidlover.xdroidmvp.util.ToastUtil.show("登录账号已过期，请重新登录");
                                LoginContext.getInstance().gotoLogin(context);
                                cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).putString("firstLogin_secret", "");
                                LoginContext.getInstance().setUserInfo(null);
                                LoginContext.getInstance().setSalt("");
                                LoginContext.getInstance().setUserState(new LogoutState());
                                ((Activity) context).finish();
                            } else {
                                // Any other nonzero code is handled like a network failure and
                                // cancels the pending command.
                                BleLockController.init(context).cancelCommand();
                            }
                        }
                    }


                });
    }

    /**
     * Requests the device key with an empty BaseDeviceEvent; on code 0 the key goes to
     * BleDeviceKeyHelper and a toast asks the user to repeat the action, while any other code or a
     * network failure leaves the current key unchanged.
     */
    public void fetchDeviceKey() {
        BaseDeviceEvent baseDeviceEvent = new BaseDeviceEvent();

        String requestBody = RequestBuilder.buildEncryptedEventRequest(baseDeviceEvent);

        ApiClient.getApiService().getDk(RequestBody.create(MediaType.parse("application/json"), requestBody))
                .compose(XApi.<DkModel>g())
                .subscribe(new ApiSubscriber<DkModel>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(DkModel data) {
                        handleResponse(data);
                    }

                    public void handleResponse(DkModel model) {
                        if (model.getCode() == 0) {
                            Log.e("tag", "getdk");
                            BleDeviceKeyHelper.setDeviceKey(model.getDeviceKey());
                            // The toast only prompts a retry; this method does not resend the
                            // operation that needed the key.
                            cn.droidlover.xdroidmvp.util.ToastUtil.show("请重新操作...");
                        }

                    }


                });
    }

}
