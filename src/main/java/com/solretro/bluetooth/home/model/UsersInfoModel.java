/*
 * Stores a user's uid, name, mobile and head picture. They are set either all at once through the
 * four-argument constructor or one by one through setters.
 */
package com.solretro.bluetooth.home.model;

public class UsersInfoModel {
  int uid;
  String name;
  String mobile;
  String headPic;

  public UsersInfoModel() {

  }

  /**
   * Arguments are taken in the order uid, name, mobile, headPic. The three strings share a type,
   * so swapping them compiles without complaint.
   */
  public UsersInfoModel(int uid, String name, String mobile, String headPic) {
    this.uid = uid;
    this.name = name;
    this.mobile = mobile;
    this.headPic = headPic;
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

  /**
   * The accessor pair is spelled getUId and setUId, not getUid, so callers must use exactly these
   * names.
   */
  public int getUId() {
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

  public void setUId(final int uid) {
    this.uid = uid;
  }
}
