/*
 * Extends BaseModel with one UserModel.UserInfoBean, read and replaced through a plain getter and
 * setter. It stays null until set.
 */
package com.solretro.bluetooth.user.event;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.model.UserModel;

public class WxBindModel extends BaseModel{
    private UserModel.UserInfoBean userInfo;

    public UserModel.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
