package com.solretro.bluetooth.api;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.model.AddBlueSnapModel;
import com.solretro.bluetooth.home.model.AddKeyModel;
import com.solretro.bluetooth.home.model.AlarmModel;
import com.solretro.bluetooth.home.model.BlueSnaplistModle;
import com.solretro.bluetooth.home.model.DeleFDFModel;
import com.solretro.bluetooth.home.model.DigitListModel;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.home.model.DkModel;
import com.solretro.bluetooth.home.model.FingerACipherModel;
import com.solretro.bluetooth.home.model.FingerListModel;
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.home.model.GetelelocklistModle;
import com.solretro.bluetooth.home.model.LogListModel;
import com.solretro.bluetooth.home.model.RecommendModel;
import com.solretro.bluetooth.home.model.RecordListModel;
import com.solretro.bluetooth.home.model.RfListModel;
import com.solretro.bluetooth.home.model.RfModel;
import com.solretro.bluetooth.home.model.SyncAddNumlockModel;
import com.solretro.bluetooth.home.model.SyncEleKeyModel;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.home.model.UserInfoNetModel;
import com.solretro.bluetooth.model.AllSyncModel;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.user.event.WxBindModel;
import com.solretro.bluetooth.user.modle.HeadPicMdoel;
import com.solretro.bluetooth.util.ble.result.EleInfoResult;
import com.solretro.bluetooth.util.ble.event.SyncAddEleLockModel;

import io.reactivex.i;

import retrofit2.b.o;

/**
 * Every call takes its whole request as the single body argument. Path strings differ in case
 * between endpoints (app/getelelocklist, app/getRfList); keep each exactly as it is.
 */
public interface ApiService {


    /**
     * The path is app/syncDelElelock with a lowercase second l, unlike the method name; delEleLock
     * uses the separate path app/delelelock.
     */
    @o(a = "app/syncDelElelock")
    i<ResponseStatus> syncDelEleLock(@retrofit2.b.a okhttp3.aa body);

    /**
     * This path capitalises Numlock differently from app/addnumlock used by addNumLock; the two
     * are separate endpoints.
     */
    @o(a = "app/syncAddNumlock")
    i<SyncAddNumlockModel> syncAddNumLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/syncDelNumlock")
    i<ResponseStatus> syncDelNumLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/modEleRemark")
    i<ResponseStatus> modEleRemark(@retrofit2.b.a okhttp3.aa body);

    /**
     * 领取电子钥匙
     */
    @o(a = "app/receiveEle")
    i<ResponseStatus> receiveEle(@retrofit2.b.a okhttp3.aa body);


