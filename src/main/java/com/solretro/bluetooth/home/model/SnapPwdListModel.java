/*
 * Holds a list of SnapPwdListBean entries together with a last_id string. This class only stores
 * last_id and does not derive it from the entries.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class SnapPwdListModel extends BaseModel {
  private String last_id;
  private List<SnapPwdListBean> snapPwdList;

  public String getLast_id() {
    return last_id;
  }

  public List<SnapPwdListBean> getSnapPwdList() {
    return snapPwdList;
  }

  public void setLast_id(final String last_id) {
    this.last_id = last_id;
  }

  public void setSnapPwdList(final List<SnapPwdListBean> snapPwdList) {
    this.snapPwdList = snapPwdList;
  }
}
