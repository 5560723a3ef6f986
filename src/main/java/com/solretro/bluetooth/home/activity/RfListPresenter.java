/*
 * Presenter for RfListActivity that fetches the RF card list. loadRfList posts a body built from a
 * new BaseDeviceEvent to the API service and ties the call to the activity's DESTROY event. On
 * code 0 the handler passes the view only the list taken from the model, not the whole response.
 * Other codes show the server message, with 2007 or 2008 also opening login. Transport failures
 * show fixed text.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.RfListModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RfListPresenter extends XPresent<RfListActivity> {

    /**
     * Each call sends one request. The event gets no fields here, so its content comes from
     * BaseDeviceEvent's constructor.
     */
    public void loadRfList() {
        BaseDeviceEvent baseDeviceEvent = new BaseDeviceEvent();
        String baseDeviceEventInfo = RequestBuilder.buildEncryptedEventRequest(baseDeviceEvent);

        ApiClient.getApiService()
                .getRfList(RequestBody.create(MediaType.parse("application/json"), baseDeviceEventInfo))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RfListModel>() {
                    @Override
                    public void onNext(RfListModel rfListModel) {
                        handleRfList(rfListModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取RF卡列表失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Only getRfList() reaches showRfList, so the view never sees the response code or message on
     * success.
     */
    private void handleRfList(RfListModel rfListModel) {
        if (rfListModel.getCode() == 0) {
            getV().showRfList(rfListModel.getRfList());
        } else {
            getV().showError(rfListModel.getMsg());
            // 需重新登录的返回码
            if (rfListModel.getCode() == 2007 || rfListModel.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

}
