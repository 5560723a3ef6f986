/*
 * Presenter for the home fragment that sends the home screen's network requests and turns each
 * reply into calls on the view returned by getV(). Every request method serializes a JSON body,
 * posts it through ApiClient, applies XApi.g() and binds the stream to the fragment's DESTROY
 * event, so results stop arriving once the fragment is destroyed. Reply codes drive the dispatch:
 * 0 is success, 2007 or 2008 lead to onLoginExpired, and other codes report the server message
 * through onRequestFailed. The record methods also use shared BleLockController state: a confirmed
 * upload resets its records, and uploadUnsyncedRecords sends its memory field and asks the view to
 * save it when sending fails.
 */
package com.solretro.bluetooth.home;

import android.util.Log;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.AddRecordEvent;
import com.solretro.bluetooth.home.model.CanelOnceEvent;
import com.solretro.bluetooth.home.model.DkModel;
import com.solretro.bluetooth.home.model.KeyModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.RecordListModel;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Bound to HomeFragment through XPresent; every callback calls getV() directly, so each one relies
 * on the view still being attached when the reply arrives, which the DESTROY binding helps ensure.
 */
public class HomePresenter extends XPresent<HomeFragment> {
    public void loadLockList() {
        // Both key and value arrays are empty, so the body holds only what buildParamsRequest
        // derives from the context; unlike the other requests, this one is not built through
        // buildEncryptedEventRequest.
        String json = RequestBuilder.buildParamsRequest(getV().getContext(), new String[0], new String[0]);
        // The lock list comes from getBoxService, while every other method in this presenter posts
        // to getApiService.
        ApiClient.getBoxService().getLockList(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.g())
        .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object response) {
                handleLockList((LockListModel) response);
            }

            @Override
            protected void onFail(NetError error) {
                getV().onRequestFailed("获取设备列表失败！请检测网络并重试");
            }

