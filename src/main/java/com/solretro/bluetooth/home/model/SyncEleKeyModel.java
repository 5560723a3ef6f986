/*
 * Wraps a newPwdList of LockItem entries in a BaseModel. The list reference is stored and returned
 * without copying or null checks.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.util.ble.event.LockItem;

import java.util.List;

public class SyncEleKeyModel extends BaseModel {
  private List<LockItem> newPwdList;

  public List<LockItem> getNewPwdList() {
    return newPwdList;
  }

  public void setNewPwdList(final List<LockItem> newPwdList) {
    this.newPwdList = newPwdList;
  }
}
