/*
 * Pairs a list of RecordListBean entries with a separate todayRecordCount. The two are set
 * independently, so the count is neither derived from nor checked against the list size.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class RecordListModel extends BaseModel {
  private List<RecordListBean> recordList;
  private int                todayRecordCount;

  public List<RecordListBean> getRecordList() {
    return recordList;
  }

  public int getTodayRecordCount() {
    return todayRecordCount;
  }

  /**
   * Stores the reference as given, and a null list is accepted as is.
   */
  public void setRecordList(final List<RecordListBean> recordList) {
    this.recordList = recordList;
  }

  public void setTodayRecordCount(final int todayRecordCount) {
    this.todayRecordCount = todayRecordCount;
  }


}