    /**
     * app/modDevice is a different path from box/modDevice, which BoxService.modBoxDevice calls.
     */
    @o(a = "app/modDevice")
    i<ResponseStatus> modDevice(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/clearEle")
    i<ResponseStatus> clearEle(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getUnsyncData")
    i<UnSyncDateModel> getUnsyncData(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/syncUnsyncData")
    i<SyncAddEleLockModel> syncUnsyncData(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getdk")
    i<DkModel> getDk(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/addRf")
    i<RfModel> addRf(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/addDigit")
    i<DigitModel> addDigit(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/addFinger")
    i<FingerModel> addFinger(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getRfList")
    i<RfListModel> getRfList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getDigitList")
    i<DigitListModel> getDigitList(@retrofit2.b.a okhttp3.aa body);

    /**
     * delRf, delFinger and delDigit return DeleFDFModel, while the matching syncDel endpoints
     * return only ResponseStatus; keep the two families separate.
     */
    @o(a = "app/delRf")
    i<DeleFDFModel> delRf(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/delFinger")
    i<DeleFDFModel> delFinger(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/syncDelFinger")
    i<ResponseStatus> syncDelFinger(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/syncDelDigit")
    i<ResponseStatus> syncDelDigit(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/syncDelRf")
    i<ResponseStatus> syncDelRf(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/delDigit")
    i<DeleFDFModel> delDigit(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getFingerList")
    i<FingerListModel> getFingerList(@retrofit2.b.a okhttp3.aa body);

    /**
     * One call covers fingers and digits and is typed as FingerACipherModel, not as either list
     * model.
     */
    @o(a = "app/getFingerDigitList")
    i<FingerACipherModel> getFingerDigitList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/modRf")
    i<ResponseStatus> modRf(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/modFinger")
    i<ResponseStatus> modFinger(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/modDigit")
    i<ResponseStatus> modDigit(@retrofit2.b.a okhttp3.aa body);

    /**
     * Same path as BoxService.login; both clients in ApiClient use smartBaseUrl.
     */
    @o(a = "user/login")
    i<UserModel> login(@retrofit2.b.a okhttp3.aa body);


    /**
     * 添加开锁记录
     */
    @o(a = "device/addRecord")
    i<ResponseStatus> addRecord(@retrofit2.b.a okhttp3.aa body);

    @o(a = "device/addRecordMessage")
    i<ResponseStatus> addRecordMessage(@retrofit2.b.a okhttp3.aa body);

    @o(a = "device/getRecordList")
    i<RecordListModel> getRecordList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "device/clearRecord")
    i<ResponseStatus> clearRecord(@retrofit2.b.a okhttp3.aa body);

    /**
     * Messages live under app/ (getMessageList, clearMessage), whereas records and warnings live
     * under device/.
     */
    @o(a = "app/getMessageList")
    i<LogListModel> getMessageList(@retrofit2.b.a okhttp3.aa body);


    @o(a = "device/getWarningList")
    i<AlarmModel> getWarningList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "device/clearWarning")
    i<ResponseStatus> clearWarning(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/clearMessage")
    i<ResponseStatus> clearMessage(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/cancelOnceEle")
    i<ResponseStatus> cancelOnceEle(@retrofit2.b.a okhttp3.aa body);

    /**
     * upSyncTime and syncDeviceInfo are device/ endpoints, separate from the app/ sync calls.
     */
    @o(a = "device/upSyncTime")
    i<ResponseStatus> upSyncTime(@retrofit2.b.a okhttp3.aa body);

    @o(a = "device/syncDeviceInfo")
    i<ResponseStatus> syncDeviceInfo(@retrofit2.b.a okhttp3.aa body);

    /**
     * APP用户注册
     */
    @o(a = "user/reg")
    i<BaseModel> register(@retrofit2.b.a okhttp3.aa body);

    /**
     * APP用户通过验证码注册
     */
    @o(a = "user/regcode")
    i<UserModel> registerCode(@retrofit2.b.a okhttp3.aa body);

    /**
     * APP忘记密码
     */
    @o(a = "user/findpwd")
    i<BaseModel> findPassword(@retrofit2.b.a okhttp3.aa body);

    /**
     * APP忘记密码修改
     */
    @o(a = "user/findpwdmod")
    i<BaseModel> findPasswordMod(@retrofit2.b.a okhttp3.aa body);


    /**
     * APP上传用户头像
     */
    @o(a = "user/upheadpic")
    i<HeadPicMdoel> uploadHeadPic(@retrofit2.b.a okhttp3.aa body);

    /**
     * APP用户信息设置
     */
    @o(a = "user/setinfo")
    i<ResponseStatus> setUserInfo(@retrofit2.b.a okhttp3.aa body);

    /**
     * APP意见反馈
     */
    @o(a = "user/feedback")
    i<ResponseStatus> feedback(@retrofit2.b.a okhttp3.aa body);


    @o(a = "user/checkpwd")
    i<ResponseStatus> checkPassword(@retrofit2.b.a okhttp3.aa body);

    /**
     * 绑定微信
     */
    @o(a = "user/bindwx")
    i<WxBindModel> bindWx(@retrofit2.b.a okhttp3.aa body);

    /**
     * Returns UserModel like login and registerCode, while register returns only BaseModel.
     */
    @o(a = "user/wxlogin")
    i<UserModel> wxLogin(@retrofit2.b.a okhttp3.aa body);

    @o(a = "user/modpwd")
    i<ResponseStatus> modifyPassword(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getall")
    i<AllSyncModel> getAll(@retrofit2.b.a okhttp3.aa body);


    /**
     * init and initSuccess are separate endpoints; init's response is EleInfoResult from the
     * util.ble.result package.
     */
    @o(a = "app/init")
    i<EleInfoResult> init(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getelelocklist")
    i<GetelelocklistModle> getEleLockList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/addelelock")
    i<AddKeyModel> addEleLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/modelelock")
    i<ResponseStatus> modEleLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/delelelock")
    i<ResponseStatus> delEleLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/delnumlock")
    i<ResponseStatus> delNumLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/getRecommendUserList")
    i<RecommendModel> getRecommendUserList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/stopelelock")
    i<ResponseStatus> stopEleLock(@retrofit2.b.a okhttp3.aa body);


    /**
     * This path is app/getnumlocklist, all lowercase, like app/getelelocklist.
     */
    @o(a = "app/getnumlocklist")
    i<BlueSnaplistModle> getNumLockList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/addnumlock")
    i<AddBlueSnapModel> addNumLock(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/searchUser")
    i<UserInfoNetModel> searchUser(@retrofit2.b.a okhttp3.aa body);

    @o(a = "app/initSucc")
    i<ResponseStatus> initSuccess(@retrofit2.b.a okhttp3.aa body);

    /**
     * Path app/syncaddelelock is all lowercase, unlike the camelCase sync paths such as
     * app/syncDelNumlock.
     */
    @o(a = "app/syncaddelelock")
    i<SyncEleKeyModel> syncAddEleLock(@retrofit2.b.a okhttp3.aa body);

}
