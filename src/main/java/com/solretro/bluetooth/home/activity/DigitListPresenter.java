/*
 * Requests the device's list of numeric passwords and hands it to the CigherListActivity view. It
 * encrypts a new BaseDeviceEvent, posts it to getDigitList, and on a code 0 reply passes the list
 * to showItems. Other codes toast the server message, codes 2007 or 2008 also go to login, and
 * network failures toast a fixed message.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.DigitListModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class DigitListPresenter extends XPresent<CigherListActivity> {
    /**
     * init has an empty body, so calling it has no effect.
     */
    public void init() {

    }

    public void loadDigitList() {
        // No loading state is shown before this request.
        String req = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getDigitList(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<DigitListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showToast("获取数字密码失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(DigitListModel digitListModel) {
                        handleDigitListResult(digitListModel);
                    }
                });
    }

    private void handleDigitListResult(DigitListModel digitListModel) {
        if (digitListModel.getCode() == 0) {
            getV().showItems(digitListModel.getDigitList());
        } else {
            getV().showToast(digitListModel.getMsg());
            if (digitListModel.getCode() == 2007 || digitListModel.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

}
