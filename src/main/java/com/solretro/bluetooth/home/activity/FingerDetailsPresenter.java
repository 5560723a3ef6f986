/*
 * Sends delete and modify requests for digit passwords, fingerprints and RF cards on behalf of
 * FingerDetailsActivity. Each of the six methods follows the same order: show a loading message,
 * encrypt the given event with RequestBuilder, post it as JSON to its own endpoint, and bind the
 * call to the activity's destroy event. Delete methods report success through onDeleteSuccess and
 * modify methods through onModifySuccess, so the activity learns which kind of action finished but
 * not which item. Nonzero codes show the server message, codes 2007 and 2008 also send the user to
 * login, and transport failures show a fixed message for each action.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.DeleDigitEvent;
import com.solretro.bluetooth.home.model.DeleFingerEvent;
import com.solretro.bluetooth.home.model.DeleRfEvent;
import com.solretro.bluetooth.home.model.ModDigitEvent;
import com.solretro.bluetooth.home.model.ModFingerEvent;
import com.solretro.bluetooth.home.model.ModRfEvent;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FingerDetailsPresenter extends XPresent<FingerDetailsActivity> {

    /**
     * The loading text is set first so it is visible for the whole round trip; this presenter
     * never clears it itself.
     */
    public void deleteDigitPassword(DeleDigitEvent event) {
        getV().showLoading("正在删除数字密码...");
        // The event is encrypted as a whole, so every field the server needs must already be set
        // on it by the caller.
        String param = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncDelDigit(RequestBody.create( MediaType.parse("application/json"),param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseBody) {
                        onSuccess(responseBody);
                    }

                    // A zero code leads only to the shared delete callback; no detail of the
                    // removed password is passed on.
                    public void onSuccess(ResponseStatus status) {
                        if (status.getCode() == 0)
                            getV().onDeleteSuccess();
                        else {
                            getV().showError(status.getMessage());
                            // The redirect check runs after the message is shown, so the user sees
                            // the server text before being sent to login.
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Reached only on transport failure, never for a reply that carries a
                        // nonzero code.
                        getV().showError("正在删除数字密码失败！请检测网络并重试");
                    }
                });

    }

    /**
     * Same flow as deleteDigitPassword but against the fingerprint endpoint; because
     * onDeleteSuccess is shared, the callback alone does not tell a fingerprint deletion from a
     * digit or RF deletion.
     */
    public void deleteFingerPassword(DeleFingerEvent event) {
        getV().showLoading("正在删除指纹密码...");
        String param = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncDelFinger(RequestBody.create( MediaType.parse("application/json"),param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseBody) {
                        onSuccess(responseBody);
                    }

                    // Same code handling as the digit deletion: zero succeeds, anything else shows
                    // the server message.
                    public void onSuccess(ResponseStatus status) {
                        if (status.getCode() == 0)
                            getV().onDeleteSuccess();
                        else {
                            getV().showError(status.getMessage());
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("正在删除指纹密码失败！请检测网络并重试");
                    }
                });
    }

    /**
     * RF card deletion uses its own endpoint and loading text but still ends in onDeleteSuccess on
     * a zero code.
     */
    public void deleteRfCard(DeleRfEvent event) {
        getV().showLoading("正在删除RF卡...");
        String param = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncDelRf(RequestBody.create( MediaType.parse("application/json"),param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseBody) {
                        onSuccess(responseBody);
                    }

                    public void onSuccess(ResponseStatus status) {
                        if (status.getCode() == 0)
                            getV().onDeleteSuccess();
                        else {
                            getV().showError(status.getMessage());
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("正在删除RF卡失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Modify methods mirror the delete ones but post to the modify endpoints and finish with
     * onModifySuccess on a zero code.
     */
    public void modifyDigitPassword(ModDigitEvent event) {
        getV().showLoading("正在修改数字密码...");
        String param = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().modDigit(RequestBody.create( MediaType.parse("application/json"),param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseBody) {
                        onSuccess(responseBody);
                    }

                    // As with the deletions, the result depends only on the code in the reply, and
                    // the view receives nothing from a successful response beyond the callback.
                    public void onSuccess(ResponseStatus status) {
                        if (status.getCode() == 0)
                            getV().onModifySuccess();
                        else {
                            getV().showError(status.getMessage());
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("修改数字密码失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Same order of steps as modifyDigitPassword: loading message, encrypted event, then the
     * fingerprint modify endpoint.
     */
    public void modifyFingerPassword(ModFingerEvent event) {
        getV().showLoading("正在修改指纹密码...");
        String param = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().modFinger(RequestBody.create( MediaType.parse("application/json"),param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseBody) {
                        onSuccess(responseBody);
                    }

                    public void onSuccess(ResponseStatus status) {
                        if (status.getCode() == 0)
                            getV().onModifySuccess();
                        else {
                            getV().showError(status.getMessage());
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("修改指纹密码失败！请检测网络并重试");
                    }
                });
    }

    /**
     * RF card modification completes the set; like the other five methods it relies on the caller
     * having filled the event beforehand.
     */
    public void modifyRfCard(ModRfEvent event) {
        getV().showLoading("正在修改RF卡...");
        String param = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().modRf(RequestBody.create( MediaType.parse("application/json"),param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseBody) {
                        onSuccess(responseBody);
                    }

                    public void onSuccess(ResponseStatus status) {
                        if (status.getCode() == 0)
                            getV().onModifySuccess();
                        else {
                            getV().showError(status.getMessage());
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Each action has its own failure text, so changing one message affects
                        // only that request.
                        getV().showError("修改RF卡失败！请检测网络并重试");
                    }
                });
    }
}
