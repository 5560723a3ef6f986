/*
 * Implements UserState by mapping each navigation request to one activity. Every method is a
 * single call to a static launcher on an activity class, passing the Context or Activity and any
 * extra arguments unchanged and doing no checks of its own. LoginContext forwards its goto methods
 * here while an instance of this class is its current state, so installing a different UserState
 * changes where those same calls lead.
 */
package com.solretro.bluetooth.login;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.admin.activity.AddDeviceActivity;
import com.solretro.bluetooth.admin.activity.AddDeviceDetailsActivity;
import com.solretro.bluetooth.admin.activity.DeviceDetailActivity;
import com.solretro.bluetooth.admin.activity.DeviceInfoActivity;
import com.solretro.bluetooth.admin.activity.DeviceTypesActicivy;
import com.solretro.bluetooth.admin.activity.KeyInfoActivity;
import com.solretro.bluetooth.admin.activity.ReceiveEleKeyActivity;
import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.activity.AddBlueSnapActivity;
import com.solretro.bluetooth.home.activity.AddCigherActivity;
import com.solretro.bluetooth.home.activity.AddDongtaiActivity;
import com.solretro.bluetooth.home.activity.AddEleKeyActivity;
import com.solretro.bluetooth.home.activity.AddFingerActivity;
import com.solretro.bluetooth.home.activity.AddLinshiActivity;
import com.solretro.bluetooth.home.activity.AddRfActivity;
import com.solretro.bluetooth.home.activity.AddUserActivity;
import com.solretro.bluetooth.home.activity.AlarmActivity;
import com.solretro.bluetooth.home.activity.BlueSnapActivity;
import com.solretro.bluetooth.home.activity.CigherDetailsActivity;
import com.solretro.bluetooth.home.activity.CigherListActivity;
import com.solretro.bluetooth.home.activity.EditBlueSnapActivity;
import com.solretro.bluetooth.home.activity.EditEleKeyActivity;
import com.solretro.bluetooth.home.activity.EleKeyActivity;
import com.solretro.bluetooth.home.activity.FingerACipherActivity;
import com.solretro.bluetooth.home.activity.FingerCigherListActivity;
import com.solretro.bluetooth.home.activity.FingerDetailsActivity;
import com.solretro.bluetooth.home.activity.LogsActivity;
import com.solretro.bluetooth.home.activity.MoreActivity;
import com.solretro.bluetooth.home.activity.MoreSettingActivity;
import com.solretro.bluetooth.home.activity.PasswordDetailActivity;
import com.solretro.bluetooth.home.activity.RfCardDetailsActivity;
import com.solretro.bluetooth.home.activity.RfListActivity;
import com.solretro.bluetooth.home.activity.UserDetailsActivity;
import com.solretro.bluetooth.home.activity.UserManageActivity;
import com.solretro.bluetooth.home.model.BlueSnapItem1;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.login.activity.FindPwdPhoneActivity;
import com.solretro.bluetooth.login.activity.FindpwdActivity;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.login.activity.RegisterActivity;
import com.solretro.bluetooth.login.activity.RegisterPhoneActivity;
import com.solretro.bluetooth.login.activity.TikuanActivity;
import com.solretro.bluetooth.user.activity.AboutSettingActivity;
import com.solretro.bluetooth.user.activity.AdminPswActivity;
import com.solretro.bluetooth.user.activity.GestureActivity;
import com.solretro.bluetooth.user.activity.ModpwdActivity;
import com.solretro.bluetooth.user.activity.PersonalInfomationActivity;
import com.solretro.bluetooth.user.activity.ProblemFeedbackActivity;
import com.solretro.bluetooth.user.activity.UsageActivity;
import com.solretro.bluetooth.user.activity.UserNickActivity;

/**
 * Has no fields, so any instance behaves the same as any other and carries nothing across calls.
 */
public class LoginState implements UserState {
    @Override
    public void gotoMain(Context context) {
        // Reached through LoginContext.gotoMainActivity.
        MainActivity.start(context);
    }

