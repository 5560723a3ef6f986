/*
 * Screen for creating a temporary lock password. initData fills the start and end fields with now
 * and now plus thirty days and builds numLockEvent from them, with times stored as the parsed
 * value divided by 1000. The pickers, the repeat popup and the type dialog later edit that same
 * event, so it must exist before any listener fires. onAdd hands the event to the presenter.
 * addSnapItem then sets the screen's result and sends the key to the lock over Bluetooth. The
 * syncSent flag splits the lock's replies: the first reply starts a server sync, and sendSyncKey
 * passes the sync reply back to the lock.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.AddNumLockEvent;
import com.solretro.bluetooth.home.model.BlueSnapItem1;
import com.solretro.bluetooth.home.model.RecommendUserEvent;
import com.solretro.bluetooth.home.model.SyncAddNumlockEvent;
import com.solretro.bluetooth.home.model.SyncAddNumlockModel;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.widget.RepeatPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddBlueSnapActivity extends XSwipeBackActivity
{

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.lin_psw_name)
    LinearLayout linPswName;
    @BindView(R.id.lin_end)
    LinearLayout linEnd;
    @BindView(R.id.lin_start)
    LinearLayout linStart;
    @BindView(R.id.lin_repeat)
    LinearLayout linRepeat;
    @BindView(R.id.lin_remarks)
    LinearLayout linRemarks;
    @BindView(R.id.et_psw_name)
    EditText etPswName;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.lin_relation)
    LinearLayout linRelation;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.img_type)
    ImageView imgType;
    RepeatPopupWindow repeatPopup;
    AddNumLockEvent numLockEvent;
    RecommendUserEvent recommendEvent;
    UserListModel.UserListBean selectedUser;
    /**
     * Set only by addSnapItem and read by onAddSuccess, which passes it to the edit screen.
     */
    BlueSnapItem1 snapItem;
    List<String> repeatItems = new ArrayList<>();

    /**
     * The context is cast to Activity, so passing an application or service context throws
     * ClassCastException; the caller receives the result under request code 10000.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AddBlueSnapActivity.class);
        ((Activity)context).startActivityForResult(intent,10000);
    }

    public AddBlueSnapPresenter createPresenter() {

        return new AddBlueSnapPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_num_key;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hide the remarks row; this screen never sends a remark.
        titleTv.setText("新建临时密码");
        titleBackIv.setVisibility(View.VISIBLE);
        recommendEvent = new RecommendUserEvent("1");
        linRemarks.setVisibility(View.GONE);
        // Both fields start as formatted text, and later code parses them back with
        // TimeUtil.parseTime, so the display format and the stored time stay in step.
        tvStartTime.setText(TimeUtil.formatDateTime(System.currentTimeMillis()));
        tvEndTime.setText(TimeUtil.formatTimeAfterThirtyDays(System.currentTimeMillis()));
        repeatPopup=new RepeatPopupWindow(AddBlueSnapActivity.this);
        repeatPopup.setOnSelectListener(new RepeatPopupWindow.RepeatPickListener() {
            @Override
            public void onCancel() {
                repeatPopup.dismiss();
            }

            @Override
            public void onConfirm(String code) {
                // Logs the repeat text from before the update below is applied.
                Log.e("tag", "btnOkClick:" +code+";"+ PeriodUtil.toPeriodHex(tvRepeat.getText().toString()));
                tvRepeat.setText(code);
                // The period hex is recomputed from the shown text, so the event and the label
                // cannot drift apart.
                numLockEvent.setPeriodHex(PeriodUtil.toPeriodHex(tvRepeat.getText().toString()));
            }
        });
        // Created last, after the time fields are filled. Type 0, start and end are the parsed
        // times divided by 1000 as decimal strings, the period comes from the current repeat
        // label, and the remark is empty.
        numLockEvent = new AddNumLockEvent(0,TimeUtil.parseTime(tvStartTime.getText().toString())/1000+"",TimeUtil.parseTime(tvEndTime.getText().toString())/1000+"", PeriodUtil.toPeriodHex(tvRepeat.getText().toString()),"");
    }

    @Override
    public Object newP() {
        return createPresenter();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with request code 10010 is handled; data must then carry a
        // "userinfo" extra that is a UserListModel.UserListBean.
        if (resultCode == Activity.RESULT_OK&&requestCode == 10010) {
            Serializable userinfo=data.getSerializableExtra("userinfo");
            selectedUser = ((UserListModel.UserListBean) userinfo);
            // Shown as name(masked mobile); selectedUser is kept so onAdd can attach its uid.
            tvRelation.setText(((UserListModel.UserListBean) userinfo).getName()+"("+PhoneMasker.mask(selectedUser.getMobile())+")");
        }
    }

    @OnClick({R.id.lin_start_time, R.id.lin_end_time})
    public void onTime(View v) {
        switch (v.getId()) {
            case R.id.lin_start_time:
                showTimePicker(tvStartTime);
                break;
            case R.id.lin_end_time:
                showTimePicker(tvEndTime);
                break;
            default:
                break;
        }
    }

    /**
     * Throws NumberFormatException on non-numeric text, so the date parts from TimeUtil must be
     * plain digits.
     */
    public Integer toInt (String info){
        return Integer.parseInt(info);
    }

    public   void  showTimePicker(final TextView view){
        // The current date is split into year, month and day strings and parsed with toInt; the
        // second bound uses the current year plus 20.
        String[] split = TimeUtil.splitDateSlash(System.currentTimeMillis());
        final cn.qqtheme.framework.picker.d picker = new cn.qqtheme.framework.picker.d(this, 3);
        picker.a(toInt( split[0]), toInt(split[1]), toInt(split[2]));
        picker.b(toInt( split[0])+20,  1, 1);
        if(!view.getText().equals("")){
            String[] split1 = TimeUtil.splitDateTime(view.getText().toString());
            picker.a(toInt( split1[0]), toInt(split1[1]), toInt(split1[2]),toInt(split1[3]),toInt(split1[4]));
        }
        picker.c(0, 0);
        picker.d(23, 59);
        picker.d(5);
        picker.c(0,0);
        picker.d(23, 59);
        String[] split2 = TimeUtil.formatDate(System.currentTimeMillis()).split("/");
        Integer.parseInt(split2[0]);
        Integer.parseInt(split2[1]);
        Integer.parseInt(split2[2]);
        picker.f(getResources().getColor(R.color.black));
        picker.i(getResources().getColor(R.color.black));
        picker.x(getResources().getColor(R.color.black));
        picker.w(getResources().getColor(R.color.black));
        picker.k(true);
        picker.a(true);
        picker.s(cn.qqtheme.framework.b.b.a(this, 10.0F));
        picker.b(false);
        picker.l(50, 0);
        picker.a(new cn.qqtheme.framework.picker.d.g() {
            @Override
            public void a(String year, String month, String day, String hour, String minute) {
                // Strips the leading zero from the month by round-tripping through int, for
                // example "03" becomes "3", so the built string has the same shape as the other
                // dates.
                String mouths = "" + Integer.parseInt(month);
                String time = year + "/" + mouths + "/" + day + " " + hour + ":" + minute;
                // Choosing an end before the start shows a toast and returns early, leaving both
                // the field and the event unchanged.
                if (view==tvEndTime){
                    if (TimeUtil.parseTime(tvStartTime.getText().toString())>TimeUtil.parseTime(time)){
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("结束时间应该大于起始时间！");
                        return;
                    }
                    numLockEvent.setEndTime( TimeUtil.parseTime(time)/1000+"");
                }else{
                    // Choosing a start later than the current end moves the end to the same time,
                    // so start never exceeds end. For example, with the end at 10:00, a start of
                    // 11:00 sets both to 11:00.
                    if (TimeUtil.parseTime(tvEndTime.getText().toString())<TimeUtil.parseTime(time)) {
                        tvEndTime.setText(time);
                        numLockEvent.setEndTime( TimeUtil.parseTime(time)/1000+"");
                    }
                    numLockEvent.setStartTime(TimeUtil.parseTime(time)/1000+"");
                }
                // The label is written only after the checks above pass.
                view.setText(year + "/" + mouths + "/" + day + " " + hour + ":" + minute);
            }
        });
        // Each of the five callbacks builds a "y/m/d h:m" string from the picker's current values,
        // with the one field that just changed swapped in.
        picker.a(new cn.qqtheme.framework.picker.d.f() {
            @Override
            public void a(int index, String year) {
                picker.c(picker.a() + "/" + picker.b() + "/"+picker.c()+" "+picker.f()+":"+picker.g());
            }

            @Override
            public void b(int index, String month) {
                picker.c(picker.a() + "/" + month + "/"+picker.c()+" "+picker.f()+":"+picker.g());

            }

            @Override
            public void c(int index, String day) {
                picker.c(picker.a() + "/" + picker.b() + "/"+day+" "+picker.f()+":"+picker.g());
            }

            @Override
            public void d(int index, String hour) {
                picker.c(picker.a() + "/" + picker.b() + "/"+picker.c()+" "+hour+":"+picker.g());

            }

            @Override
            public void e(int index, String minute) {
                picker.c(picker.a() + "/" + picker.b() + "/"+picker.c()+" "+picker.f()+":"+minute);

            }
        });
        picker.t();

    }
    @OnClick(R.id.lin_relation)
    public void onRelation() {
        LoginContext.getInstance().gotoUserManage(context,1);
    }

    @OnClick(R.id.lin_repeat)
    public void onOpenPopu() {
        // Seeds the popup with the event's current period, so reopening it shows the last
        // confirmed choice.
        repeatPopup.setRepeatCode(numLockEvent.getPeriodHex());
        repeatPopup.toggle(rel);
    }

    @OnClick(R.id.lin_psw_name)
    public void onPswName() {
    }
    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btn_use)
    public void onAdd() {
        // An empty name only shows a toast; nothing is sent to the presenter.
        if (("").equals(etPswName.getText().toString())){
            cn.droidlover.xdroidmvp.util.ToastUtil.show("密码名称不能为空");
        }else {
        // The name is always set; touid is added only when a user was picked through
        // onActivityResult.
        if (selectedUser==null){
            numLockEvent.setName(etPswName.getText().toString());
        }else{
            numLockEvent.setName(etPswName.getText().toString());
            numLockEvent. setTouid(selectedUser.getUid());
        }
            ((AddBlueSnapPresenter) getP()).addNumLock(numLockEvent);
        }
    }
    public void addSnapItem(BlueSnapItem1 item) {
        Bundle bundle = new Bundle();
        // The item is marked with status 1 before it is put in the bundle, so the caller receives
        // the marked copy under "info".
        item.setStatus(1);
        bundle.putSerializable("info", item);
        snapItem=item;
        // The result is set on the intent that started this screen, carrying the bundle above.
        setResult(RESULT_OK,getIntent().putExtras(bundle));
        // The listener is registered before any command is sent, so the lock's replies to the
        // commands below reach it.
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                onAddSuccess();
            }

            @Override
            public void onResult(String s) {
                // the first response starts the server sync, the next one finishes
                if (!syncSent){
                // The first reply sends the item's num_id to the server for syncing; sendSyncKey
                // then forwards the server's answer to the lock.
                SyncAddNumlockEvent event = new SyncAddNumlockEvent(item.getNum_id() + "");
                ((AddBlueSnapPresenter) getP()).syncAddNumLock(event);
                    syncSent = true;
                }else{
                    // Reset to false on the second reply, so a later flow again starts with the
                    // sync step.
                    syncSent = false;
                    onAddSuccess();
                }
            }
            @Override
            public void onReset() {

            }

            @Override
            public void onError(String s) {
                onAddSuccess();
            }


        });
        // A device search runs unless the first scanned device matches the stored device id; an
        // empty scan list always leads to a search.
        List<BleDevice> scannedDeviceList = BleManager.getInstance().o();
        if (scannedDeviceList.size()>0&&(scannedDeviceList.get(0).b()+"").equals(AppInfo.getIntence().getDevice_id())) {

        }else{
            BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
        }
        // Sends the item's password, type, time range and period to the lock; the replies arrive
        // through the listener above.
        BleLockController.init(context).sendSetKeyCommand( item.getPwd(), item.getType(), item.getStartTime(), item.getEndTime(),item.getPeriodHex());
    }
    /**
     * Starts false; onResult flips it to tell the first lock reply from the second.
     */
    boolean syncSent =false;
    /**
     * Handles the sync reply from the server. The key and password from the reply go to the lock;
     * its answer reports success and closes the screen.
     */
    public void sendSyncKey(SyncAddNumlockModel model) {
        BleLockController.init(context).sendCardCommand(model.getKey(),model.getPwd());
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showLoading, this also shows the message text view, which stays visible afterwards.
     */
    public void showLoadingMessage(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes this screen, then opens the edit screen for snapItem with mode 0; snapItem is null if
     * addSnapItem never ran.
     */
    public void onAddSuccess(){
        cn.droidlover.xdroidmvp.util.ToastUtil.show("添加成功");
        disloading();
        finish();
        LoginContext.getInstance().gotoEditBlueSnap(context,snapItem,0);
    }

    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.lin_type)
    void setType() {
        cn.qqtheme.framework.picker.g dialog = new cn.qqtheme.framework.picker.g(AddBlueSnapActivity.this, AppInfo.limitType);
        dialog.k(false);
        dialog.b(0.0F);
        // Finds the index whose label matches the shown type text and passes it to the dialog; if
        // no label matches, no index is passed.
        for (int i=0;i<AppInfo.limitType.length;i++){
            if (tvType.getText().equals(AppInfo.limitType[i]))
                dialog.b(i);
        }
        dialog.f(getResources().getColor(R.color.black));
        dialog.i(getResources().getColor(R.color.black));
        dialog.x(getResources().getColor(R.color.black));
        dialog.w(getResources().getColor(R.color.black));
        dialog.g(true);
        dialog.e(14);
        dialog.a(new cn.qqtheme.framework.picker.g.a() {

            @Override
            public void a(int index, String item) {
                // The selected index drives every view and model that depends on the type. It sets
                // the label, the dot icon, the event's int type and the recommend event's string
                // type, then the visibility of the rows, so the index must fit AppInfo.limitType
                // and AppInfo.limitTypeDraw_Dot.
                tvType.setText(AppInfo.limitType[index]);
                imgType.setImageResource(AppInfo.limitTypeDraw_Dot[index]);
                numLockEvent.setType(index);
                recommendEvent.setType(index+"");
                updateRepeatVisibility(index);
            }
        });
        dialog.t();
    }
    private void updateRepeatVisibility(int index) {
        // Types 0 and 1 hide the start, end and repeat rows. Type 2 shows start and end without
        // repeat. Any other type, for example 3, shows all three rows.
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


}
