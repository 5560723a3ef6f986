/*
 * Presenter for the device detail screen: it sends device updates and deletions to the box service
 * and passes the replies to DeviceDetailActivity. Both requests show loading first, post a JSON
 * body built by RequestBuilder, and are bound to the activity so they stop at DESTROY. On code 0,
 * an update closes the screen with a result and a delete calls onDeleteSuccess. Other codes show
 * the server message, and 2007 or 2008 also open login. Network and stream errors show a fixed
 * failure message.
 */
package com.solretro.bluetooth.admin.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceDetailPresenter extends XPresent<DeviceDetailActivity> {
  /**
   * The whole DeviceInfo is serialised with the application context; the reply goes to
   * handleResponse.
   */
  public void updateDevice(DeviceInfo deviceInfo) {
    getV().showLoading();
    String request = RequestBuilder.buildDeviceInfoRequest(getV().getApplicationContext(), deviceInfo);
    ApiClient.getBoxService().modBoxDevice(
        RequestBody.create(MediaType.parse("application/json"), request)
    )
        .compose(XApi.g())
        .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {
          @Override
          public void onNext(Object o) {
            handleResponse((ResponseStatus) o);
          }

          @Override
          protected void onFail(NetError error) {
            getV().showMessage("修改失败！请检测网络并重试");
          }

          @Override
          public void onError(Throwable e) {
            getV().showMessage("修改失败！请检测网络并重试");
          }
        })
    ;
  }

  /**
   * Sends only device_id as a parameter, and its reply is handled by handleDeleteResponse, not
   * handleResponse.
   */
  public void deleteDevice(String deviceId) {
    getV().showLoading();
    String request = RequestBuilder.buildParamsRequest(getV().getApplicationContext(),new String[]{"device_id"},new String[]{deviceId});
    ApiClient.getBoxService().deleteDevice(
        RequestBody.create(MediaType.parse("application/json"), request)
    )
        .compose(XApi.g())
        .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {
          @Override
          public void onNext(Object o) {
            handleDeleteResponse((ResponseStatus) o);
          }

          @Override
          protected void onFail(NetError error) {
            getV().showMessage("删除失败！请检测网络并重试");
          }

          @Override
          public void onError(Throwable e) {
            getV().showMessage("删除失败！请检测网络并重试");
          }
        })
    ;
  }

  /**
   * For example, code 2007 shows status.getMessage() and then calls gotoLogin, while code 0 calls
   * finishWithResult and shows no message.
   */
  public void handleResponse(ResponseStatus status) {
    if (status.getCode() == 0) {
      getV().finishWithResult();
    } else {
      getV().showMessage(status.getMessage());
      if (status.getCode() == 2007 || status.getCode() == 2008) {
        getV().gotoLogin();
      }
    }
  }

  /**
   * Delete success goes to onDeleteSuccess instead of finishWithResult. Error handling matches
   * handleResponse.
   */
  public void handleDeleteResponse(ResponseStatus status) {
    if (status.getCode() == 0) {
      getV().onDeleteSuccess();
    } else {
      getV().showMessage(status.getMessage());
      if (status.getCode() == 2007 || status.getCode() == 2008) {
        getV().gotoLogin();
      }
    }
  }

}
