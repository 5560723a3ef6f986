/*
 * Presenter that makes the add-device screen's server calls: listing locks, adding and deleting a
 * device, syncing electronic keys and initialising a key. Each request method turns its input into
 * a string through RequestBuilder and posts it as a JSON body to an ApiClient service. It applies
 * XApi.g() and then ties the stream to the activity's lifecycle, so the stream stops at DESTROY.
 * The subscriber casts each response to the expected model and passes it to the matching handle
 * method, which calls back into AddDeviceActivity. Handlers treat code 0 as success and otherwise
 * report the message; codes 2007 and 2008 also open login, except in handleEleInfo.
 */
package com.solretro.bluetooth.admin.activity;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.admin.model.DeviceInfoModel;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.base.BaseEvent;
import com.solretro.bluetooth.home.model.AddEleKeyEvent;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.SyncEleKeyModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.ble.bean.EleInfoResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddDevicePresenter extends XPresent<AddDeviceActivity> {
  /**
   * Requests the lock list with a new BaseEvent as the payload. Only network failures take the
   * fixed message path; server-side errors arrive in onNext and are sorted by handleLockList.
   */
  public void syncDevices() {
    BaseEvent syncEvent = new BaseEvent();
    String request = RequestBuilder.buildEncryptedEventRequest(syncEvent);
    ApiClient.getBoxService().getLockList(
        RequestBody.create(MediaType.parse("application/json"), request)
    )
        .compose(XApi.g())
        .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {
          @Override
          public void onNext(Object o) {
            handleLockList((LockListModel) o);
          }

          @Override
          protected void onFail(NetError error) {
            getV().onLoadFailed("联网失败，请稍后再试");
          }
        })
    ;
  }

  /**
   * On success the model's data goes to onLockListLoaded. For example, code 2008 shows the server
   * message and then opens login, while any other non-zero code only shows the message.
   */
  public void handleLockList(LockListModel model) {
    if (model.getCode() == 0) {
      Log.e("tag", "同步 获取init all");
      getV().onLockListLoaded(model.getData());
    } else {
      getV().onLoadFailed(model.getMsg());
      if (model.getCode() == 2007 || model.getCode() == 2008) {
        getV().gotoLogin();
      }
    }
  }

  /**
   * Shows the loading layout before sending. Nothing here hides it again, so onDeviceInfoSaved and
   * onLoadFailed in the activity are the exits that must handle it.
   */
  public void addDevice(DeviceInfoEvent event) {
    AddDeviceActivity activity = getV();
    activity.showLoadingLayout();
    String request = RequestBuilder.buildDeviceInfoEventRequest(getV().getApplicationContext(), event);
    ApiClient.getBoxService().addDevice(
        RequestBody.create(MediaType.parse("application/json"), request)
    )
        .compose(XApi.g())
        .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {
          @Override
          public void onNext(Object o) {
            handleDeviceInfoModel((DeviceInfoModel) o);
          }

          @Override
          protected void onFail(NetError error) {
            getV().onLoadFailed("添加失败！请检测网络并重试");
          }

          // onError is overridden without calling super, so any stream error, not only a NetError,
          // ends in the same fixed failure message.
          @Override
          public void onError(Throwable e) {
            getV().onLoadFailed("添加失败！请检测网络并重试");
          }
        })
    ;
  }

  /**
   * On success the event carried in the server reply, not the one that was sent, is passed to
   * onDeviceInfoSaved.
   */
  public void handleDeviceInfoModel(DeviceInfoModel model) {
    if (model.getCode() == 0) {
      getV().onDeviceInfoSaved(model.getEvent());
    } else {
      getV().onLoadFailed(model.getMsg());
      if (model.getCode() == 2007 || model.getCode() == 2008) {
        getV().gotoLogin();
      }
    }
  }


  /**
   * Reports through showLoading and onLoadError rather than onLoadFailed; success reaches
   * onDeleteSuccess through handleResponse.
   */
  public void deleteDevice(BaseDeviceEvent event) {
    getV().showLoading("正在删除");
    String request = RequestBuilder.buildEncryptedEventRequest(event);
    ApiClient.getBoxService().deleteDevice(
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
            getV().onLoadError("删除失败！请检测网络并重试");
          }

          @Override
          public void onError(Throwable e) {
            getV().onLoadError("删除失败！请检测网络并重试");
          }
        })
    ;
  }

  public void handleResponse(ResponseStatus status) {
    if (status.getCode() == 0) {
      getV().onDeleteSuccess();
    } else {
      getV().onLoadError(status.getMessage());
      if (status.getCode() == 2007 || status.getCode() == 2008) {
        getV().gotoLogin();
      }
    }
  }

  /**
   * Unlike the device calls, this uses getApiService. On success the server's new password list is
   * passed to the activity's sendCommands.
   */
  public void syncEleKeys(AddEleKeyEvent event) {
    String request = RequestBuilder.buildEncryptedEventRequest(event);
    ApiClient.getApiService().syncEleKey(
    RequestBody.create(MediaType.parse("application/json"), request)
    )
    .compose(XApi.g())
    .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
    .subscribe(new ApiSubscriber() {
         @Override
         public void onNext(Object o) {
           handleSyncModel((SyncEleKeyModel) o);
         }

         @Override
         protected void onFail(NetError error) {
           getV().onLoadError("同步电子钥匙失败！请检测网络并重试");
         }
       })
    ;
  }

  /**
   * For example, code 0 calls sendCommands with getNewPwdList(); code 2007 shows the message and
   * then calls gotoLogin.
   */
  public void handleSyncModel(SyncEleKeyModel model) {
    if (model.getCode() == 0) {
      getV().sendCommands(model.getNewPwdList());
    } else {
      getV().onLoadError(model.getMsg());
      if (model.getCode() == 2007 || model.getCode() == 2008) {
        getV().gotoLogin();
      }
    }
  }


  /**
   * Pairs the keys device_id and name with the given values by array position, so the two arrays
   * must keep the same length and order.
   */
  public void initEleKey(String deviceId, String name) {
    String request = RequestBuilder.buildParamsRequest(getV().getApplicationContext(),new String[]{"device_id","name"},new String[]{deviceId,name});
    ApiClient.getApiService().init(
        RequestBody.create(MediaType.parse("application/json"), request)
    )
        .compose(XApi.g())
        .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {
          @Override
          public void onNext(Object o) {
            handleEleInfo((EleInfoResult) o);
          }

          @Override
          public void onError(Throwable e) {
            // Here super.onError runs before the failure message is shown; the other onError
            // overrides in this class skip super.
            super.onError(e);
            getV().onLoadError("初始化失败！请检测网络并重试");
          }

          @Override
          protected void onFail(NetError error) {
            getV().onLoadError("初始化失败！请检测网络并重试");
          }
        })
    ;
  }
  /**
   * Non-zero codes only show the message here, with no 2007/2008 login redirect. The whole data
   * object, not just the key, goes to onKeyGenerated.
   */
  public void  handleEleInfo(EleInfoResult result){
    if (result.getCode() == 0) {
      // key and pwd are secrets and are kept out of the log
      Log.e("eleInfo","ele_id="+result.getData().getEleKey().getEle_id());
      getV().onKeyGenerated(result.getData());
    }else{
      getV().onLoadError(result.getMsg());
    }
  }
}
