/*
 * Asks the box service to create a dynamic password from a DynamicPwdListBean and returns the new
 * dynamic info to AddDongtaiActivity. The request JSON comes from buildDynamicPwdRequest with the
 * application context, not from the encrypted-event builder used by the other add presenters. It
 * is posted through getBoxService rather than getApiService. Code 0 passes getDynamicInfo() to
 * onPasswordAdded; other codes show the server message, and 2007 or 2008 also open login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.DynamicInfoModel;
import com.solretro.bluetooth.home.model.DynamicPwdListBean;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class AddDongtaiPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<AddDongtaiActivity> {
    public void generateDynamicPwd(DynamicPwdListBean model) {
        getV().showLoadingWithText("正在生成动态密码...");
        String json = RequestBuilder.buildDynamicPwdRequest(getV().getApplicationContext(), model);

        ApiClient.getBoxService().addDynamicPwd(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<DynamicInfoModel>() {
                    @Override
                    public void onNext(DynamicInfoModel model) {
                        if (model.getCode() == 0) {
                            getV().onPasswordAdded(model.getDynamicInfo());
                        } else {
                            getV().showErrorMessage(model.getMsg());
                            if (model.getCode() == 2007
                                    || model.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showErrorMessage("生成动态密码失败！请检测网络并重试");
                    }
                })
        ;
    }
}
