/*
 * Loads a device's alarm records from the server and turns them into a two-level expandable list,
 * and clears that log on request. loadAlarms and clearAlarmLog follow one pattern: show a loading
 * text, encrypt a new BaseDeviceEvent into a JSON body, post it, and pass the parsed reply to a
 * private handler. Each handler treats code 0 as success; any other code shows the server's
 * message, and codes 2007 or 2008 also send the view to login. Network failures never reach the
 * handlers, because onFail shows a fixed message instead.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.AlarmExpandItem;
import com.solretro.bluetooth.home.model.AlarmExpandItem1;
import com.solretro.bluetooth.home.model.AlarmModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.TimeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class AlarmPresenter extends XPresent<AlarmActivity> {
    public void loadAlarms() {
        getV().showLoading("正在获取报警记录...");
        String req = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        // XApi.g() applies the framework's shared transformer. bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed, so no callback here calls getV() on a
        // destroyed view.
        ApiClient.getApiService().getWarningList(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<AlarmModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取报警记录失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(AlarmModel model) {
                        handleAlarmResult(model);
                    }
                });
    }

    private void handleAlarmResult(AlarmModel model) {
        if (model.getCode() == 0) {
            showAlarmList(model.getWarningList());
        } else {
            getV().showError(model.getMsg());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }

    public void showAlarmList(List<AlarmModel.WarningListBean> list) {
        List<MultiItemEntity> alarmList = new ArrayList<>();
        AlarmExpandItem parent;
        AlarmExpandItem1 child;
        // Order is kept: each WarningListBean becomes one parent row built from its date and
        // weekday, and its ListBean entries become that parent's children in list order. A day
        // with three records yields one parent with three children.
        for (AlarmModel.WarningListBean bean : list) {
            parent = new AlarmExpandItem(bean.getDate(), bean.getWeekday());
            for (AlarmModel.WarningListBean.ListBean bean1 : bean.getList()) {
                // lockTime holds seconds as a string. An empty string stays empty; any other value
                // is parsed and multiplied by 1000 before formatting, so "60" becomes 60000
                // milliseconds. A null or non-numeric value reaches Long.parseLong, which throws
                // NumberFormatException. The third argument is always an empty string.
                child = new AlarmExpandItem1(bean1.getContent(),
                        bean1.getNotice(),
                        "",
                        "".equals(bean1.getLockTime()) ? "" : TimeUtil.formatDateTime(Long.parseLong(bean1.getLockTime()) * 1000),
                        bean1.getIsRead());
                parent.addSubItem(child);
            }
            alarmList.add(parent);
        }
        getV().showAlarms(alarmList);
    }

    public void clearAlarmLog() {
        getV().showLoading("正在清空报警日志...");
        String req = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().clearWarning(RequestBody.create(MediaType.parse("application/json"), req))
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("清空报警日志失败！请检测网络并重试");
                    }

                    @Override
                    public void onNext(ResponseStatus model) {
                        handleClearResult(model);
                    }
                });
    }

    private void handleClearResult(ResponseStatus model) {
        // ResponseStatus carries its text in getMessage, while AlarmModel uses getMsg. On code 0
        // the view drops its displayed alarms through clearAlarms.
        if (model.getCode() == 0) {
            getV().clearAlarms();
        } else {
            getV().showError(model.getMessage());
            if (model.getCode() == 2007 || model.getCode() == 2008) {
                getV().gotoLogin();
            }
        }
    }
}