            private void handleLockList(LockListModel result){
                // For 2007 or 2008 only onLoginExpired is called, without a failure message,
                // unlike cancelOnce, loadRecordList and clearRecords, which show the message
                // first.
                if (result.getCode() == 0){
                    getV().refreshLocks(result.getData());
                }else if (result.getCode() == 2007 || result.getCode() == 2008){
                    getV().onLoginExpired();
                }else
                    getV().onRequestFailed(result.getMsg());
            }
        });
    }

    /**
     * Builds the fixed eight-entry grid; only the alert entry gets pendingRecordCount as its third
     * constructor argument, and every other entry passes 0.
     */
    public void showKeyList(int pendingRecordCount) {
        List<KeyModel> models = new ArrayList<>();
        KeyModel ele = new KeyModel("电子钥匙", R.drawable.item_elekey, 0);

        KeyModel temp = new KeyModel("临时密码", R.drawable.item_sanpkey, 0);

        KeyModel pin = new KeyModel("指纹与密码", R.drawable.item_figner_psw, 0);

        KeyModel rfcard = new KeyModel("RF卡管理", R.drawable.item_rf, 0);

        KeyModel log = new KeyModel("门锁日志", R.drawable.item_log, 0);

        KeyModel waning = new KeyModel("报警提示", R.drawable.item_alert, pendingRecordCount);

        KeyModel user = new KeyModel("用户管理", R.drawable.item_user, 0);

        KeyModel setting = new KeyModel("更多设置", R.drawable.item_more_setting, 0);

        // The view receives the entries in add order, so the alert entry sits at index 5 and
        // settings last at index 7; reordering these adds reorders the grid.
        models.add(ele);
        models.add(temp);
        models.add(pin);
        models.add(rfcard);
        models.add(log);
        models.add(waning);
        models.add(user);
        models.add(setting);
        getV().setKeyGrid(models);

    }

    public void uploadRecord(AddRecordEvent addRecordEvent) {
        String json = RequestBuilder.buildEncryptedEventRequest(addRecordEvent);
        // Logs the global device id next to the event's own, separated by semicolons, for
        // comparing the two before the upload.
        Log.e("addRecord",AppInfo.getIntence().getDevice_id()+";;;;;"+addRecordEvent.getDevice_id());
        ApiClient.getApiService().addRecord(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.<ResponseStatus>g())
        .compose(getV().<ResponseStatus>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<ResponseStatus>() {
            @Override
            public void onNext(ResponseStatus result) {
                handleRecordUpload(result);
            }

            @Override
            protected void onFail(NetError error) {
                // A network failure gets the same onCancelOpen reaction as a nonzero, non-login
                // reply code below.
                getV().onCancelOpen();
            }

            private void handleRecordUpload(ResponseStatus status){
                if (status.getCode()==0){
                    Logger.error("tag","上传操作记录成功");
                    // This presenter resets the controller's records only after the server
                    // confirms with code 0, so a failed upload leaves them in place for another
                    // attempt.
                    BleLockController.getInstance().resetRecords();
                    getV().onCancelAdd();
                }else if (status.getCode() == 2007 || status.getCode() == 2008){
                    getV().onLoginExpired();
                }else {
                    Logger.error("tag","上传操作记录失败");
                    getV().onCancelOpen();
                }
            }
        });
    }

    public void cancelOnce(CanelOnceEvent myEvent) {
        String json = RequestBuilder.buildEncryptedEventRequest(myEvent);
        ApiClient.getApiService().cancelOnceEle(RequestBody.create(MediaType.parse("application/json"),json))
        .compose(XApi.<ResponseStatus>g())
        .compose(getV().<ResponseStatus>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<ResponseStatus>() {
            @Override
            public void onNext(ResponseStatus result) {
                handleCancelResult(result);
            }

            @Override
            protected void onFail(NetError error) {
                getV().onRequestFailed("联网失败，请稍后再试");
            }

            // A nonzero code always shows the server message; codes 2007 and 2008 then also
            // trigger onLoginExpired after that message.
            private void handleCancelResult(ResponseStatus status){
                if (status.getCode() == 0){
                    getV().resetEleStatus();
                }else {
                    getV().onRequestFailed(status.getMessage());
                    if (status.getCode()==2007 || status.getCode()==2008)
                        getV().onLoginExpired();
                }
            }
        });
    }

    /**
     * On success nothing goes to the view; the key is only stored through BleDeviceKeyHelper for
     * later use by the BLE code.
     */
    public void loadDeviceKey() {
        String json = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getDk(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.<DkModel>g())
        .compose(getV().<DkModel>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<DkModel>() {
            @Override
            public void onNext(DkModel result) {
                handleDeviceKey(result);
            }

            @Override
            protected void onFail(NetError error) {
                // A network failure reports an empty message, so the view gets a failure signal
                // with no text.
                getV().onRequestFailed("");
            }

            private void handleDeviceKey(DkModel result){
                if (result.getCode() == 0){
                    BleDeviceKeyHelper.setDeviceKey(result.getDeviceKey());
                }else if (result.getCode()==2007 || result.getCode() == 2008){
                    getV().onLoginExpired();
                }else
                    getV().onRequestFailed(result.getMsg());
            }
        });
    }

    public void loadUnsyncData() {
        String json = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getUnsyncData(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.<UnSyncDateModel>g())
        .compose(getV().<UnSyncDateModel>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<UnSyncDateModel>() {
            @Override
            public void onNext(UnSyncDateModel result) {
                handleUnsyncData(result);
            }

            @Override
            protected void onFail(NetError error) {
                getV().onRequestFailed("获取数据失败！请检测网络并重试");
            }

            private void handleUnsyncData(UnSyncDateModel result){
                Log.e("tag","getUnsyncData onNext");
                if (result.getCode() == 0){
                    // A code 0 reply with null unsynced data makes no view call at all, neither
                    // success nor failure.
                    if (result.getUnsyncData()!=null){
                        Log.e("tag","getUnsyncData onNext");
                        getV().onUnsyncDataLoaded(result.getUnsyncData());
                    }
                }else if (result.getCode()==2007 || result.getCode()==2008){
                    getV().onLoginExpired();
                }else {
                    getV().onRequestFailed(result.getMsg());
                }
            }

            // super.onError runs first so the base subscriber's own error handling is kept; this
            // override then logs and reports the failure message itself as well.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e("tag","getUnsyncData onError");
                getV().onRequestFailed("获取数据失败！请检测网络并重试");
            }
        });
    }

    public void loadRecordList() {
        // This event only feeds the log line below; the request body is built from a separate new
        // BaseDeviceEvent.
        BaseDeviceEvent myevent = new BaseDeviceEvent();

        String json = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        Log.e("getRecordList",AppInfo.getIntence().getDevice_id()+";;;;;"+myevent.getDevice_id());
        ApiClient.getApiService().getRecordList(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.<RecordListModel>g())
        .compose(getV().<RecordListModel>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<RecordListModel>() {
            @Override
            public void onNext(RecordListModel result) {
                handleRecordList(result);
            }

            @Override
            protected void onFail(NetError error) {
                getV().onRequestFailed("联网失败，请稍后再试");
            }

            private void handleRecordList(RecordListModel result){
                if (result.getCode() ==0){
                    // The whole model is passed on, not just its data, so the view reads any
                    // fields it needs itself.
                    getV().onRecordListLoaded(result);
                }else {
                    getV().onRequestFailed(result.getMsg());
                    if (result.getCode()==2007 || result.getCode()==2008)
                        getV().onLoginExpired();
                }
            }
        });
    }

    /**
     * Same request shape as loadRecordList, but posts to clearRecord and expects only a
     * ResponseStatus back.
     */
    public void clearRecords() {
        BaseDeviceEvent myevent = new BaseDeviceEvent();

        String json = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        Log.e("getRecordList",AppInfo.getIntence().getDevice_id()+";;;;;"+myevent.getDevice_id());
        ApiClient.getApiService().clearRecord(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.<ResponseStatus>g())
        .compose(getV().<ResponseStatus>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<ResponseStatus>() {
            @Override
            public void onNext(ResponseStatus result) {
                handleClearResult(result);
            }

            @Override
            protected void onFail(NetError error) {
                getV().onRequestFailed("联网失败，请稍后再试");
            }

            private void handleClearResult(ResponseStatus result){
                if (result.getCode() ==0){
                    getV().onRecordsCleared();
                }else {
                    getV().onRequestFailed(result.getMessage());
                    if (result.getCode()==2007 || result.getCode()==2008)
                        getV().onLoginExpired();
                }
            }
        });
    }

    public void uploadUnsyncedRecords() {
        // The body is the controller's current memory object, read at call time; later changes to
        // it are not part of this request.
        String json = RequestBuilder.buildEncryptedEventRequest(BleLockController.getInstance().memory);
        ApiClient.getApiService().syncDeviceInfo(RequestBody.create(MediaType.parse("application/json"), json))
        .compose(XApi.<ResponseStatus>g())
        .compose(getV().<ResponseStatus>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiSubscriber<ResponseStatus>() {
            @Override
            public void onNext(ResponseStatus result) {
                handleUploadResult(result);
            }

            @Override
            protected void onFail(NetError error) {
                // On network failure the view is asked to save the memory before the message is
                // shown, so the unsent data can be kept.
                getV().saveMemory();
                getV().onRequestFailed("联网失败，请稍后再试");
            }

            private void handleUploadResult(ResponseStatus result){
                // Only failure is handled: a code 0 reply makes no view call, so the caller gets
                // no success signal.
                if (result.getCode() !=0){
                    getV().onRequestFailed(result.getMessage());
                    // Here saveMemory runs after the message, the reverse of onFail, but both
                    // failure paths save the memory before any login expiry is reported.
                    getV().saveMemory();
                    if (result.getCode()==2007 || result.getCode()==2008)
                        getV().onLoginExpired();
                }
            }
        });
    }
}
