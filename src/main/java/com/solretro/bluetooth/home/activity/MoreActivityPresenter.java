/*
 * Presenter for MoreActivity that fetches three server lists (unlock records, snap passwords,
 * dynamic passwords) and runs two changes: deleting a dynamic password and clearing unlock
 * records. Each public method builds a JSON body and posts it through ApiClient. The body comes
 * either from a fresh BaseDeviceEvent via buildEncryptedEventRequest or from name/value arrays via
 * buildParamsRequest. Every call is bound to the activity lifecycle and hands its response to a
 * private handler. Each handler treats code 0 as success and reports through getV(). Any other
 * code shows the server message, and 2007 or 2008 also opens login. Transport failures go to
 * onFail, which shows fixed text; the presenter keeps no state of its own.
 */
package com.solretro.bluetooth.home.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.DynamicPwdListModel;
import com.solretro.bluetooth.home.model.RecordListModel;
import com.solretro.bluetooth.home.model.SnapPwdListModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MoreActivityPresenter extends XPresent<MoreActivity> {

    /**
     * Sends a request built from a new BaseDeviceEvent, with no fields set here, so the body
     * carries whatever that event's constructor fills in. Record calls use
     * ApiClient.getApiService(), while the password calls below use getBoxService().
     */
    public void loadRecordList() {
        BaseDeviceEvent baseDeviceEvent = new BaseDeviceEvent();
        String lockEvent = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        // Logs the device id held in AppInfo next to the event's device id, so the two can be
        // compared in logcat.
        Log.e("getRecordList", AppInfo.getIntence().getDevice_id() + ";;;;;" + baseDeviceEvent.getDevice_id());

        ApiClient.getApiService()
                .getRecordList(RequestBody.create(MediaType.parse("application/json"), lockEvent))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RecordListModel>() {
                    @Override
                    public void onNext(RecordListModel recordListModel) {
                        // Server-side errors arrive here as a model with a non-zero code, not
                        // through onFail; handleRecordList sorts them.
                        handleRecordList(recordListModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("联网失败，请稍后再试");
                    }
                });
    }

    /**
     * Trace: code 0 passes the whole model to showRecords. Code 2008 first shows getMsg() and then
     * calls gotoLogin(). Any other non-zero code, such as 5, only shows getMsg().
     */
    private void handleRecordList(RecordListModel recordListModel) {
        if (recordListModel.getCode() == 0) {
            getV().showRecords(recordListModel);
        } else {
            getV().showError(recordListModel.getMsg());
            // 需重新登录的返回码
            if (recordListModel.getCode() == 2007 || recordListModel.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void loadSnapPwdList(String deviceId, int lastId) {
        // The names and values arrays are matched by index, so device_id pairs with deviceId and
        // last_id with lastId. lastId is sent as text through "" + lastId, so 20 becomes "20".
        String param = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"device_id", "last_id"}, new String[]{deviceId, "" + lastId});
        ApiClient.getBoxService()
                .getSnapList(RequestBody.create(MediaType.parse("application/json"), param))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SnapPwdListModel>() {
                    @Override
                    public void onNext(SnapPwdListModel snapPwdListModel) {
                        handleSnapPwdList(snapPwdListModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取密码失败！请检测网络并重试");
                    }
                });
    }

    private void handleSnapPwdList(SnapPwdListModel snapPwdListModel) {
        if (snapPwdListModel.getCode() == 0) {
            // The snap password model goes to the same showRecords entry point used for the record
            // list and the dynamic password list.
            getV().showRecords(snapPwdListModel);
        } else {
            getV().showError(snapPwdListModel.getMsg());
            // 需重新登录的返回码
            if (snapPwdListModel.getCode() == 2007 || snapPwdListModel.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void deleteDynamicPwd(String deviceId, String pwdId) {
        getV().showLoadingText("正在删除动态密码...");
        // Only pwd_id is placed in the request body. The loading text shown just before stays up
        // until the view reacts to the result.
        String param = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"pwd_id"}, new String[]{pwdId});
        ApiClient.getBoxService()
                .deleteDynamicPwd(RequestBody.create(MediaType.parse("application/json"), param))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus status) {
                        handleStatus(status);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("删除动态密码失败！请检测网络并重试");
                    }
                });
    }

    /**
     * On code 0 this calls the view's no-argument deleteDynamicPwd(), a view method separate from
     * this presenter's deleteDynamicPwd(String, String).
     */
    private void handleStatus(ResponseStatus status) {
        if (status.getCode() == 0) {
            getV().deleteDynamicPwd();
        } else {
            getV().showError(status.getMessage());
            // 需重新登录的返回码
            if (status.getCode() == 2007 || status.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    /**
     * Shows loading text, then posts a body built from a new BaseDeviceEvent, in the same way
     * loadRecordList does.
     */
    public void clearUnlockRecords() {
        getV().showLoadingText("正在清空开锁记录...");
        BaseDeviceEvent baseDeviceEvent = new BaseDeviceEvent();
        String baseDeviceEventInfo = RequestBuilder.buildEncryptedEventRequest(baseDeviceEvent);

        ApiClient.getApiService()
                .clearRecord(RequestBody.create(MediaType.parse("application/json"), baseDeviceEventInfo))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseStatus) {
                        handleClearStatus(responseStatus);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("删除清空开锁记录！请检测网络并重试");
                    }
                });
    }

    /**
     * Success is reported only through clearRecords(). Failure shows the server's message, not
     * the fixed network text used in onFail.
     */
    private void handleClearStatus(ResponseStatus status) {
        if (status.getCode() == 0) {
            getV().clearRecords();
        } else {
            getV().showError(status.getMessage());
            // 需重新登录的返回码
            if (status.getCode() == 2007 || status.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void loadDynamicPwdList(String deviceId, int lastId) {
        // Builds the same device_id/last_id body as loadSnapPwdList, with lastId turned into text,
        // and sends it to the box service's getDynamicList.
        String params = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"device_id", "last_id"}, new String[]{deviceId, "" + lastId});

        ApiClient.getBoxService()
                .getDynamicList(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<DynamicPwdListModel>() {
                    // onFail is declared before onNext here; declaration order has no effect on
                    // which callback runs.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("联网失败，请稍后再试");
                    }

                    @Override
                    public void onNext(DynamicPwdListModel dynamicPwdListModel) {
                        handleDynamicPwdList(dynamicPwdListModel);
                    }
                });

    }

    /**
     * Same pattern as the other list handlers: code 0 goes to showRecords with the dynamic
     * password model. Other codes show getMsg(), and 2007 or 2008 also opens login.
     */
    private void handleDynamicPwdList(DynamicPwdListModel dynamicPwdListModel) {
        if (dynamicPwdListModel.getCode() == 0) {
            getV().showRecords(dynamicPwdListModel);
        } else {
            getV().showError(dynamicPwdListModel.getMsg());
            // 需重新登录的返回码
            if (dynamicPwdListModel.getCode() == 2007 || dynamicPwdListModel.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
