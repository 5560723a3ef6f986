/*
 * Supports the add-user screen. showRecommendUsers fills the view with an empty list, and
 * searchUsers looks up one user on the server and shows the result through the same showUsers
 * call. The search encrypts the SearchEvent into a JSON body for searchUser and binds the
 * subscription to the activity's lifetime. Non-zero codes show the server message, codes 2007 or
 * 2008 also go to login, and network failures show a fixed message.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.RecommendUserModel;
import com.solretro.bluetooth.home.model.SearchEvent;
import com.solretro.bluetooth.home.model.UserInfoNetModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class SearchUserPresenter extends XPresent<AddUserActivity> {
    public void showRecommendUsers() {
        // No recommendations are loaded; each call passes a new, empty ArrayList.
        ArrayList<RecommendUserModel> list = new ArrayList<>();
        getV().showUsers(list);
    }

    public void searchUsers(SearchEvent event) {
        getV().showLoading("正在搜索...");
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().searchUser(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserInfoNetModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("搜索失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(UserInfoNetModel model) {
                        handleSearchResult(model);
                    }
                });
    }

    private void handleSearchResult(UserInfoNetModel model) {
        // Collections.singletonList is immutable, so its contents are copied into a new ArrayList
        // before the call. A null userInfo would produce a list holding one null entry.
        if (model.getCode() == 0) {
            // Only code 0 counts as success. The found user goes to showUsers as a one-entry list.
            getV().showUsers(new ArrayList<RecommendUserModel>(java.util.Collections.singletonList(model.getUserInfo())));
        } else {
            getV().showError(model.getMsg());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
