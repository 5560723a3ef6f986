/*
 * Fetches a device's user list and hands it to UserManageActivity. loadUserList encrypts the event
 * into a JSON request body, posts it through the box service, and routes the reply to the view:
 * the list on success, and showError on network failure or a non-zero result code.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserManagePresenter extends XPresent<UserManageActivity> {
    public void init() {

    }

    public void loadUserList(BaseDeviceEvent event){
         String encryptedRequest = RequestBuilder.buildEncryptedEventRequest(event);
         // The subscription is bound to the activity's DESTROY event, so a reply that arrives
         // after the screen is gone is dropped instead of calling getV() on a destroyed view.
         ApiClient.getBoxService().getUserList(RequestBody.create(MediaType.parse("application/json"), encryptedRequest))
                 .compose(XApi.g())
                 .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                 .subscribe(new ApiSubscriber() {

                     @Override
                     protected void onFail(NetError error) {
                         // A network failure shows this fixed message, not one taken from the
                         // server.
                         getV().showError("新建密码钥匙失败！请检测网络并重试");
                     }

                     @Override
                     public void onNext(Object response) {
                         // The cast assumes getUserList emits a UserListModel; code 0 means
                         // success, and any other code shows the server's message.
                         UserListModel userList =  (UserListModel)response;
                         if (userList.getCode() == 0) {
                             getV().setUserList(userList.getUserList());
                          } else {
                             getV().showError(userList.getMsg());
                             // 2007 and 2008 require the user to log in again
                             if (userList.getCode() == 2007
                                     || userList.getCode() == 2008)
                                 getV().gotoLogin();

                         }

                     }
                 });
     }
}
