/*
 * Presenter for the personal-information screen that sends three kinds of request to the API
 * service: a multipart avatar upload, a key/value profile update and a WeChat bind with a code.
 * Each method builds its payload with RequestBuilder from the view's application context, composes
 * the call through XApi and binds it to the activity until DESTROY, then reports back to the
 * activity. Every handler treats response code 0 as success, while codes 2007 and 2008 also send
 * the user to login, and any other code shows the server's message.
 */
package com.solretro.bluetooth.user.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.user.event.WxBindModel;
import com.solretro.bluetooth.user.modle.HeadPicMdoel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfomationPresenter extends XPresent<PersonalInfomationActivity> {

    /**
     * Builds a form with two parts, "data" holding the RequestBuilder output for empty key and
     * value arrays and "picfile" holding the bytes of the file at path, then shows loading before
     * the request is sent.
     */
    public void uploadHeadPic(String path) {
        getV().showLoading();
        String upHead = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{},
                new String[]{});
        File file = new File(path);
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", upHead);
        requestBody.addFormDataPart("picfile", "picfile.jpg", RequestBody.create(MediaType.parse("image/png"), file));
        final MultipartBody build = requestBody.build();
        ApiClient.getApiService().uploadHeadPic(build)
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<HeadPicMdoel>() {
                    @Override
                    public void onNext(HeadPicMdoel headPicMdoel) {
                        // The cached user info in LoginContext is updated before the view is told,
                        // so anything that reads it from onHeadUploadSuccess onward sees the new
                        // head picture.
                        if (headPicMdoel.getCode() ==0){
                            LoginContext.getInstance().getUserInfo().setHeadPic(headPicMdoel.getHeadPic());
                            getV().onHeadUploadSuccess(headPicMdoel.getHeadPic());
                        }else{
                            // Here the login redirect comes before the error message, which is the
                            // reverse of the order used in the other two methods.
                            if (headPicMdoel.getCode() == 2007||headPicMdoel.getCode() ==2008){
                                getV().gotoLogin();
                            }
                            getV().showError( headPicMdoel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base handler runs first, then the fixed upload-failure text is
                        // shown.
                        super.onError(throwable);
                        getV().showError("上传头像失败");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("上传头像失败");
                    }
                });
    }

    /**
     * Sends key and value as a JSON body to the same updateUserInfo endpoint used by
     * UserNickPresenter. Unlike the other two methods, it shows no loading indicator first. On
     * success it only calls onEmpty and passes nothing from the response.
     */
    public void updateUserInfo(String key, String value) {
        String request = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"key", "value"},
                new String[]{key, value});
        ApiClient.getApiService().updateUserInfo(RequestBody.create(MediaType.parse("application/json"), request))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseStatus) {
                        if (responseStatus.getCode()==0){
                            getV().onEmpty();
                        }else{
                            getV().showError(responseStatus.getMessage());
                            if (responseStatus.getCode() ==2007||responseStatus.getCode() == 2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("修改失败");
                    }
                });

    }

    /**
     * Sends code as the single "code" parameter. On success the user info returned by the server
     * is handed to onWxBindSuccess.
     */
    public void bindWechat(String code) {
        getV().showLoading();
        String request = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"code"},
                new String[]{code});
        ApiClient.getApiService().bindWx(RequestBody.create(MediaType.parse("application/json"), request))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<WxBindModel>() {
                    @Override
                    public void onNext(WxBindModel wxBindModel) {
                        if (wxBindModel.getCode()==0){
                            getV().onWxBindSuccess(wxBindModel.getUserInfo());
                        }else{
                            getV().showError(wxBindModel.getMsg());
                            if (wxBindModel.getCode() ==2007||wxBindModel.getCode() == 2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("绑定失败");
                    }
                });
    }
}
