/*
 * Implements the screen-navigation interface for a user who is not logged in. Every method only
 * starts an Activity from the given Context. Most methods for keys, fingerprints, RF cards,
 * Bluetooth items, users, alarms and logs ignore their data arguments and open the login screen
 * instead. The remaining methods pass their arguments unchanged to the target screen's static
 * start method. These cover registration, password recovery, feedback, the main screen, profile
 * pages, device pages and some key-adding screens.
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
import com.solretro.bluetooth.admin.activity.DeviceTypesActicivy;
import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.activity.AddDongtaiActivity;
import com.solretro.bluetooth.home.activity.AddLinshiActivity;
import com.solretro.bluetooth.home.activity.MoreActivity;
import com.solretro.bluetooth.home.activity.PasswordDetailActivity;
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
import com.solretro.bluetooth.user.activity.AdminPswActivity;
import com.solretro.bluetooth.user.activity.GestureActivity;
import com.solretro.bluetooth.user.activity.PersonalInfomationActivity;
import com.solretro.bluetooth.user.activity.ProblemFeedbackActivity;
import com.solretro.bluetooth.user.activity.UsageActivity;
import com.solretro.bluetooth.user.activity.UserNickActivity;

/**
 * Has no fields, so an instance keeps no state between calls. Its behavior is fixed entirely by
 * which target each method names.
 */
public class LogoutState implements UserState {

    /**
     * The key list is not shown to a logged-out caller; it goes to the login screen instead. The
     * same redirect repeats in every method below that calls LoginActivity.lunch.
     */
    @Override
    public void gotoEleKey(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoFigeer(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * Opens the password detail screen directly, not the login screen, and forwards the position,
     * model, lock name and lock id unchanged.
     */
    @Override
    public void gotoPasswordDetail(Context context, int pos, BaseModel password, String lockname, String lockid) {
        PasswordDetailActivity.start(context, pos, password, lockname, lockid);
    }

    /**
     * The position argument is dropped; only the Context is used for the login redirect.
     */
    @Override
    public void gotoUserManage(Context context, int pos) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoModPwd(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoCigherList(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * Both pos and res are discarded by the redirect, so nothing the caller loaded reaches the
     * login screen.
     */
    @Override
    public void gotoFingerDetails(Context context, int pos, BaseModel res) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoReceEleKey(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoUserDetails(Context context, UserListModel.UserListBean item) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoAddEleKey(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * All four data arguments are dropped here. gotoMore, further down, forwards the same five
     * arguments to MoreActivity instead.
     */
    @Override
    public void gotoMoreSetting(Context context, String eleid, int openway, String eleName, String ele) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoDeviceInfo(Context context, LockListModel.DataBean.EleListBean ele) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoFingerCigher(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoRfList(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoEditEleKey(Context context, MultiItemEntity item) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoAddFinger(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * Feedback is one of the screens reachable without logging in.
     */
    @Override
    public void gotoFeedBack(Context context) {
        ProblemFeedbackActivity.start(context);
    }

    @Override
    public void gotoAddRf(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoAddBlueSnap(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoBlueSnap(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * The about screen also redirects to login, the same as the account features.
     */
    @Override
    public void gotoAbout(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoRfDetails(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoKeyInfo(Context context, LockListModel.DataBean.ReceiveEleListBean out) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoCigherDetails(Context context, DigitModel digitModel) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoAlarm(Context context) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoLogs(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * Opens TikuanActivity directly rather than redirecting.
     */
    @Override
    public void gotoTiKuan(Context context) {
        TikuanActivity.lunch(context);
    }

    @Override
    public void gotoAddCigher(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * The parameter is named activity but typed Context. The item and position are discarded.
     */
    @Override
    public void gotoEditBlueSnap(Context activity, BlueSnapItem1 blueSnapItem1, int position) {
        LoginActivity.lunch(activity);
    }

    /**
     * The main screen opens without a login check.
     */
    @Override
    public void gotoMain(Context context) {
        MainActivity.start(context);
    }

    /**
     * Forwards the phone string to RegisterActivity as received.
     */
    @Override
    public void gotoReg(Context context, String phone) {
        RegisterActivity.lunch(context, phone);
    }

    @Override
    public void gotoAddUser(Context context, int pos) {
        LoginActivity.lunch(context);
    }

    @Override
    public void gotoRegPhone(Context context) {
        RegisterPhoneActivity.lunch(context);
    }

    /**
     * Behaves the same as the redirects above; this is the explicit way to reach login.
     */
    @Override
    public void gotoLogin(Context context) {
        LoginActivity.lunch(context);
    }

    /**
     * First step of password recovery. FindPwdPhoneActivity collects the number and, after the
     * code request succeeds, calls gotoFindPwd.
     */
    @Override
    public void gotoFindPwdPhone(Context context) {
        FindPwdPhoneActivity.lunch(context);
    }

    /**
     * The phone comes from FindPwdPhoneActivity.getSuc as raw field text, without the space
     * removal that onNext applies.
     */
    @Override
    public void gotoFindPwd(Context context, String phone) {
        FindpwdActivity.lunch(context, phone);
    }

    /**
     * Forwards eleid, eleName and ele unchanged to AddDongtaiActivity.
     */
    @Override
    public void gotoAddDongtai(Context context, String eleid, String eleName, String ele) {
        AddDongtaiActivity.start(context, eleid, eleName, ele);
    }

    @Override
    public void gotoGesture(Context context) {
        GestureActivity.start(context);
    }

    @Override
    public void gotoNick(Context context) {
        UserNickActivity.start(context);
    }

    @Override
    public void gotoPersonal(Context context) {
        PersonalInfomationActivity.start(context);
    }

    /**
     * Uses AddLinshiActivity.launch with the same three strings that gotoAddDongtai forwards.
     */
    @Override
    public void gotoAddLinshi(Context context, String eleid, String eleName, String ele) {
        AddLinshiActivity.launch(context, eleid, eleName, ele);
    }

    @Override
    public void gotoUsege(Context context) {
        UsageActivity.start(context);
    }

    /**
     * Forwards all five arguments, unlike gotoMoreSetting, which drops them.
     */
    @Override
    public void gotoMore(Context context, String eleid, int openway, String eleName, String ele) {
        MoreActivity.start(context, eleid, openway, eleName, ele);
    }

    /**************************
     * devices page
     *********************************/

    @Override
    public void gotoDeviceTypes(Activity context, int position) {
        // Typed Activity rather than Context, matching the interface declaration. The position
        // passes through unchanged.
        DeviceTypesActicivy.launch(context, position);
    }

    @Override
    public void gotoAddDevice(Context context, Fragment fragment) {
        // Passes the calling Fragment along with the Context so that AddDeviceActivity.start
        // receives both.
        AddDeviceActivity.start(context, fragment);
    }

    @Override
    public void gotoDeviceDetail(Context context, Fragment fragment, int position) {
        // Forwards the Fragment and the position to DeviceDetailActivity.launch.
        DeviceDetailActivity.launch(context, fragment, position);
    }

    @Override
    public void gotoAddDeviceDetails(Context context, DeviceInfoEvent info) {
        // Forwards the DeviceInfoEvent as received.
        AddDeviceDetailsActivity.start(context, info);
    }

    /*******************************
     * my page
     ******************************/
    @Override
    public void gotoAdminPsw(Context context) {
        // The admin password page opens without a login check.
        AdminPswActivity.start(context);
    }
}
