package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.n;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.model.RecommendUserModel;
import com.solretro.bluetooth.home.model.SearchEvent;
import com.solretro.bluetooth.home.model.UserInfoNetModel;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import okhttp3.aa;
import okhttp3.v;

public class SearchUserPresenter extends e<AddUserActivity> {
    /**
     * Makes no request and always shows an empty list, through the same showUsers that a
     * successful search uses.
     */
    public void showRecommendUsers() {
        ArrayList<RecommendUserModel> list = new ArrayList<>();
        getV().showUsers(list);
    }

    public void searchUsers(SearchEvent event) {
        getV().showLoading("正在搜索...");
        // The whole SearchEvent becomes the request body through buildEncryptedEventRequest. The
        // subscription ends with the activity's DESTROY event.
        String req = RequestBuilder.buildEncryptedEventRequest(event);
        ApiClient.getApiService().searchUser(aa.a(v.a("application/json"), req))
                .a(n.g())
                .a(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .a(new a_2<UserInfoNetModel>() {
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
        if (model.getCode() == 0) {
            // Only code 0 counts as success. Its user list goes to showUsers unchanged.
            getV().showUsers(model.getUserInfo());
        } else {
            getV().showError(model.getMsg());
            // Codes 2007 and 2008 also call gotoLogin after the message is shown.
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
