/*
 * Wraps a list of RfModel entries in a BaseModel, storing and returning the list reference
 * unchanged.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class RfListModel extends BaseModel {
  private List<RfModel> rfList;

  public List<RfModel> getRfList() {
    return rfList;
  }

  public void setRfList(final List<RfModel> rfList) {
    this.rfList = rfList;
  }
}
