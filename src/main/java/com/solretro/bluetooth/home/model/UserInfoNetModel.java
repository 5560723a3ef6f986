/*
 * Wraps a single RecommendUserModel as userInfo inside a BaseModel, with a plain getter and
 * setter.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

public class UserInfoNetModel extends BaseModel {
  RecommendUserModel userInfo;

  public RecommendUserModel getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(final RecommendUserModel userInfo) {
    this.userInfo = userInfo;
  }
}
