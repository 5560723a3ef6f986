/*
 * Holds a user's head picture, mobile, name and uid as plain string fields with getters and
 * setters. It is Serializable, and UserInfoNetModel wraps one instance as its userInfo.
 */
package com.solretro.bluetooth.home.model;

import java.io.Serializable;

public class RecommendUserModel implements Serializable {
  private String headPic;
  private String  mobile;
  private String name;
  private String   uid;

  public RecommendUserModel() {

  }

  /**
   * Sets only uid, so headPic, mobile and name stay null until their setters run.
   */
  public RecommendUserModel(String uid) {
    this.uid = uid;
  }

  public String getHeadPic() {
    return headPic;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  public String getUid() {
    return uid;
  }

  public void setHeadPic(final String headPic) {
    this.headPic = headPic;
  }

  public void setMobile(final String mobile) {
    this.mobile = mobile;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setUid(final String uid) {
    this.uid = uid;
  }

}
