/*
 * Keeps one process-wide holder for session data and sends every navigation request through a
 * swappable UserState. getInstance creates the single instance lazily. Callers then read or write
 * the sync data, salt, user info, bound flag and download URL on that instance. Every goto method
 * passes its arguments unchanged to the current state, so which screen opens, if any, depends on
 * the state last given to setUserState or setState. The starting state is a LogoutState, and
 * switching to a LogoutState through setUserState also throws away the stored user info.
 */
package com.solretro.bluetooth.login;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.model.BlueSnapItem1;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.model.AllSyncModel;
import com.solretro.bluetooth.model.UserModel;

public class LoginContext {

    /**
     * Marked volatile so that the double-checked locking in getInstance shows other threads a
     * fully built instance, not one still being constructed.
     */
    private static volatile LoginContext loginContext = null;

    /**
     * Every goto call reads this field when it runs, so a state swap takes effect on the very next
     * navigation call.
     */
    private UserState state = new LogoutState();

    /**
     * Public, yet it also has a getter and setter. It stays null until setAllSync or a direct
     * assignment sets it.
     */
    public AllSyncModel.DataBean allSync;
    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * Empty string, not null, until setApkUrl is called.
     */
    private String apkUrl = "";

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private LoginContext(){

    }

    /**
     * False until setBound(true) is called. Nothing in this class changes it on a state switch.
     */
    private boolean isBound = false;

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public AllSyncModel.DataBean getAllSync() {
        return allSync;
    }

    public void setAllSync(AllSyncModel.DataBean allSync) {
        this.allSync = allSync;
    }

