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

import io.reactivex.i;

import retrofit2.b.o;

/**
 * Built in ApiClient on smartBaseUrl, the same base as ApiService, so login, register and
 * registerCode here hit the same paths as there.
 */
public interface BoxService {

    @o(a = "user/login")
    i<UserModel> login(@retrofit2.b.a okhttp3.aa body);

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

    @o(a = "app/index")
    i<LockListModel> getLockList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "box/getSnapList")
    i<SnapPwdListModel> getSnapList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "box/getDynamicList")
    i<DynamicPwdListModel> getDynamicList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "box/getDynamicPwd")
    i<DynamicPwdModel> getDynamicPwd(@retrofit2.b.a okhttp3.aa body);

    @o(a = "box/addSnapPwd")
    i<NewSnapPwdModel> addSnapPwd(@retrofit2.b.a okhttp3.aa body);

    @o(a = "box/addDynamicPwd")
    i<DynamicInfoModel> addDynamicPwd(@retrofit2.b.a okhttp3.aa body);


    @o(a = "box/delDynamicPwd")
    i<ResponseStatus> delDynamicPwd(@retrofit2.b.a okhttp3.aa body);

    @o(a = "box/addDevice")
    i<DeviceInfoModel> addDevice(@retrofit2.b.a okhttp3.aa body);

    /**
     * Under app/, not box/, unlike the neighbouring device calls.
     */
    @o(a = "app/syncDelDevice")
    i<ResponseStatus> syncDelDevice(@retrofit2.b.a okhttp3.aa body);

    /**
     * Path box/modDevice; ApiService.modDevice uses app/modDevice, a different endpoint.
     */
    @o(a = "box/modDevice")
    i<ResponseStatus> modBoxDevice(@retrofit2.b.a okhttp3.aa body);

    /**
     * getUserList and delUser use the device/ prefix.
     */
    @o(a = "device/getUserList")
    i<UserListModel> getUserList(@retrofit2.b.a okhttp3.aa body);

    @o(a = "device/delUser")
    i<ResponseStatus> delUser(@retrofit2.b.a okhttp3.aa body);


}
