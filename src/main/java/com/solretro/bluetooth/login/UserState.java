/*
 * Declares one navigation operation per destination screen. Each operation takes the Context to
 * start from, plus any data that screen needs, such as list positions, model beans or lock
 * identifiers. Implementations decide what each call opens; LogoutState, for example, sends many
 * of them to the login screen. Callers depend only on this contract, so the target for a given
 * user state can change without changes at the call sites.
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

/**
 * Every method returns void. The effect is only the Activity an implementation starts, so a caller
 * gets no result back through this interface.
 */
public interface UserState {
    /*******************************
     * devices page
     ******************************/
    void gotoDeviceTypes(Activity context, int position);

    /**
     * The Fragment is passed with the Context so that an implementation can hand both to the
     * started screen.
     */
    void gotoAddDevice(Context context, Fragment fragment);

    void gotoDeviceDetail(Context context, Fragment fragment, int position);

    void gotoAddDeviceDetails(Context context, DeviceInfoEvent info);

    void gotoAdminPsw(Context context);

    void gotoFigeer(Context context);

    /**
     * Implementations receive the password model, lock name and lock id as given. LogoutState
     * forwards them without checks.
     */
    void gotoPasswordDetail(Context context, int pos,BaseModel password,String lockname,String lockid);

    void gotoUserManage(Context context, int i);

    void gotoModPwd(Context context);

    void gotoCigherList(Context context);

    void gotoFingerDetails(Context context, int pos, BaseModel res);

    void gotoReceEleKey(Context context);

    void gotoUserDetails(Context context, UserListModel.UserListBean item);

    void gotoAddEleKey(Context context);

    /**
     * Same parameter list as gotoMore; the two differ only in the screen each implementation
     * opens.
     */
    void gotoMoreSetting(Context context, String eleid, int openway, String eleName, String ele);

    void gotoDeviceInfo(Context context, LockListModel.DataBean.EleListBean ele);

    void gotoFingerCigher(Context context);

    void gotoRfList(Context context);

    void gotoEditEleKey(Context context, MultiItemEntity item);

    void gotoAddFinger(Context context);

    void gotoFeedBack(Context context);

    void gotoAddRf(Context context);

    void gotoAddBlueSnap(Context context);

    void gotoBlueSnap(Context context);

    void gotoAbout(Context context);

    void gotoRfDetails(Context context);

    void gotoKeyInfo(Context context, LockListModel.DataBean.ReceiveEleListBean out);


    void gotoCigherDetails(Context context, DigitModel digitModel);

    void gotoAlarm(Context context);

    void gotoLogs(Context context);

    void gotoTiKuan(Context context);

    void gotoAddCigher(Context context);

    /**
     * Kept separate from gotoLogin so that an implementation can map each one independently.
     */
    void gotoMain(Context context);

    void gotoReg(Context context, String phone);

    void gotoAddUser(Context context, int pos);

    void gotoRegPhone(Context context);

    void gotoLogin(Context context);

    void gotoFindPwdPhone(Context context);

    /**
     * The phone string is whatever the caller passes. FindPwdPhoneActivity sends the field text
     * with any spaces still in it.
     */
    void gotoFindPwd(Context context, String phone);

    void gotoAddDongtai(Context context, String eleid, String eleName, String ele);

    void gotoGesture(Context context);

    void gotoNick(Context context);

    void gotoPersonal(Context context);

    void gotoAddLinshi(Context context, String eleid, String eleName, String ele);

    void gotoUsege(Context context);

    void gotoMore(Context context, String eleid, int openway, String eleName, String ele);

    void gotoEleKey(Context context);

    /**
     * The first parameter is named activity but typed Context, so any Context is accepted.
     */
    void gotoEditBlueSnap(Context activity, BlueSnapItem1 item, int position);
}