    public void setUserInfo(UserModel.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Starts as an empty bean rather than null. setUserInfo can replace it, and setUserState with
     * a LogoutState resets it to a fresh empty bean.
     */
    private UserModel.UserInfoBean userInfo = new UserModel.UserInfoBean();

    /**
     * Empty string until setSalt is called. A state switch does not reset it.
     */
    private String salt = "";

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public UserModel.UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * The outer null check skips the lock on every call after the instance exists. The inner
     * check, done under the class lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static LoginContext getInstance(){
        if (loginContext == null){
            synchronized (LoginContext.class){
                if (loginContext == null){
                    loginContext = new LoginContext();
                }
            }
        }
        return loginContext;
    }

    /**
     * The logout check runs before the assignment. On logout, getUserInfo returns a new empty bean
     * instead of the previous user's data. Any other state keeps the current userInfo as it is.
     */
    public void setUserState(UserState state) {
        if (state instanceof LogoutState) {
            this.userInfo = new UserModel.UserInfoBean();
        }
        this.state = state;
    }

    public void gotoMainActivity(Context context) {
        state.gotoMain(context);
    }

    public void gotoLogin(Context context) {
        state.gotoLogin(context);
    }

    public void gotoLogs(Context context) {
        state.gotoLogs(context);
    }

    public void gotoAlarm(Context context) {
        state.gotoAlarm(context);
    }

    public void gotoTiKuan(Context context) {
        state.gotoTiKuan(context);
    }

    public void gotoCigherList(Context context) {
        state.gotoCigherList(context);
    }

    public void gotoAddCigher(Context context) {
        state.gotoAddCigher(context);
    }

    public void gotoBlueSnap(Context context) {
        state.gotoBlueSnap(context);
    }

    public void gotoFigeer(Context context) {
        state.gotoFigeer(context);
    }

    public void gotoFingerCigher(Context context) {
        state.gotoFingerCigher(context);
    }

    public void gotoRfList(Context context) {
        state.gotoRfList(context);
    }

    public void gotoAddRf(Context context) {
        state.gotoAddRf(context);
    }

    public void gotoModPwd(Context context) {
        state.gotoModPwd(context);
    }

    /**
     * The phone string is passed through without checks, so null or empty reaches the state as
     * given.
     */
    public void gotoReg(Context context,String phone) {
        state.gotoReg(context,phone);
    }

    public void gotoNick(Context context) {
        state.gotoNick(context);
    }

    /**
     * The state method called here is gotoGesture, not a name ending in Activity.
     */
    public void gotoGestureActivity(Context context) {
        state.gotoGesture(context);
    }
    public void gotoPersonal(Context context) {
        state.gotoPersonal(context);
    }

    public void gotoAddDongtai(Context context, String deviceId, String name, String number) {
        state.gotoAddDongtai(context,deviceId,name,number);
    }

    /**
     * This forwards to the state method spelled gotoUsege.
     */
    public void gotoUsage(Context context) {
        state.gotoUsege(context);
    }

    public void gotoAdminPsw(Context context) {
        state.gotoAdminPsw(context);
    }

    public void gotoAbout(Context context) {
        state.gotoAbout(context);
    }

    /**
     * This forwards to the state's gotoFeedBack.
     */
    public void gotoProblemFeedBack(Context context) {
        state.gotoFeedBack(context);
    }

    public void gotoAddUser(Context context, int mRequestType) {
        state.gotoAddUser(context,mRequestType);
    }

    public void gotoUserManage(Context context, int selectMode) {
        state.gotoUserManage(context,selectMode);
    }

    public void gotoUserDetails(Context context, UserListModel.UserListBean item) {
        state.gotoUserDetails(context,item);
    }

    public void gotoEleKey(Context context) {
        state.gotoEleKey(context);
    }

    public void gotoAddEleKey(Context context) {
        state.gotoAddEleKey(context);
    }

    public void gotoEditEleKey(Context context, MultiItemEntity item) {
        state.gotoEditEleKey(context,item);
    }

    public void gotoAddDevice(Context context, Fragment fragment) {
        state.gotoAddDevice(context,fragment);
    }

    /**
     * This forwards to gotoMoreSetting, with the five arguments in the same order.
     */
    public void gotoMoreSettingsActivity(Context mContext, String deviceId, int lockType, String deviceName, String address) {
        state.gotoMoreSetting(mContext,deviceId,lockType,deviceName,address);
    }

    public void gotoDeviceInfo(Context mContext, LockListModel.DataBean.EleListBean item) {
        state.gotoDeviceInfo(mContext,item);
    }

    /**
     * Unlike the other goto methods, this one takes an Activity and a request code. Both go to the
     * state unchanged.
     */
    public void gotoDeviceTypes(Activity activity, int reqCode){
        state.gotoDeviceTypes(activity,reqCode);
    }

    public void gotoMore(Context mContext, String deviceId, int lockType, String deviceName, String address) {
        state.gotoMore(mContext,deviceId,lockType,deviceName,address);
    }

    public void gotoAddLinshi(Context context, String deviceId, String name, String type) {
        state.gotoAddLinshi(context,deviceId,name,type);
    }

    public void gotoRfDetails(Context context) {
        state.gotoRfDetails(context);
    }

    public void gotoReceEleKey(Context context) {
        state.gotoReceEleKey(context);
    }

    public void gotoKeyInfo(Context context, LockListModel.DataBean.ReceiveEleListBean item) {
        state.gotoKeyInfo(context,item);
    }

    public void gotoEditBlueSnap(Context context, BlueSnapItem1 item, int position) {
        state.gotoEditBlueSnap(context,item,position);
    }

    public void gotoAddFinger(Context context) {
        state.gotoAddFinger(context);
    }

    public void gotoFingerDetails(Context context, int type, BaseModel model) {
        state.gotoFingerDetails(context,type,model);
    }

    public void gotoPasswordDetail(Context context, int type, BaseModel model,String deviceId,String deviceName) {
        state.gotoPasswordDetail(context,type,model,deviceId,deviceName);
    }

    public void gotoCigherDetails(Context context, DigitModel item) {
        state.gotoCigherDetails(context,item);
    }

    public void gotoAddBlueSnap(Context context) {
        state.gotoAddBlueSnap(context);
    }

    /**
     * This forwards to gotoFindPwdPhone, not to gotoFindPwd below.
     */
    public void gotoFindPhone(Context context) {
        state.gotoFindPwdPhone(context);
    }

    public void gotoAddDeviceDetails(Context context, DeviceInfoEvent deviceInfo) {
        state.gotoAddDeviceDetails(context,deviceInfo);
    }

    public void gotoDeviceDetail(Context context, Fragment fragment, int deviceId) {
        state.gotoDeviceDetail(context,fragment,deviceId);
    }

    public UserState getState() {
        return state;
    }

    /**
     * Unlike setUserState, this only swaps the state. It leaves userInfo in place even when given
     * a LogoutState.
     */
    public void setState(UserState state) {
        this.state = state;
    }

    public void gotoRegPhone(Context context) {
        state.gotoRegPhone(context);
    }

    public void gotoFindPwd(Context context, String phone) {
        state.gotoFindPwd(context,phone);
    }

}
