/*
 * Screen for creating an electronic key. The user picks a limit type, a time range, a repeat
 * pattern, detail text and a list of recipients, which are gathered into an AddEleLockEvent and
 * sent to AddEleKeyPresenter. The presenter calls back into showRecommendUsers, finishWithItems,
 * sendBleEvents, onAddSuccess and onAddFailed. finishWithItems hands the returned items to
 * BleLockController, whose listener, set in initData, collects the key ids, asks the presenter to
 * sync them and then closes the screen. The first showRecommendUsers call appends a placeholder
 * user with uid "-1" as the last row; insertion and recipient counting both step around that
 * entry.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.util.Logger;
import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.RecommendUserAdapter;
import com.solretro.bluetooth.home.model.AddEleKeyEvent;
import com.solretro.bluetooth.home.model.AddEleLockEvent;
import com.solretro.bluetooth.home.model.ExpandItem1;
import com.solretro.bluetooth.home.model.RecommendUserModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.event.LockItem;
import com.solretro.bluetooth.widget.RepeatPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AddEleKeyActivity extends XSwipeBackActivity {


    /**
     * Recipient rows shown in recy; after the first showRecommendUsers call the last entry is the
     * "-1" placeholder, so real users sit at indexes 0 to size-2.
     */
    List<RecommendUserModel> recommendUsers;
    RecommendUserAdapter adapter;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lin_repeat)
    LinearLayout linRepeat;
    RepeatPopupWindow popup;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.lin_start)
    LinearLayout linStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Index into AppInfo.limitType chosen in setType; starts at 0 and is passed to gotoAddUser.
     */
    int typeIndex;
    @BindView(R.id.lin_end)
    LinearLayout linEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    /**
     * Built in initData, then changed by the type picker, the repeat popup, the time picker and
     * onAdd, so it holds the form's current state when it is submitted.
     */
    AddEleLockEvent lockEvent;
    List<String> userIds = new ArrayList<>();
    /**
     * Items from each finishWithItems call pile up here; they go back to the caller as the "info"
     * extra, and their ele_id values fill eleIds in onResult.
     */
    ArrayList<ExpandItem1> eleKeyItems = new ArrayList<>();
    int retryCount = 0;
    List<String> eleIds = new ArrayList<>();

    /**
     * 请求新增电子钥匙
     *
     * @param context
     */
    public static void start(Context context) {
        // onActivityResult in this class also accepts results under request code 10000.
        Intent intent = new Intent(context, AddEleKeyActivity.class);
        ((Activity) context).startActivityForResult(intent, 10000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ele_key;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("新建电子钥匙");
        titleBackIv.setVisibility(View.VISIBLE);
        ((AddEleKeyPresenter) getP()).loadRecommendUsers();
        // The default range runs from now to the value formatTimeAfterThirtyDays gives for now;
        // these texts are parsed back below to seed lockEvent.
        tvStartTime.setText(TimeUtil.formatDateTime(System.currentTimeMillis()));
        tvEndTime.setText(TimeUtil.formatTimeAfterThirtyDays(System.currentTimeMillis()));
        popup = new RepeatPopupWindow(this);
        popup.setOnSelectListener(new RepeatPopupWindow.RepeatPickListener() {
            @Override
            public void onCancel() {
                popup.dismiss();
            }

            @Override
            public void onConfirm(String repeat) {
                tvRepeat.setText(repeat);
                // The chosen label is turned into a code with PeriodUtil.toPeriodHex and stored on
                // lockEvent, the same value onOpenPopu hands back to the popup.
                lockEvent.setPeriodHex(PeriodUtil.toPeriodHex(tvRepeat.getText().toString()));
            }
        });
        // Initial event: type 0, the userIds list that onAdd refills, start and end parsed from
        // the text fields and divided by 1000, the period code of the current repeat text, and an
        // empty detail. It must exist before any picker callback runs, because those callbacks
        // write into it.
        lockEvent = new AddEleLockEvent(0, userIds, TimeUtil.parseTime(tvStartTime.getText().toString()) / 1000 + "",
                TimeUtil.parseTime(tvEndTime.getText().toString()) / 1000 + "", PeriodUtil.toPeriodHex(tvRepeat.getText().toString()), "");
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {


            @Override
            public void onFail() {
                Logger.error("添加电子钥匙", "蓝牙连接失败");
                // After a connection failure the screen is still closed through onAddSuccess when
                // the recipient list exists and its first entry is not the "-1" placeholder.
                if (recommendUsers != null && recommendUsers.size() != 0 && !recommendUsers.get(0).getUid().equals("-1")) {
                    onAddSuccess();
                }
            }

            @Override
            public void onResult(String info) {

                // Example: with 3 items and eleIds empty, the 3 ids are appended, the sizes match
                // and syncEleKey is sent; the next onResult finds equal sizes and calls
                // onAddSuccess.
                if (eleIds.size() != eleKeyItems.size()) {

                    //收集电子钥匙编号，收齐后提交同步
                    retryCount++;
                    for (int i = 0; i < eleKeyItems.size(); i++) {
                        eleIds.add(eleKeyItems.get(i).getEle_id() + "");
                    }
                    Log.e("tag", "addEle  eleidList=" + eleIds.size() + ":;;list.size()=" + eleKeyItems.size());
                    if (eleIds.size() == eleKeyItems.size()) {
                        AddEleKeyEvent keyEvent = new AddEleKeyEvent(eleIds);
                        ((AddEleKeyPresenter) getP()).syncEleKey(keyEvent);
                    }
                } else {
                    onAddSuccess();
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onError(String deviceName) {
                // Only hides the loading layout; the screen stays open.
                disloading();
            }
        });
    }


    public AddEleKeyPresenter createPresenter() {
        return new AddEleKeyPresenter();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops BleLockController callbacks, which touch this activity's
        // views and call finish, from reaching it after it is destroyed.
        BleLockController.init(context).setLockListener(null);
        super.onDestroy();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned user whose uid is already listed is refused with a toast. Otherwise it is
        // inserted at size-1 so the placeholder stays last: [A, placeholder] becomes [A, B,
        // placeholder].
        if (resultCode == RESULT_OK && requestCode == 10000) {
            RecommendUserModel user = (RecommendUserModel) data.getSerializableExtra("userinfo");
            for (RecommendUserModel u : recommendUsers) {
                if (u.getUid().equals(user.getUid())) {
                    ToastUtil.show("该用户已添加");
                    return;
                }
            }
            recommendUsers.add(recommendUsers.size() - 1, user);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 新建电子钥匙
     */
    @OnClick(R.id.tv_add)
    public void onAdd() {
        // A size of 1 means only the placeholder is present.
        if (recommendUsers.size() == 1) {
            ToastUtil.show("请添加用户");
            return;
        }
        userIds.clear();
        // The loop stops before the last index so the placeholder's "-1" uid is never sent as a
        // recipient.
        for (int i = 0; i < recommendUsers.size() - 1; i++) {
            userIds.add(recommendUsers.get(i).getUid());
        }
        lockEvent.setDetail(etDetail.getText().toString());
        ((AddEleKeyPresenter) getP()).addEleLock(lockEvent);
    }

    /**
     * 显示推荐用户列表
     *
     * @param userlist
     */
    public void showRecommendUsers(List<RecommendUserModel> userlist) {
        // The first call adopts the caller's list itself; later calls copy into the existing list
        // so the adapter, which holds that list, sees the change.
        if (recommendUsers == null) {
            recommendUsers = userlist;
        } else {
            recommendUsers.clear();
            recommendUsers.addAll(userlist);
        }

        // Only the first call appends the "-1" placeholder and builds the adapter; later calls
        // just refresh the existing adapter.
        if (adapter == null) {
            RecommendUserModel m = new RecommendUserModel("-1");
            recommendUsers.add(m);
            adapter = new RecommendUserAdapter(recommendUsers);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(mLinearLayoutManager);
            recy.setAdapter(adapter);
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter baseAdapter, View view, int position) {
                    // A tap on the lin view at the last position, the placeholder, opens the
                    // add-user screen for the current typeIndex; a tap on img_dele removes that
                    // row.
                    if (view.getId() == R.id.lin) {
                        if (position == recommendUsers.size() - 1) {
                            LoginContext.getInstance().gotoAddUser(context, typeIndex);
                        }
                    } else if (view.getId() == R.id.img_dele) {
                        recommendUsers.remove(position);
                        baseAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 打开类型选择
     */
    @OnClick(R.id.tv_type)
    void setType() {
        cn.qqtheme.framework.picker.g onepicker = new cn.qqtheme.framework.picker.g(this, AppInfo.limitType);
        onepicker.k(false);

        onepicker.b(0.0F);
        // The index of the entry whose text equals the current tvType text is passed to the
        // picker; if no entry matches, no index is passed.
        for (int i = 0; i < AppInfo.limitType.length; i++) {
            if (tvType.getText().equals(AppInfo.limitType[i])) {
                onepicker.b(i);
            }
        }
        onepicker.f(getResources().getColor(R.color.black));
        onepicker.i(getResources().getColor(R.color.black));
        onepicker.x(getResources().getColor(R.color.black));
        onepicker.w(getResources().getColor(R.color.black));
        onepicker.g(true);
        onepicker.e(14);
        onepicker.a(new cn.qqtheme.framework.picker.g.a() {
            @Override
            public void a(int index, String item) {
                // One choice updates the label, the icon, the lockEvent type and typeIndex
                // together, then sets the visibility of the time and repeat rows to match.
                tvType.setText(AppInfo.limitType[index]);
                imgType.setImageResource(AppInfo.limitTypeDraw_Dot[index]);
                lockEvent.setType(index);
                typeIndex = index;
                setRepeatVisibility(index);
            }
        });
        onepicker.t();
    }

    List<LockItem> bleEvents = new ArrayList<>();

    /**
     * 绑定电子钥匙获取的蓝牙指令列表
     *
     * @param items
     */
    public void finishWithItems(List<ExpandItem1> items) {

        // Items from each call are appended, so the result extra holds every item collected so
        // far.
        eleKeyItems.addAll(items);

        // The launching intent is reused to carry the "info" result, set with RESULT_OK before any
        // Bluetooth work starts.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("info", eleKeyItems);
        setResult(RESULT_OK, intent);
        if (BleManager.a().o().size() > 0) {
            Logger.info("查找蓝牙" + BleManager.a().o().size()+";"+((BleDevice) BleManager.a().o().get(0)).b()+";"+AppInfo.getIntence().getDevice_id());

        }
        //发送蓝牙任务到Ble
        if (BleManager.a().o().size() > 0 && (((BleDevice) BleManager.a().o().get(0)).b() + "").equals(AppInfo.getIntence().getDevice_id())) {
            Logger.info("不需要查找蓝牙");
        } else {
            // A search for AppInfo's device id runs unless the first entry of BleManager.a().o()
            // already has a b() value equal to that id.
            BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
        }

        // expandIndex is reset to 0 before sendExpandItems, so the controller starts this batch
        // from its first item.
        BleLockController.init(context).expandIndex = 0;
        BleLockController.init(context).sendExpandItems(items);
    }

    public void onAddSuccess() {
        ToastUtil.show("新建电子钥匙成功");
        disloading();
        finish();

    }

    public void onAddFailed(String failed) {
        disloading();
        ToastUtil.show(failed);
    }

    /**
     * 往蓝牙控制类发送同步数据任务
     *
     * @param list
     */
    public void sendBleEvents(List<LockItem> list) {
        bleEvents.addAll(list);
        // newPwdCursor is reset to 0 before sendNewPasswords in the same way; bleEvents is emptied
        // right after, so it holds items only during this call.
        BleLockController.init(context).newPwdCursor = 0;
        BleLockController.init(context).sendNewPasswords(list);
        bleEvents.clear();
    }

    public void showLoadingLayout() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showLoadingLayout, this also sets the text line and makes it visible.
     */
    public void showLoadingText(String info) {
        idTvLoadingDialogText.setText(info);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * 打开开始时间、结束时间选择器
     *
     * @param view
     */
    @OnClick({R.id.lin_start_time, R.id.lin_end_time})
    public void onTime(View view) {
        switch (view.getId()) {
            case R.id.lin_start_time:
                showTimePicker(tvStartTime);
                break;
            case R.id.lin_end_time:
                showTimePicker(tvEndTime);
                break;
        }
    }

    /**
     * 打开重复循环选择
     */
    @OnClick(R.id.lin_repeat)
    public void onOpenPopu() {
        popup.setRepeatCode(lockEvent.getPeriodHex());
        popup.toggle(rel);
    }

    /**
     * 返回
     */
    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    /**
     * 设置循环相关控件可见性
     *
     * @param index
     */
    private void setRepeatVisibility(int index) {
        // Types 0 and 1 hide the start, end and repeat rows; type 2 shows start and end only; any
        // higher index shows all three.
        switch (index) {
            case 0:
            case 1:
                linEnd.setVisibility(View.GONE);
                linStart.setVisibility(View.GONE);
                linRepeat.setVisibility(View.GONE);
                break;
            case 2:
                linEnd.setVisibility(View.VISIBLE);
                linStart.setVisibility(View.VISIBLE);
                linRepeat.setVisibility(View.GONE);
                break;
            default:
                linEnd.setVisibility(View.VISIBLE);
                linStart.setVisibility(View.VISIBLE);
                linRepeat.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 打开时间选择器
     *
     * @param timeView
     */
    public void showTimePicker(TextView timeView) {
        String[] now = TimeUtil.splitDateSlash(System.currentTimeMillis());

        cn.qqtheme.framework.picker.d onepicker = new cn.qqtheme.framework.picker.d(this, 3);

        // Today's year, month and day from splitDateSlash, and January 1 of the year twenty years
        // on, are passed to the picker.
        onepicker.a(parseInt(now[0]), parseInt(now[1]), parseInt(now[2]));//起始年月
        onepicker.b(parseInt(now[0]) + 20, 1, 1);
        // When the field already has text, its five parts from splitDateTime (year, month, day,
        // hour, minute) are passed to the picker.
        if (!timeView.getText().equals("")) {
            String[] d = TimeUtil.splitDateTime(timeView.getText().toString());
            onepicker.a(parseInt(d[0]), parseInt(d[1]), parseInt(d[2]), parseInt(d[3]), parseInt(d[4]));
        }
        onepicker.c(0, 0);
        onepicker.d(23, 59);

        onepicker.d(5);
        onepicker.c(0, 0);
        onepicker.d(23, 59);

        String[] de = TimeUtil.formatDate(System.currentTimeMillis()).split("/");
        int month = Integer.parseInt(de[1]);
        int day = Integer.parseInt(de[2]);
        int year = Integer.parseInt(de[0]);
        onepicker.f(getResources().getColor(R.color.black));
        onepicker.i(getResources().getColor(R.color.black));
        onepicker.x(getResources().getColor(R.color.black));
        onepicker.w(getResources().getColor(R.color.black));
        onepicker.k(true);
        onepicker.a(true);
        onepicker.s(cn.qqtheme.framework.b.b.a(this, 10.0F));
        onepicker.b(false);
        onepicker.l(50, 0);
        onepicker.a(new cn.qqtheme.framework.picker.d.g() {
            @Override
            public void a(String year1, String month1, String day1, String hour, String minute) {
                // The month goes through Integer.parseInt to drop a leading zero: month "03"
                // becomes "3" in the year/month/day hour:minute text.
                String date = year1 + "/" + Integer.parseInt(month1) + "/" + day1 + " " + hour + ":" + minute;

                // An end earlier than the current start is refused with a toast, and both the
                // field and the event stay unchanged.
                if (timeView == tvEndTime) {
                    long startTime = TimeUtil.parseTime(tvStartTime.getText().toString());
                    if (startTime > TimeUtil.parseTime(date)) {
                        ToastUtil.show("结束时间应该大于起始时间！");
                        return;
                    } else {
                        lockEvent.setEndTime(TimeUtil.parseTime(date) / 1000 + "");
                    }
                } else {
                    // Choosing a start later than the current end moves the end to the same value,
                    // so the start never exceeds the end.
                    long endTime = TimeUtil.parseTime(tvEndTime.getText().toString());
                    if (endTime < TimeUtil.parseTime(date)) {
                        tvEndTime.setText(date);
                        lockEvent.setEndTime(TimeUtil.parseTime(date) / 1000 + "");
                    }
                    lockEvent.setStartTime(TimeUtil.parseTime(date) / 1000 + "");
                }
                // The field text is written only after the checks, in the same year/month/day
                // hour:minute form built above.
                timeView.setText(year1 + "/" + Integer.parseInt(month1) + "/" + day1 + " " + hour + ":" + minute);
            }
        });

        onepicker.a(new cn.qqtheme.framework.picker.d.f() {
            @Override
            public void a(int index, String item) {//年改变
                // Each column listener builds a year/month/day hour:minute string from the
                // picker's current values, puts the changed column's item in its slot, and passes
                // the string to the picker's c(String).
                onepicker.c(onepicker.a() + "/" + onepicker.b() + "/" + onepicker.c() + " " + onepicker.f() + ":" + onepicker.g());
            }

            @Override
            public void b(int index, String item) {//月改变
                onepicker.c(onepicker.a() + "/" + item + "/" + onepicker.c() + " " + onepicker.f() + ":" + onepicker.g());

            }

            @Override
            public void c(int index, String item) {//日改变
                onepicker.c(onepicker.a() + "/" + onepicker.b() + "/" + item + " " + onepicker.f() + ":" + onepicker.g());

            }

            @Override
            public void d(int index, String item) {//时改变

                onepicker.c(onepicker.a() + "/" + onepicker.b() + "/" + onepicker.c() + " " + item + ":" + onepicker.g());
            }

            @Override
            public void e(int index, String item) {//分改变
                onepicker.c(onepicker.a() + "/" + onepicker.b() + "/" + onepicker.c() + " " + onepicker.f() + ":" + item);

            }
        });

        onepicker.t();
    }

    /**
     * Thin wrapper over Integer.parseInt that returns a boxed value; it throws
     * NumberFormatException if a date part is not numeric.
     */
    public Integer parseInt(String a) {
        return Integer.parseInt(a);
    }

}
