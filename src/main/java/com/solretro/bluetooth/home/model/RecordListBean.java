/*
 * Carries one entry of a record list: a lock time, the mobile and name tied to it, a numeric
 * record id and two type labels. Instances sit as elements of RecordListModel's recordList.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

public class RecordListBean extends BaseModel {
  /**
   * Kept as a String, and nothing here parses or checks its format.
   */
  private String lockTime;
  private String   mobile;
  private String  name;
  /**
   * Primitive int, so an entry whose record id was never set reports 0 rather than null.
   */
  private int  record_id;
  private String   typeItemName;
  private String   typeName;

  public String getLockTime() {
    return lockTime;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  public int getRecord_id() {
    return record_id;
  }

  public String getTypeItemName() {
    return typeItemName;
  }

  public String getTypeName() {
    return typeName;
  }

  public void setLockTime(final String lockTime) {
    this.lockTime = lockTime;
  }

  public void setMobile(final String mobile) {
    this.mobile = mobile;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setRecord_id(final int record_id) {
    this.record_id = record_id;
  }

  public void setTypeItemName(final String typeItemName) {
    this.typeItemName = typeItemName;
  }

  public void setTypeName(final String typeName) {
    this.typeName = typeName;
  }
}