    @Override
    public void gotoLogin(Context context) {
        // This uses the launcher named lunch rather than start, as do the Tikuan, Register,
        // FindPwdPhone, Findpwd and RegisterPhone activities below. Only the helper's name differs
        // from the start-style methods.
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoLogs(Context context) {
        LogsActivity.start(context);
    }

    @Override
    public void gotoAlarm(Context context) {
        AlarmActivity.start(context);
    }

    @Override
    public void gotoTiKuan(Context context) {
        TikuanActivity.lunch(context);
    }

    @Override
    public void gotoCigherList(Context context) {
        CigherListActivity.start(context);
    }

    @Override
    public void gotoAddCigher(Context context) {
        AddCigherActivity.start(context);
    }

    @Override
    public void gotoBlueSnap(Context context) {
        BlueSnapActivity.start(context);
    }

    @Override
    public void gotoFigeer(Context context) {
        // gotoFigeer opens FingerCigherListActivity. The next method, gotoFingerCigher, opens
        // FingerACipherActivity instead. LoginContext methods with the same names reach each of
        // these.
        FingerCigherListActivity.start(context);
    }

    @Override
    public void gotoFingerCigher(Context context) {
        FingerACipherActivity.start(context);
    }

    @Override
    public void gotoRfList(Context context) {
        RfListActivity.start(context);
    }

    @Override
    public void gotoAddRf(Context context) {
        AddRfActivity.start(context);
    }

    @Override
    public void gotoModPwd(Context context) {
        ModpwdActivity.start(context);
    }

    @Override
    public void gotoReg(Context context,String phone) {
        // The phone from LoginContext.gotoReg arrives here unchanged and goes on to
        // RegisterActivity as the second argument.
        RegisterActivity.lunch(context,phone);
    }

    @Override
    public void gotoFindPwdPhone(Context context) {
        // Reached through LoginContext.gotoFindPhone. It needs no phone, unlike gotoFindPwd
        // further down.
        FindPwdPhoneActivity.lunch(context);
    }

    @Override
    public void gotoNick(Context context) {
        UserNickActivity.start(context);
    }

    @Override
    public void gotoGesture(Context context) {
        // Reached through LoginContext.gotoGestureActivity.
        GestureActivity.start(context);
    }

    @Override
    public void gotoPersonal(Context context) {
        PersonalInfomationActivity.start(context);
    }

    @Override
    public void gotoAddDongtai(Context context, String deviceId, String name, String number) {
        // The three strings arrive from LoginContext.gotoAddDongtai and are passed on in that
        // order: deviceId, name, number.
        AddDongtaiActivity.start(context,deviceId,name,number);
    }

    @Override
    public void gotoUsege(Context context) {
        // Reached through LoginContext.gotoUsage, whose forwarded call uses this interface
        // spelling.
        UsageActivity.start(context);
    }

    @Override
    public void gotoAdminPsw(Context context) {
        AdminPswActivity.start(context);
    }

    @Override
    public void gotoAbout(Context context) {
        AboutSettingActivity.start(context);
    }

    @Override
    public void gotoFeedBack(Context context) {
        // Reached through LoginContext.gotoProblemFeedBack.
        ProblemFeedbackActivity.start(context);
    }

    @Override
    public void gotoAddUser(Context context, int mRequestType) {
        // The request type is passed along as an int without any range check.
        AddUserActivity.start(context,mRequestType);
    }

    @Override
    public void gotoUserManage(Context context,int mode) {
        // This mode is the selectMode that LoginContext.gotoUserManage receives.
        UserManageActivity.start(context,mode);
    }

    @Override
    public void gotoUserDetails(Context context, UserListModel.UserListBean item) {
        UserDetailsActivity.start(context,item);
    }

    @Override
    public void gotoEleKey(Context context) {
        EleKeyActivity.start(context);
    }

    @Override
    public void gotoAddEleKey(Context context) {
        AddEleKeyActivity.start(context);
    }

    @Override
    public void gotoEditEleKey(Context context, MultiItemEntity item) {
        // The item is typed only as MultiItemEntity, so any entity of that kind can be passed.
        EditEleKeyActivity.start(context,item);
    }

    @Override
    public void gotoAddDevice(Context context, Fragment fragment) {
        // The Fragment goes to AddDeviceActivity together with the Context.
        AddDeviceActivity.start(context,fragment);
    }

    @Override
    public void gotoMoreSetting(Context mContext, String deviceId, int lockType,String name,String address) {
        // Reached through LoginContext.gotoMoreSettingsActivity. The device id, lock type, name
        // and address are passed on in order.
        MoreSettingActivity.start(mContext,deviceId,lockType,name,address);
    }

    @Override
    public void gotoDeviceInfo(Context mContext, LockListModel.DataBean.EleListBean item) {
        DeviceInfoActivity.start(mContext,item);
    }

    @Override
    public void gotoDeviceTypes(Activity activity, int reqCode) {
        // The only method here that takes an Activity instead of a Context. It forwards the
        // request code to DeviceTypesActicivy.launch.
        DeviceTypesActicivy.launch(activity,reqCode);
    }

    @Override
    public void gotoMore(Context mContext, String deviceId, int lockType, String deviceName, String address) {
        // Has the same parameter list as gotoMoreSetting, but it starts MoreActivity.
        MoreActivity.start(mContext,deviceId,lockType,deviceName,address);
    }

    @Override
    public void gotoAddLinshi(Context context, String deviceId, String name, String type) {
        // The type here is a String, whereas the lock types elsewhere in this class are ints. It
        // goes to the launcher named launch.
        AddLinshiActivity.launch(context,deviceId,name,type);
    }

    @Override
    public void gotoRfDetails(Context context) {
        RfCardDetailsActivity.start(context);
    }

    @Override
    public void gotoReceEleKey(Context context) {
        ReceiveEleKeyActivity.start(context);
    }

    @Override
    public void gotoKeyInfo(Context context, LockListModel.DataBean.ReceiveEleListBean item) {
        // This takes the ReceiveEleListBean element type, unlike gotoDeviceInfo, which takes
        // EleListBean.
        KeyInfoActivity.start(context,item);
    }

    @Override
    public void gotoEditBlueSnap(Context context, BlueSnapItem1 item, int position) {
        // The list position travels alongside the item to EditBlueSnapActivity.
        EditBlueSnapActivity.start(context,item,position);
    }

    @Override
    public void gotoAddFinger(Context context) {
        AddFingerActivity.start(context);
    }

    @Override
    public void gotoFingerDetails(Context context, int type,BaseModel model) {
        // The int type and the BaseModel are forwarded unchanged to FingerDetailsActivity.
        FingerDetailsActivity.start(context,type,model);
    }

    @Override
    public void gotoPasswordDetail(Context context, int type,BaseModel model,String deviceId,String deviceName) {
        // Takes the same type and model as gotoFingerDetails, plus deviceId and deviceName, which
        // are passed on in that order.
        PasswordDetailActivity.start(context,type,model,deviceId,deviceName);
    }

    @Override
    public void gotoCigherDetails(Context context, DigitModel item) {
        CigherDetailsActivity.start(context,item);
    }

    @Override
    public void gotoAddBlueSnap(Context context) {
        AddBlueSnapActivity.start(context);
    }

    @Override
    public void gotoFindPwd(Context context, String phone) {
        // The phone from LoginContext.gotoFindPwd goes to FindpwdActivity's lunch helper.
        FindpwdActivity.lunch(context,phone);
    }

    @Override
    public void gotoRegPhone(Context context) {
        RegisterPhoneActivity.lunch(context);
    }

    @Override
    public void gotoAddDeviceDetails(Context context, DeviceInfoEvent deviceInfo) {
        // Forwards the DeviceInfoEvent received from LoginContext.gotoAddDeviceDetails.
        AddDeviceDetailsActivity.start(context,deviceInfo);
    }

    @Override
    public void gotoDeviceDetail(Context context, Fragment fragment, int deviceId) {
        // Here the device id is an int, while the other device screens take it as a String. The
        // Fragment is passed along with it.
        DeviceDetailActivity.launch(context,fragment,deviceId);
    }


}
