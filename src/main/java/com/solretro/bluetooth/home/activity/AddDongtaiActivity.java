/*
 * Collects a time window and a password text for a new dynamic password on one device and sends
 * them through AddDongtaiPresenter. start passes the device id, name and position as extras.
 * initData reads them, fills the start time with now and the end time through
 * formatTimeAfterFiveMinutes, and sets a random-number password hint. Tapping a time row opens a
 * date-time picker that keeps the end no earlier than the start. Tapping add builds a
 * DynamicPwdListBean from the fields. onPasswordAdded stores the returned bean in the matching
 * device's cached list and opens the password detail screen.
 */
package com.solretro.bluetooth.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.DynamicPwdListBean;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.RandomUtil;
import com.solretro.bluetooth.util.TimeUtil;
import cn.qqtheme.framework.picker.d;

/**
 * 动态密码-新增
 */
public class AddDongtaiActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.et_admin_psw)
    EditText etAdminPsw;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Read from the start extras in initData. deviceId also selects which cached device receives
     * the new password.
     */
    String deviceId, deviceName, position;

    public static void start(Context context, String deviceId, String deviceName, String position) {
        Intent starter = new Intent(context, AddDongtaiActivity.class);
        starter.putExtra("deviceId", deviceId).putExtra("name", deviceName).putExtra("pos", position);
        context.startActivity(starter);
    }

    public AddDongtaiPresenter createPresenter() {
        return new AddDongtaiPresenter();
    }

    /**
     * Uses Integer.parseInt, so any non-numeric part returned by TimeUtil throws
     * NumberFormatException.
     */
    public Integer toInt(String s) {
        return Integer.parseInt(s);
    }

    /**
     * The view argument decides which field the picker writes and which ordering check runs in the
     * callback.
     */
    public void showDateTimePicker(final TextView view) {
        String[] sd = TimeUtil.splitDateSlash(System.currentTimeMillis());
        d picker = new d(this, 3);
        picker.f(getResources().getColor(R.color.black));
        picker.i(getResources().getColor(R.color.black));
        picker.x(getResources().getColor(R.color.black));
        picker.w(getResources().getColor(R.color.black));
        picker.a(toInt(sd[0]), toInt(sd[1]), toInt(sd[2]));
        picker.b(toInt(sd[0]) + 20, 1, 1);
        if (!view.getText().equals("")) {
            String[] td = TimeUtil.splitDateTime(view.getText().toString());
            picker.a(toInt(td[0]), toInt(td[1]), toInt(td[2]), toInt(td[3]), toInt(td[4]));
        }
        picker.c(0, 0);
        picker.d(23, 59);
        picker.d(5);
        picker.a(new d.g() {
            @Override
            public void a(String year, String month, String dayofmonth, String hour, String minute) {
                // Month goes through parseInt to drop a leading zero, so "03" becomes "3". Day,
                // hour and minute keep their text as given.
                String selectTime = year + "/" + Integer.parseInt(month) + "/" + dayofmonth + " " + hour + ":" + minute;
                // Editing the end time: a choice earlier than the current start is rejected with a
                // toast, and the field keeps its old value.
                if (view == tvEndTime) {
                    if (TimeUtil.parseTime(tvStartTime.getText().toString()) > TimeUtil.parseTime(selectTime)) {
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("结束日期设置错误！开始日期必须比结束日期更早");
                        return;
                    }
                } else {
                    // Editing the start time: if the current end is earlier than the new start,
                    // the end is moved to the same time. The window therefore never ends before it
                    // starts.
                    if (TimeUtil.parseTime(tvEndTime.getText().toString()) < TimeUtil.parseTime(selectTime)) {
                        tvEndTime.setText(selectTime);
                    }
                }
                // Builds the same text as selectTime and writes it to the field that opened the
                // picker.
                view.setText(year + "/" + Integer.parseInt(month) + "/" + dayofmonth + " " + hour + ":" + minute);
            }
        });
        picker.t();
    }

    /**
     * Stays 1 in this class and is passed to gotoPasswordDetail.
     */
    int passwordType = 1;

    /**
     * Inserts the bean at the head of the password list of the first cached device whose
     * device_id, as a string, equals deviceId. With no match the cache is left unchanged, but the
     * new-password flag is still set and the detail screen still opens.
     */
    public void onPasswordAdded(DynamicPwdListBean dynamicPwdListBean) {
        disloading();
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getFaceList().size(); i++) {
            String currentDeviceId = AppInfo.getIntence().getAppDate().getFaceList().get(i).getDevice_id() + "";
            if (deviceId.equals(currentDeviceId)) {
                dynamicPwdListBean.setDevice_id(deviceId);
                AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().add(0, dynamicPwdListBean);
                break;
            }
        }
        AppInfo.getIntence().setNewPsw(true);
        LoginContext.getInstance().gotoPasswordDetail(context, passwordType, dynamicPwdListBean, deviceName, position);
        finish();
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showLoading, this also shows the text view. disloading hides only the layout, so the
     * text view stays visible for a later showLoading.
     */
    public void showLoadingWithText(String loadingText) {
        idTvLoadingDialogText.setText(loadingText);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showErrorMessage(String message) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(message);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dongtai;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("新建动态密码");
        titleBackIv.setVisibility(View.VISIBLE);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("name");
        position = getIntent().getStringExtra("pos");
        tvStartTime.setText(TimeUtil.formatDateTime(System.currentTimeMillis()));
        tvEndTime.setText(TimeUtil.formatTimeAfterFiveMinutes(System.currentTimeMillis()));
        // The hint doubles as the default password: onClick sends it when the field is left empty.
        etAdminPsw.setHint("动态密码" + RandomUtil.randomInt());
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        // Falls back to the hint when nothing is typed.
        String inputstr = "".equals(etAdminPsw.getText().toString()) ? etAdminPsw.getHint().toString() : etAdminPsw.getText().toString();
        // The start and end text go through TimeUtil.parseTime, are divided by 1000 and are sent
        // as strings along with the password and device id.
        DynamicPwdListBean bean = new DynamicPwdListBean(TimeUtil.parseTime(tvStartTime.getText().toString()) / 1000 + ""
                , TimeUtil.parseTime(tvEndTime.getText().toString()) / 1000 + "", inputstr, deviceId);
        ((AddDongtaiPresenter) getP()).generateDynamicPwd(bean);
    }

    /**
     * Both time rows share this handler and are told apart by view id. The no-argument onClick
     * handles the add button.
     */
    @OnClick({R.id.lin_start_time, R.id.lin_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_start_time:
                showDateTimePicker(tvStartTime);
                break;
            case R.id.lin_end_time:
                showDateTimePicker(tvEndTime);
                break;
        }
    }
}
