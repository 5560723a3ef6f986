/*
 * Requests a static password for a given device and shows it on the AddLinshiActivity view.
 * loadStaticPwd builds a parameter request keyed "device_id", posts it through
 * ApiClient.getBoxService rather than getApiService, and passes a code 0 reply whole to showPwd.
 * Other codes show the server message, codes 2007 or 2008 also go to login, and network failures
 * show a fixed message.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.NewSnapPwdModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class GetStaticPwdPresenter extends XPresent<AddLinshiActivity> {
    public void loadStaticPwd(String deviceId) {
        getV().showLoading();
        // The device id comes from the caller rather than from AppInfo, so the caller chooses
        // which device is used.
        String req = RequestBuilder.buildParamsRequest(getV().getApplicationContext(),
                new String[]{"device_id"},
                new String[]{deviceId});
        ApiClient.getBoxService().addSnapPwd(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<NewSnapPwdModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取静态密码失败");
                    }

                    @Override
                    public void onNext(NewSnapPwdModel model) {
                        handleStaticPwdResult(model);
                    }
                });
    }

    private void handleStaticPwdResult(NewSnapPwdModel model) {
        if (model.getCode() == 0) {
            getV().showPwd(model);
        } else {
            getV().showError(model.getMsg());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
