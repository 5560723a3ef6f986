/*
 * Retrofit interface built by ApiClient.getBoxService on the same base URL as ApiService; each
 * method POSTs a caller-built okhttp3 RequestBody to a relative path and returns a Flowable of the
 * typed reply. It covers login and registration, the lock list, snap and dynamic passwords,
 * devices and device users.
 */
package com.solretro.bluetooth.api;

import com.solretro.bluetooth.admin.model.DeviceInfoModel;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.model.DynamicInfoModel;
import com.solretro.bluetooth.home.model.DynamicPwdListModel;
import com.solretro.bluetooth.home.model.DynamicPwdModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.NewSnapPwdModel;
import com.solretro.bluetooth.home.model.SnapPwdListModel;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.model.response.ResponseStatus;

import io.reactivex.Flowable;

import retrofit2.http.POST;

public interface BoxService {

    /**
     * user/login, user/reg and user/regcode match ApiService's paths and return types exactly, so
     * both interfaces reach the same endpoints.
     */
    @POST(value = "user/login")
    Flowable<UserModel> login(@retrofit2.http.Body okhttp3.RequestBody body);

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
     * The lock list comes from app/index, under the app prefix rather than box.
     */
    @POST(value = "app/index")
    Flowable<LockListModel> getLockList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/getSnapList")
    Flowable<SnapPwdListModel> getSnapList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/getDynamicList")
    Flowable<DynamicPwdListModel> getDynamicList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/getDynamicPwd")
    Flowable<DynamicPwdModel> getDynamicPwd(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/addSnapPwd")
    Flowable<NewSnapPwdModel> addSnapPwd(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/addDynamicPwd")
    Flowable<DynamicInfoModel> addDynamicPwd(@retrofit2.http.Body okhttp3.RequestBody body);


    /**
     * Deleting a dynamic password returns only a ResponseStatus, whereas adding one returns a
     * DynamicInfoModel.
     */
    @POST(value = "box/delDynamicPwd")
    Flowable<ResponseStatus> deleteDynamicPwd(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/addDevice")
    Flowable<DeviceInfoModel> addDevice(@retrofit2.http.Body okhttp3.RequestBody body);

    /**
     * deleteDevice posts to app/syncDelDevice, not a box path, while modBoxDevice below uses
     * box/modDevice, distinct from ApiService.modDevice at app/modDevice.
     */
    @POST(value = "app/syncDelDevice")
    Flowable<ResponseStatus> deleteDevice(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "box/modDevice")
    Flowable<ResponseStatus> modBoxDevice(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "device/getUserList")
    Flowable<UserListModel> getUserList(@retrofit2.http.Body okhttp3.RequestBody body);

    @POST(value = "device/delUser")
    Flowable<ResponseStatus> delUser(@retrofit2.http.Body okhttp3.RequestBody body);


}
