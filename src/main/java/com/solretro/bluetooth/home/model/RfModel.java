/*
 * Represents one RF entry and exposes it through MobileUserInfo, where getId answers with rf_id
 * and getTouid answers with uid as text. All fields are public, so callers can write them directly
 * and skip the setters, including the null guards on the two time setters. The time fields start
 * non-null, and only direct field writes can make them null.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.userinfo.MobileUserInfo;

import java.io.Serializable;

public class RfModel extends BaseModel implements MobileUserInfo,Serializable {
  public String  key;
  public String  mobile;
  public String  name;
  public int uid;
  public String  rf_id;
  public int status;
  public String  toname;
  public int type;
  public String startTime = "";//授权开始时间戳
  public String endTime = "";//授权结束时间戳


  public String getEndTime() {
    return endTime;
  }

  @Override
  public String getId() {
    return rf_id;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getMobile() {
    return mobile;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getRf_id() {
    return rf_id;
  }

  public String getStartTime() {
    return startTime;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public String getToname() {
    return toname;
  }

  /**
   * Converts the int uid to decimal text by concatenation: a uid of 42 gives "42", and a uid that
   * was never set gives "0".
   */
  @Override
  public String getTouid() {
    return uid + "";
  }

  public int getType() {
    return type;
  }

  /**
   * Returns the raw int, while getTouid returns the same value as a String.
   */
  @Override
  public int getUid() {
    return uid;
  }

  /**
   * A null argument is ignored and the previous endTime stays in place, so this setter never
   * stores null.
   */
  public void setEndTime(final String endTime) {
    if (endTime != null) {

      this.endTime = endTime;
    }
  }

  public void setKey(final String key) {
    this.key = key;
  }

  public void setMobile(final String mobile) {
    this.mobile = mobile;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setRf_id(final String rf_id) {
    this.rf_id = rf_id;
  }

  /**
   * Same guard as setEndTime: a null argument leaves the current startTime untouched.
   */
  public void setStartTime(final String startTime) {
    if (startTime != null) {
      this.startTime = startTime;
    }
  }

  public void setStatus(final int status) {
    this.status = status;
  }

  public void setToname(final String toname) {
    this.toname = toname;
  }

  public void setType(final int type) {
    this.type = type;
  }

  public void setUid(final int uid) {
    this.uid = uid;
  }

}
