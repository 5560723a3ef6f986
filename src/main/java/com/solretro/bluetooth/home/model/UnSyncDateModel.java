/*
 * Holds pending changes in four lists inside UnsyncDataBean: num entries to delete and add, and
 * ele entries to delete and add. Every entry inherits key, pwd, type and status from baseUnSync.
 * The four ...StrList helpers each walk one list and collect, as strings in list order, the ids of
 * entries whose status is 2. Additions also carry startTime, endTime and periodHex strings, while
 * deletions carry only their id.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class UnSyncDateModel extends BaseModel {
  private UnsyncDataBean unsyncData;

  public UnsyncDataBean getUnsyncData() {
    return unsyncData;
  }

  public void setUnsyncData(final UnsyncDataBean unsyncData) {
    this.unsyncData = unsyncData;
  }

  /**
   * Shared base for all four entry classes. Each subclass adds its own int id, and the add classes
   * also add time fields.
   */
  public static class baseUnSync {
    /**
     * Defaults to 0, so an entry whose status is never set is left out of every status-2 filter in
     * UnsyncDataBean.
     */
    int status = 0;//0未同步 1成功 2失败

    public String getKey() {
      return key;
    }

    public String getPwd() {
      return pwd;
    }

    public int getStatus() {
      return status;
    }

    public int getType() {
      return type;
    }

    public void setKey(final String key) {
      this.key = key;
    }

    public void setPwd(final String pwd) {
      this.pwd = pwd;
    }

    public void setStatus(final int status) {
      this.status = status;
    }

    public void setType(final int type) {
      this.type = type;
    }

    private String    key;
    private String  pwd;
    private int type;

  }

  /**
   * Groups the four lists. Every list setter stores the reference as given, and no list is created
   * by default.
   */
  public static class UnsyncDataBean {
    private List<DelNumListBean> delNumList;
    private List<AddNumListBean> addNumList;
    private List<DelEleListBean> delEleList;
    private List<AddEleListBean> addEleList;

    public List<AddEleListBean> getAddEleList() {
      return addEleList;
    }

    /**
     * Iterates addEleList directly, so it throws NullPointerException if setAddEleList was never
     * called with a list. An empty list gives an empty result. For example, entries with ele_id 5
     * at status 2 and ele_id 6 at status 1 yield ["5"]. Duplicate ids are kept.
     */
    public List<String> getAddEleStrList() {
      List<String> addEleStr = new ArrayList<>();
      for (AddEleListBean addEleListBean : addEleList) {
        if (addEleListBean.getStatus() == 2) {
          addEleStr.add(addEleListBean.getEle_id() + "");
        }

      }
      return addEleStr;
    }

    public List<AddNumListBean> getAddNumList() {
      return addNumList;
    }

    /**
     * Applies the same status-2 filter over addNumList, turning each matching num_id into text by
     * concatenation. For example, num_id 3 at status 2 gives "3".
     */
    public List<String> getAddNumStrList() {

      List<String> addNumStr = new ArrayList<>();
      for (AddNumListBean addNumListBean : addNumList) {
        if (addNumListBean.getStatus() == 2) {
          addNumStr.add(addNumListBean.getNum_id() + "");
        }
      }
      return addNumStr;
    }

    public List<DelEleListBean> getDelEleList() {
      return delEleList;
    }

    public List<DelNumListBean> getDelNumList() {
      return delNumList;
    }

    /**
     * Filters delEleList for status 2 and returns the matching ele_id values as strings in list
     * order. A null delEleList makes the loop throw.
     */
    public List<String> getDeleEleStrList() {
      List<String> deleEleStr = new ArrayList<>();
      for (DelEleListBean addNumListBean : delEleList) {
        if (addNumListBean.getStatus() == 2) {
          deleEleStr.add(addNumListBean.getEle_id() + "");
        }
      }
      return deleEleStr;
    }

    /**
     * Filters delNumList for status 2 and returns the matching num_id values as strings. It
     * follows the same null and empty behaviour as the other three helpers.
     */
    public List<String> getDeleNumStrList() {
      List<String> deleNumStr = new ArrayList<>();
      for (DelNumListBean addNumListBean : delNumList) {
        if (addNumListBean.getStatus() == 2) {
          deleNumStr.add(addNumListBean.getNum_id() + "");
        }
      }
      return deleNumStr;
    }

    public void setAddEleList(final List<AddEleListBean> addEleList) {
      this.addEleList = addEleList;
    }

    public void setAddNumList(final List<AddNumListBean> addNumList) {
      this.addNumList = addNumList;
    }

    public void setDelEleList(final List<DelEleListBean> delEleList) {
      this.delEleList = delEleList;
    }

    public void setDelNumList(final List<DelNumListBean> delNumList) {
      this.delNumList = delNumList;
    }

    /**
     * Identifies a deletion by num_id alone. An unset id reads 0.
     */
    public static class DelNumListBean extends baseUnSync {
      private int num_id;

      public int getNum_id() {
        return num_id;
      }

      public void setNum_id(final int num_id) {
        this.num_id = num_id;
      }
    }

    /**
     * An addition carries its time window and periodHex as strings kept exactly as received, with
     * no parsing here.
     */
    public static class AddNumListBean extends baseUnSync {
      private String startTime;
      private String   endTime;
      private String   periodHex;
      private int  num_id;


      public String getEndTime() {
        return endTime;
      }

      public int getNum_id() {
        return num_id;
      }

      public String getPeriodHex() {
        return periodHex;
      }

      public String getStartTime() {
        return startTime;
      }

      public void setEndTime(final String endTime) {
        this.endTime = endTime;
      }

      public void setNum_id(final int num_id) {
        this.num_id = num_id;
      }

      public void setPeriodHex(final String periodHex) {
        this.periodHex = periodHex;
      }

      public void setStartTime(final String startTime) {
        this.startTime = startTime;
      }
    }

    /**
     * Identifies an ele deletion by ele_id alone. An unset id reads 0.
     */
    public static class DelEleListBean extends baseUnSync {
      private int ele_id;

      public int getEle_id() {
        return ele_id;
      }

      public void setEle_id(final int ele_id) {
        this.ele_id = ele_id;
      }
    }

    /**
     * Has the same shape as AddNumListBean but keyed by ele_id, and its fields match
     * UserListModel's EleInfoBean.
     */
    public static class AddEleListBean extends baseUnSync {
      private String startTime;
      private String   endTime;
      private String   periodHex;
      private int  ele_id;


      public int getEle_id() {
        return ele_id;
      }

      public String getEndTime() {
        return endTime;
      }

      public String getPeriodHex() {
        return periodHex;
      }

      public String getStartTime() {
        return startTime;
      }

      public void setEle_id(final int ele_id) {
        this.ele_id = ele_id;
      }

      public void setEndTime(final String endTime) {
        this.endTime = endTime;
      }

      public void setPeriodHex(final String periodHex) {
        this.periodHex = periodHex;
      }

      public void setStartTime(final String startTime) {
        this.startTime = startTime;
      }
    }
  }
}
