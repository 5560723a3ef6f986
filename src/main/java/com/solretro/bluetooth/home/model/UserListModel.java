/*
 * Holds a BaseModel list of users. Each UserListBean holds profile fields, per-user digit, finger
 * and RF counts, and a nested EleInfoBean. Both nested classes implement Serializable, so a
 * UserListBean serializes together with its EleInfoBean. All values are stored as given, and no
 * field is computed from another.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class UserListModel extends BaseModel {
  private List<UserListBean> userList;

  public List<UserListBean> getUserList() {
    return userList;
  }

  public void setUserList(final List<UserListBean> userList) {
    this.userList = userList;
  }

  /**
   * Keeps uid and duid as separate ints. It also holds ele_id both here and inside eleInfo, and
   * nothing in this class keeps the two ele_id values in step.
   */
  public static class UserListBean implements Serializable {
    /**
     * The three counts are whatever the caller set, and nothing here checks them against other
     * data. Counts that were never set read 0.
     */
    private int      digitCount;
    private int      duid;
    /**
     * Stays null until setEleInfo runs, and getEleInfo returns the stored reference itself.
     */
    private EleInfoBean eleInfo;
    private int  ele_id;
    private int  fingerCount;
    private String headPic;
    private String   mobile;
    private String  name;
    private int  rfCount;
    private int  uid;

    public int getDigitCount() {
      return digitCount;
    }

    public int getDuid() {
      return duid;
    }

    public EleInfoBean getEleInfo() {
      return eleInfo;
    }

    public int getEle_id() {
      return ele_id;
    }

    public int getFingerCount() {
      return fingerCount;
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

    public int getRfCount() {
      return rfCount;
    }

    public int getUid() {
      return uid;
    }

    public void setDigitCount(final int digitCount) {
      this.digitCount = digitCount;
    }

    public void setDuid(final int duid) {
      this.duid = duid;
    }

    public void setEleInfo(final EleInfoBean eleInfo) {
      this.eleInfo = eleInfo;
    }

    public void setEle_id(final int ele_id) {
      this.ele_id = ele_id;
    }

    public void setFingerCount(final int fingerCount) {
      this.fingerCount = fingerCount;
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

    public void setRfCount(final int rfCount) {
      this.rfCount = rfCount;
    }

    public void setUid(final int uid) {
      this.uid = uid;
    }

    /**
     * Carries an ele entry's id, key, pwd, type, status, time window and periodHex. These are the
     * same fields as UnSyncDateModel's AddEleListBean combined with baseUnSync, but this is a
     * separate Serializable class with no shared code.
     */
    public static class EleInfoBean implements Serializable {
      private int ele_id;
      private String   endTime;
      private String   key;
      /**
       * Stored as received text, and nothing in this class decodes it.
       */
      private String   periodHex;
      private String   pwd;
      private String   startTime;
      /**
       * Plain int defaulting to 0. Unlike baseUnSync, this class documents no meaning for its
       * values.
       */
      private int  status;
      private int  type;

      public int getEle_id() {
        return ele_id;
      }

      public String getEndTime() {
        return endTime;
      }

      public String getKey() {
        return key;
      }

      public String getPeriodHex() {
        return periodHex;
      }

      public String getPwd() {
        return pwd;
      }

      public String getStartTime() {
        return startTime;
      }

      public int getStatus() {
        return status;
      }

      public int getType() {
        return type;
      }

      public void setEle_id(final int ele_id) {
        this.ele_id = ele_id;
      }

      public void setEndTime(final String endTime) {
        this.endTime = endTime;
      }

      public void setKey(final String key) {
        this.key = key;
      }

      public void setPeriodHex(final String periodHex) {
        this.periodHex = periodHex;
      }

      public void setPwd(final String pwd) {
        this.pwd = pwd;
      }

      public void setStartTime(final String startTime) {
        this.startTime = startTime;
      }

      public void setStatus(final int status) {
        this.status = status;
      }

      public void setType(final int type) {
        this.type = type;
      }
    }
  }
}
