/*
 * Presenter for PasswordDetailActivity that loads one dynamic password's details and deletes that
 * password. Both calls go through the box service with a single pwd_id field built by
 * buildParamsRequest from the application context. Both are bound to the activity so they end at
 * DESTROY. The detail handler checks code 5009 ahead of the usual error path. The delete handler
 * follows the shared code-0 / 2007 / 2008 pattern, and transport failures in either call show
 * fixed text through showError.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.DynamicPwdModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PasswordDetailPresenter extends XPresent<PasswordDetailActivity> {

    /**
     * Calls showLoading before the request. On code 0 the full DynamicPwdModel is passed to
     * showDynamicPwd.
     */
    public void loadDynamicPwdDetail(String pwdId) {
        getV().showLoading();
        // The request body holds one pair, pwd_id mapped to pwdId; the arrays must stay the same
        // length and order.
        String params = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"pwd_id"}, new String[]{pwdId});
        ApiClient.getBoxService()
                .getDynamicPwd(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<DynamicPwdModel>() {
                    @Override
                    public void onNext(DynamicPwdModel dynamicPwdModel) {
                        handleDynamicPwd(dynamicPwdModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取动态密码失败！请检测网络并重试");
                    }
                });
    }

    /**
     * 5009 is checked before the generic branch. An expired password therefore goes to
     * onDynamicPwdExpired with fixed text, with no server msg and no login redirect.
     */
    private void handleDynamicPwd(DynamicPwdModel dynamicPwd) {
        if (dynamicPwd.getCode() == 0) {
            getV().showDynamicPwd(dynamicPwd);
        } else if (dynamicPwd.getCode() == 5009) {
            getV().onDynamicPwdExpired("密码已过期");
        } else {
            getV().showError(dynamicPwd.getMsg());
            // 需重新登录的返回码
            if (dynamicPwd.getCode() == 2007 || dynamicPwd.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void deleteDynamicPwd(String deviceId, String pwdId) {
        // Uses showLoadingMessage with text, a different view method from the plain showLoading
        // used by loadDynamicPwdDetail.
        getV().showLoadingMessage("正在删除动态密码...");
        // As in the detail request, only pwd_id goes into the body.
        String params = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"pwd_id"}, new String[]{pwdId});

        ApiClient.getBoxService()
                .deleteDynamicPwd(RequestBody.create(MediaType.parse("application/json"), params))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus s) {
                        handleStatus(s);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("删除动态密码失败！请检测网络并重试");
                    }
                });
    }

    /**
     * On code 0 the view's onDeleteSuccess() runs. Other codes show the server's message, and 2007 or
     * 2008 also opens login.
     */
    private void handleStatus(ResponseStatus s) {
        if (s.getCode() == 0) {
            getV().onDeleteSuccess();
        } else {
            getV().showError(s.getMessage());
            // 需重新登录的返回码
            if (s.getCode() == 2007 || s.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
