/*
 * Loads and clears the lock logs of the current device for LogsActivity. loadLogs posts an
 * encrypted BaseDeviceEvent and, on a zero code, passes the message list to showLogs. showLogs
 * turns each date entry into an expandable header whose children are that day's messages with
 * formatted times. clearLogs shows a loading message and reports success through onClearSuccess.
 * Both requests end when the activity is destroyed, and codes 2007 and 2008 send the user to
 * login.
 */
package com.solretro.bluetooth.home.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.LogListModel;
import com.solretro.bluetooth.home.model.LogsExpandItem;
import com.solretro.bluetooth.home.model.LogsExpandItem1;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.RequestBuilder;
import com.solretro.bluetooth.util.TimeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogsPresenter extends XPresent<LogsActivity> {


    /**
     * The list is created on the first call to showLogs and reused afterwards: later calls clear
     * it rather than replace it, so the view always gets the same list instance.
     */
    List<MultiItemEntity> logItems;


    public void loadLogs() {
        String param = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().getMessageList(RequestBody.create( MediaType.parse("application/json"),param))
                .compose( XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<LogListModel>() {

                    @Override
                    public void onNext(LogListModel value) {
                        onSuccess(value);
                    }

                    public void onSuccess(LogListModel model) {
                        if (model.getCode() == 0)
                            showLogs(model.getMessageList());
                        else {
                            getV().showError(model.getMsg());
                            if (model.getCode() == 2007 || model.getCode() == 2008)
                                getV().gotoLogin();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("获取门锁日志失败 ！请检测网络并重试");
                    }
                });
    }

    /**
     * Each date entry becomes one header carrying its date and weekday, and the server's order is
     * kept. Example: two dates with 3 and 2 messages produce two headers holding 3 and 2 children.
     */
    public void showLogs(List<LogListModel.MessageListBean> logs) {
        if (logItems == null) logItems = new ArrayList<MultiItemEntity>();
        else logItems.clear();
        for (LogListModel.MessageListBean org:logs){
            LogsExpandItem item = new LogsExpandItem(org.getDate(),org.getWeekday());

            // Multiplying by 1000 turns the value into milliseconds for formatDateTime, for
            // example "1600000000" becomes 1600000000000. An empty time is passed on as an empty
            // string instead of being parsed, since Long.parseLong would throw
            // NumberFormatException on it.
            for(LogListModel.MessageListBean.ListBean li:org.getList()){
                // the server sends the time in seconds
                item.addSubItem(new LogsExpandItem1(li.getMessage(),li.getToname(),li.getMobile(),
                        "".equals(li.getTime())?"":TimeUtil.formatDateTime(Long.parseLong(li.getTime())*1000),
                        li.getIsRead()));
            }
            logItems.add(item);
        }
        // The same list is handed over on every load, so the view always sees the latest content
        // in one object.
        getV().showLogs(logItems);
    }

    /**
     * The server is asked to clear the logs of the current device. On success only onClearSuccess
     * is called, and logItems here is left unchanged.
     */
    public void clearLogs(){
        getV().showLoading("正在清空门锁日志...");
        String param = RequestBuilder.buildEncryptedEventRequest(new BaseDeviceEvent());
        ApiClient.getApiService().clearMessage(RequestBody.create( MediaType.parse("application/json"),param))
                .compose( XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {

                    @Override
                    public void onNext(ResponseStatus value) {
                        onSuccess(value);
                    }

                    public void onSuccess(ResponseStatus status) {
                        // A zero code alone counts as cleared; any other code shows the server
                        // message, and 2007 or 2008 also leads to login.
                        if (status.getCode() == 0)
                            getV().onClearSuccess();
                        else {
                            getV().showError(status.getMessage());
                            if (status.getCode() == 2007 || status.getCode() == 2008)
                                getV().gotoLogin();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError("清空门锁日志失败！请检测网络并重试");
                    }
                });
    }

}
