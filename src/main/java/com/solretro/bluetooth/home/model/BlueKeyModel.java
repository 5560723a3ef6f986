/*
 * Response model that adds a pwdList of PwdListBean entries and an untyped errorList to the
 * BaseModel fields. Each PwdListBean is a flat holder for one key: a headPic, the key text, start
 * and end time strings with a period hex, an int type, the pwd, a num_id, the toname and a mobile.
 * Only type is numeric, and nothing is parsed or validated, so callers get the values exactly as
 * they were deserialized or set.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class BlueKeyModel extends BaseModel {



    /**
     * Declared as List<?>, so its elements come back as Object and need a cast by the reader.
     */
    private List<?> errorList;
    private List<PwdListBean> pwdList;

    public List<?> getErrorList() {
        return errorList;
    }

    public List<PwdListBean> getPwdList() {
        return pwdList;
    }

    public void setErrorList(List<?> errorList) {
        this.errorList = errorList;
    }

    public void setPwdList(List<PwdListBean> pwdList) {
        this.pwdList = pwdList;
    }

    /**
     * Unlike BlueSnapItem1, num_id is a String here and there is no status field, so converting
     * between the two types means parsing num_id and choosing a status.
     */
    public static class PwdListBean {

        private String headPic;
        private String key;
        private String startTime;
        private String endTime;
        private String periodHex;
        private int type;
        private String pwd;
        private String num_id;
        private String toname;
        private String mobile;

        public String getEndTime() {
            return endTime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getKey() {
            return key;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNum_id() {
            return num_id;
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

        public String getToname() {
            return toname;
        }

        public int getType() {
            return type;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNum_id(String num_id) {
            this.num_id = num_id;
        }

        public void setPeriodHex(String periodHex) {
            this.periodHex = periodHex;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setToname(String toname) {
            this.toname = toname;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
