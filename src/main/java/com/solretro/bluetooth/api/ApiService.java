/*
 * Retrofit interface that ApiClient.getApiService turns into one cached client; each method POSTs
 * a RequestBody the caller has already built to a path relative to the base URL and returns a
 * Flowable of the typed reply. Calls group by prefix: app/ for ele locks, num locks, Rf, finger
 * and digit entries, sync and messages; device/ for records, warnings and sync time; user/ for
 * account calls. Replies range from a bare ResponseStatus or BaseModel to dedicated model types
 * per call.
 */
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
import com.solretro.bluetooth.util.ble.bean.EleInfoResult;
import com.solretro.bluetooth.util.ble.event.SyncAddEleLockModel;

import io.reactivex.Flowable;

import retrofit2.http.POST;

/**
 * Paths carry no leading slash, so Retrofit resolves each against the base URL's path; adding one
 * would resolve from the host root instead. Bodies are okhttp3 RequestBody values sent as given
 * with their own media type, so callers serialize them.
 */
public interface ApiService {


    /**
     * The path is app/syncDelElelock with a lowercase second l, unlike the method name; deleteEleKey
     * uses the separate path app/delelelock.
     */
    @POST(value = "app/syncDelElelock")
    Flowable<ResponseStatus> syncDelEleLock(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * Returns SyncAddNumlockModel, while the delete sync below and the plain delete at
     * app/delnumlock both return only ResponseStatus.
     */
    @POST(value = "app/syncAddNumlock")
    Flowable<SyncAddNumlockModel> syncAddNumLock(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/syncDelNumlock")
    Flowable<ResponseStatus> syncDelNumLock(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/modEleRemark")
    Flowable<ResponseStatus> modEleRemark(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * 领取电子钥匙
     */
    @POST(value = "app/receiveEle")
    Flowable<ResponseStatus> receiveEleKey(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * app/modDevice is a different endpoint from BoxService.modBoxDevice, which posts to
     * box/modDevice; both return ResponseStatus.
     */
    @POST(value = "app/modDevice")
    Flowable<ResponseStatus> modDevice(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/clearEle")
    Flowable<ResponseStatus> clearEle(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * Fetching unsynced data returns UnSyncDateModel, while app/syncUnsyncData returns
     * SyncAddEleLockModel, a type from the ble event package.
     */
    @POST(value = "app/getUnsyncData")
    Flowable<UnSyncDateModel> getUnsyncData(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/syncUnsyncData")
    Flowable<SyncAddEleLockModel> syncUnsyncData(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * The path app/getdk is all lowercase while the method is getDk; URL paths are case-sensitive,
     * so each path string must stay exactly as written.
     */
    @POST(value = "app/getdk")
    Flowable<DkModel> getDk(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * The three add calls, addRf, addDigit and addFinger, each return their own model type, unlike
     * the three plain delete calls, which share DeleFDFModel.
     */
    @POST(value = "app/addRf")
    Flowable<RfModel> addRf(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/addDigit")
    Flowable<DigitModel> addDigit(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/addFinger")
    Flowable<FingerModel> addFinger(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * Each list has its own path and model: RfListModel, DigitListModel, and below
     * FingerListModel, with app/getFingerDigitList returning FingerACipherModel.
     */
    @POST(value = "app/getRfList")
    Flowable<RfListModel> getRfList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/getDigitList")
    Flowable<DigitListModel> getDigitList(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * delRf, delFinger and delDigit all return DeleFDFModel, while the syncDel calls for the same
     * three kinds return only ResponseStatus, so callers read different reply types for the two
     * routes.
     */
    @POST(value = "app/delRf")
    Flowable<DeleFDFModel> delRf(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/delFinger")
    Flowable<DeleFDFModel> delFinger(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/syncDelFinger")
    Flowable<ResponseStatus> syncDelFinger(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/syncDelDigit")
    Flowable<ResponseStatus> syncDelDigit(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/syncDelRf")
    Flowable<ResponseStatus> syncDelRf(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/delDigit")
    Flowable<DeleFDFModel> delDigit(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/getFingerList")
    Flowable<FingerListModel> getFingerList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/getFingerDigitList")
    Flowable<FingerACipherModel> getFingerDigitList(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * Modifying an Rf, finger or digit entry returns only ResponseStatus, so no updated record
     * comes back from these three calls.
     */
    @POST(value = "app/modRf")
    Flowable<ResponseStatus> modRf(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/modFinger")
    Flowable<ResponseStatus> modFinger(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/modDigit")
    Flowable<ResponseStatus> modDigit(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * Same path and UserModel reply as BoxService.login; wxLogin and registerCode also return
     * UserModel, so all three login routes yield one user type.
     */
    @POST(value = "user/login")
    Flowable<UserModel> login(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * 添加开锁记录
     */
    @POST(value = "device/addRecord")
    Flowable<ResponseStatus> addRecord(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * addRecordMessage posts to its own device/addRecordMessage path, separate from
     * device/addRecord above, and likewise returns ResponseStatus.
     */
    @POST(value = "device/addRecordMessage")
    Flowable<ResponseStatus> addRecordMessage(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * Records, warnings and their clear calls live under device/, while the message list and
     * clearMessage live under app/.
     */
    @POST(value = "device/getRecordList")
    Flowable<RecordListModel> getRecordList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "device/clearRecord")
    Flowable<ResponseStatus> clearRecord(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/getMessageList")
    Flowable<LogListModel> getMessageList(@retrofit2.http.Body okhttp3.RequestBody body);


    @POST(value = "device/getWarningList")
    Flowable<AlarmModel> getWarningList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "device/clearWarning")
    Flowable<ResponseStatus> clearWarning(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/clearMessage")
    Flowable<ResponseStatus> clearMessage(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/cancelOnceEle")
    Flowable<ResponseStatus> cancelOnceEle(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * upSyncTime and syncDeviceInfo are the device/ calls outside records and warnings; both
     * return only ResponseStatus.
     */
    @POST(value = "device/upSyncTime")
    Flowable<ResponseStatus> upSyncTime(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "device/syncDeviceInfo")
    Flowable<ResponseStatus> syncDeviceInfo(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * APP用户注册
     */
    @POST(value = "user/reg")
    Flowable<BaseModel> register(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * APP用户通过验证码注册
     */
    @POST(value = "user/regcode")
    Flowable<UserModel> registerCode(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * APP忘记密码
     */
    @POST(value = "user/findpwd")
    Flowable<BaseModel> findPassword(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * APP忘记密码修改
     */
    @POST(value = "user/findpwdmod")
    Flowable<BaseModel> findPasswordMod(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * APP上传用户头像
     */
    @POST(value = "user/upheadpic")
    Flowable<HeadPicMdoel> uploadHeadPic(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * APP用户信息设置
     */
    @POST(value = "user/setinfo")
    Flowable<ResponseStatus> updateUserInfo(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * APP意见反馈
     */
    @POST(value = "user/feedback")
    Flowable<ResponseStatus> feedback(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * register, findPassword and findPasswordMod above return BaseModel, whereas checkPassword and
     * modifyPassword return ResponseStatus.
     */
    @POST(value = "user/checkpwd")
    Flowable<ResponseStatus> checkPassword(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * 绑定微信
     */
    @POST(value = "user/bindwx")
    Flowable<WxBindModel> bindWx(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "user/wxlogin")
    Flowable<UserModel> wxLogin(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "user/modpwd")
    Flowable<ResponseStatus> modifyPassword(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/getall")
    Flowable<AllSyncModel> getAll(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * init at app/init returns EleInfoResult; initSuccess at app/initSucc is a separate call
     * returning only ResponseStatus.
     */
    @POST(value = "app/init")
    Flowable<EleInfoResult> init(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * The ele lock calls use all-lowercase paths such as app/getelelocklist and app/delelelock,
     * unlike the mixed-case sync paths; changing either casing changes the URL that is hit.
     */
    @POST(value = "app/getelelocklist")
    Flowable<GetelelocklistModle> getEleLockList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/addelelock")
    Flowable<AddKeyModel> addEleLock(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * modEleLock and stopEleLock return only ResponseStatus, while addEleLock returns AddKeyModel.
     */
    @POST(value = "app/modelelock")
    Flowable<ResponseStatus> modEleLock(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/delelelock")
    Flowable<ResponseStatus> deleteEleKey(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/delnumlock")
    Flowable<ResponseStatus> delNumLock(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/getRecommendUserList")
    Flowable<RecommendModel> getRecommendUserList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/stopelelock")
    Flowable<ResponseStatus> stopEleLock(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * Listing and adding num locks return BlueSnaplistModle and AddBlueSnapModel; removal uses
     * app/delnumlock above.
     */
    @POST(value = "app/getnumlocklist")
    Flowable<BlueSnaplistModle> getNumLockList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/addnumlock")
    Flowable<AddBlueSnapModel> addNumLock(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * searchUser returns UserInfoNetModel and getRecommendUserList a RecommendModel, each from its
     * own app/ path.
     */
    @POST(value = "app/searchUser")
    Flowable<UserInfoNetModel> searchUser(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "app/initSucc")
    Flowable<ResponseStatus> initSuccess(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * app/syncaddelelock is lowercase, while deletion sync uses app/syncDelElelock, so add and
     * delete sync for ele locks differ both in casing and in reply type, SyncEleKeyModel versus
     * ResponseStatus.
     */
    @POST(value = "app/syncaddelelock")
    Flowable<SyncEleKeyModel> syncEleKey(@retrofit2.http.Body okhttp3.RequestBody body);

}
