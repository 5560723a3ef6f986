package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.n;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.DigitListModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.aa;
import okhttp3.v;

/**
 * Presenter for CigherListActivity. init has no body.
 */
public class DigitListPresenter extends e<CigherListActivity> {
    public void init() {

    }

    /**
     * Neither a loading indicator nor its dismissal happens in this request path. The request is
     * built from a new BaseDeviceEvent.
     */
    public void loadDigitList() {
        String req = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getDigitList(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<DigitListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取数字密码失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(DigitListModel digitListModel) {
                        handleDigitListResult(digitListModel);
                    }
                });
    }

    private void handleDigitListResult(DigitListModel digitListModel) {
        if (digitListModel.getCode() == 0) {
            // Only code 0 counts as success. getDigitList goes to showItems unchanged.
            getV().showItems(digitListModel.getDigitList());
        } else {
            getV().showError(digitListModel.getMsg());
            // Codes 2007 and 2008 also call gotoLogin after the message is shown.
            if (digitListModel.getCode() == 2007 || digitListModel.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

}
