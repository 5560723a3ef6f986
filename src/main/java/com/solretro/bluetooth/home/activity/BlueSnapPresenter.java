/*
 * Fetches the electronic keys of the current device and groups them into valid and invalid
 * sections for an expandable view. The request is a plain parameter request keyed "device_id", and
 * the id is read from the AppInfo singleton when the call is made rather than passed in. A reply
 * with code 0 dismisses loading and builds the grouped list. Other codes toast the server message,
 * and codes 2007 or 2008 also send the view to login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.BlueSnapItem;
import com.solretro.bluetooth.home.model.BlueSnaplistModle;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class BlueSnapPresenter extends XPresent<BlueSnapActivity> {
     public void loadBlueSnapList() {
        String req = RequestBuilder.buildParamsRequest(getV().getApplicationContext(),
                new String[]{"device_id"},
                new String[]{AppInfo.getIntence().getDevice_id()});
        ApiClient.getApiService().getNumLockList(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<BlueSnaplistModle>() {

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the base subscriber's own handling is kept,
                        // and the toast is added after it.
                        super.onError(t);
                        getV().showToast("获取电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showToast("获取电子钥匙失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(BlueSnaplistModle model) {
                        handleBlueSnapResult(model);
                    }
                });
    }

    private void handleBlueSnapResult(BlueSnaplistModle model) {
        if (model.getCode() == 0) {
            // disloading is called only on the success path; a non-zero code toasts without
            // calling it.
            getV().disloading();
            showBlueSnapList(model);
        } else {
            getV().showToast(model.getMsg());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void showBlueSnapList( BlueSnaplistModle modle) {
        List<MultiItemEntity> itemlist = new ArrayList<>();
        // Both section headers are always added, valid first and then invalid, even when a list is
        // empty, so the view always receives exactly two parents. The model's own items become the
        // children, and the whole model is passed along as well.
        BlueSnapItem parent = new BlueSnapItem("有效电子钥匙");
        for (int i = 0; i < modle.getValidNumList().size(); i++) {
            parent.addSubItem(modle.getValidNumList().get(i));
        }
        itemlist.add(parent);

         BlueSnapItem  parent1 = new BlueSnapItem("无效电子钥匙");
        for (int i = 0; i < modle.getInvalidNumList().size(); i++) {
            parent1.addSubItem(modle.getInvalidNumList().get(i));
        }
        itemlist.add(parent1);
        getV().showItems(itemlist, modle);
    }


}
