/*
 * Serves AddEleKeyActivity with three entry points: an empty recommended-user list, a sync call
 * for electronic keys and a create call for an electronic key. Both network calls encrypt the
 * event, post it as JSON and bind to the activity until DESTROY. On code 0 each call stamps a
 * marker value on every returned password entry before handing the list to the view. Non-zero
 * codes and network failures both go to onAddFailed, and 2007 or 2008 also route to login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.AddEleKeyEvent;
import com.solretro.bluetooth.home.model.AddEleLockEvent;
import com.solretro.bluetooth.home.model.AddKeyModel;
import com.solretro.bluetooth.home.model.RecommendUserModel;
import com.solretro.bluetooth.home.model.SyncEleKeyModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class AddEleKeyPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<AddEleKeyActivity> {
    /**
     * No data source is queried; the view always receives a new, empty list.
     */
    public void loadRecommendUsers() {
        ArrayList<RecommendUserModel> rUserLists = new ArrayList<>();
        getV().showRecommendUsers(rUserLists);
    }

    /**
     * Unlike addEleLock, no loading text is shown before this request.
     */
    public void syncEleKey(AddEleKeyEvent event) {
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().syncEleKey(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddEleKeyActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SyncEleKeyModel>() {
                    @Override
                    public void onNext(SyncEleKeyModel eleKeyModel) {
                        if (eleKeyModel.getCode() == 0) {
                            // Every entry in getNewPwdList() gets flag 2 before sendBleEvents sees
                            // the list; an empty list passes through unchanged.
                            for (int i = 0; i < eleKeyModel.getNewPwdList().size(); i++) {
                                eleKeyModel.getNewPwdList().get(i).setFlag(2);
                            }
                            getV().sendBleEvents(eleKeyModel.getNewPwdList());
                        } else {
                            getV().onAddFailed(eleKeyModel.getMsg());
                            if (eleKeyModel.getCode() == 2007
                                    || eleKeyModel.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A network failure takes the same onAddFailed path as a server rejection,
                        // with a sync-specific message.
                        getV().onAddFailed("同步电子钥匙失败！请检测网络并重试");
                    }
                })
        ;
    }

    public void addEleLock(AddEleLockEvent event) {
        // Loading text is set first so it covers the whole round trip.
        getV().showLoadingText("正在新建电子钥匙...");
        String json = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().addEleLock(RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .compose(cn.droidlover.xdroidmvp.net.XApi.g())
                .compose(((AddEleKeyActivity) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<AddKeyModel>() {
                    @Override
                    public void onNext(AddKeyModel addKeyModel) {
                        if (addKeyModel.getCode() == 0) {
                            // Here the marker is status, not flag: each pwdList entry gets status
                            // 2, and that same list object is then passed to finishWithItems.
                            for (int i = 0; i < addKeyModel.getPwdList().size(); i++) {
                                addKeyModel.getPwdList().get(i).setStatus(2);
                            }
                            getV().finishWithItems(addKeyModel.getPwdList());
                        } else {
                            getV().onAddFailed(addKeyModel.getMsg());
                            if (addKeyModel.getCode() == 2007
                                    || addKeyModel.getCode() == 2008) {
                                getV().gotoLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onAddFailed("新建电子钥匙失败！请检测网络并重试");
                    }
                })
        ;
    }
}
