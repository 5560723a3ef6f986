/*
 * Describes one snap password entry with its creation time, password text, number, id and status.
 * Instances are elements of SnapPwdListModel's snapPwdList.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

public class SnapPwdListBean extends BaseModel {
  private String createTime;
  private String   pwd;
  private String  pwdNo;
  private String   pwd_id;
  /**
   * Defaults to 1 rather than 0, so an entry whose status is never set reports 1. This class gives
   * no meaning to either value.
   */
  private int  status=1;

  public String getCreateTime() {
    return createTime;
  }

  public String getPwd() {
    return pwd;
  }

  public String getPwdNo() {
    return pwdNo;
  }

  public String getPwd_id() {
    return pwd_id;
  }

  public int getStatus() {
    return status;
  }

  public void setCreateTime(final String createTime) {
    this.createTime = createTime;
  }

  public void setPwd(final String pwd) {
    this.pwd = pwd;
  }

  public void setPwdNo(final String pwdNo) {
    this.pwdNo = pwdNo;
  }

  public void setPwd_id(final String pwd_id) {
    this.pwd_id = pwd_id;
  }

  public void setStatus(final int status) {
    this.status = status;
  }
}
