/*
 * Fetches the electronic key list for the current device and turns it into a two-group expandable
 * list for EleKeyActivity. loadEleKeys builds a plain parameter request from the stored device id
 * and posts it as JSON. On a zero result code it stores the model on the view before
 * showEleKeyList groups it. The request is bound to the activity's destroy event, so no callback
 * reaches a destroyed view.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.ExpandItem;
import com.solretro.bluetooth.home.model.GetelelocklistModle;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EleKeyPresenter extends XPresent<EleKeyActivity> {


    public void loadEleKeys() {
        // The device id is read from the AppInfo instance, so it must be set before this runs.
        // Unlike the other presenters here, the body is built with buildParamsRequest from
        // parallel key and value arrays rather than from an encrypted event.
        String param = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"device_id"}, new String[]{AppInfo.getIntence().getDevice_id()});
        ApiClient.getApiService().getEleLockList(RequestBody.create(MediaType.parse("application/json"), param))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))

                .subscribe(new ApiSubscriber<GetelelocklistModle>() {
                    @Override
                    public void onNext(GetelelocklistModle responseBody) {
                        onSuccess(responseBody);
                    }

                    // This is an ordinary method called from onNext, not an override, so the
                    // server code rather than the transport decides the outcome. Any nonzero code
                    // shows the server message, and codes 2007 and 2008 also send the user to
                    // login.
                    public void onSuccess(GetelelocklistModle model) {
                        if (model.getCode() == 0) {
                            // The model is handed to the view before grouping, so the view holds
                            // the raw response by the time showKeys is called.
                            getV().setListModel(model);
                            showEleKeyList(model);
                        } else {
                            getV().showError(model.getMsg());
                            if (model.getCode() == 2007 || model.getCode() == 2008)
                                getV().gotoLogin();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error and a NetError failure show the same fixed retry message.
                        getV().showError("获取电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取电子钥匙失败！请检测网络并重试");
                    }
                });
    }

    /**
     * Valid keys always form the first group and invalid keys the second, and both headers are
     * added even when their lists are empty. Example: 3 valid and 1 invalid key give headers
     * holding 3 and 1 children, and showKeys receives 3.
     */
    public void showEleKeyList(GetelelocklistModle model) {
        List<MultiItemEntity> expandItems = new ArrayList<>();
        ExpandItem item = new ExpandItem("有效电子钥匙");
        for (int i = 0; i < model.getValidEleList().size(); i++) {
            item.addSubItem(model.getValidEleList().get(i));
        }

        ExpandItem itemv = new ExpandItem("无效电子钥匙");
        for (int i = 0; i < model.getInvalidEleList().size(); i++) {
            itemv.addSubItem(model.getInvalidEleList().get(i));
        }

        expandItems.add(item);
        expandItems.add(itemv);

        getV().showKeys(expandItems, model.getValidEleList().size());
    }

}
