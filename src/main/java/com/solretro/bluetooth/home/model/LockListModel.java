/*
 * Holds a lock-list response. This BaseModel subclass wraps one DataBean, which groups five
 * separately typed lists of device entries: blue, ele, face, finger and receive-ele. Every entry
 * type implements DeviceInfo, so code that only needs an ID and a display name can treat all five
 * lists alike through getDeviceID and getDeviceName. Three entry types keep device_id as a String,
 * while the face and finger entries keep it as an int and convert it on read. No method fills,
 * sorts or checks anything; each accessor only stores or returns a reference, so a list handed out
 * by a getter is the same object the bean holds.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;

import java.io.Serializable;
import java.util.List;

public class LockListModel extends BaseModel {

    /**
     * Null until setData runs. A caller reading getData().getBlueList() must check both the
     * DataBean and the list, because nothing here supplies empty defaults.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so Java serialization walks every non-transient field: each list
     * implementation and each element type reached from here must also be Serializable, or
     * writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * All five lists default to null, not to empty lists, so an absent list and an empty one
         * are different states that callers have to handle separately.
         */
        private List<BlueListBean> blueList;
        private List<EleListBean> eleList;
        private List<FaceListBean> faceList;
        private List<FingerListBean> fingerList;
        private List<ReceiveEleListBean> receiveEleList;

        /**
         * Returns the held list itself, not a copy, so adding or removing elements through it
         * changes this bean.
         */
        public List<BlueListBean> getBlueList() {
            return blueList;
        }

        public List<EleListBean> getEleList() {
            return eleList;
        }

        public List<FaceListBean> getFaceList() {
            return faceList;
        }

        public List<FingerListBean> getFingerList() {
            return fingerList;
        }

        public List<ReceiveEleListBean> getReceiveEleList() {
            return receiveEleList;
        }

        /**
         * Stores the caller's list reference without copying or checking it; later changes the
         * caller makes to that list show through getBlueList, and passing null clears the field.
         */
        public void setBlueList(List<BlueListBean> blueList) {
            this.blueList = blueList;
        }

        public void setEleList(List<EleListBean> eleList) {
            this.eleList = eleList;
        }

        public void setFaceList(List<FaceListBean> faceList) {
            this.faceList = faceList;
        }

        public void setFingerList(List<FingerListBean> fingerList) {
            this.fingerList = fingerList;
        }

        public void setReceiveEleList(List<ReceiveEleListBean> receiveEleList) {
            this.receiveEleList = receiveEleList;
        }

        /**
         * Entry whose device_id is a String and which nests one EleInfoBean plus a record list.
         * Its DeviceInfo methods read the same fields as getDevice_id and getName, so the two
         * pairs can never disagree.
         */
        public static class BlueListBean implements DeviceInfo,Serializable {

            /**
             * Null unless set. The ele_id inside it is a String, while EleListBean and
             * ReceiveEleListBean hold ele_id as an int, so matching an entry across these types
             * needs a conversion such as String.valueOf.
             */
            private EleInfoBean eleInfo;
            private String device_id;
            /**
             * Both counters are plain ints that read 0 when never set, so a real count of 0 cannot
             * be told apart from a missing value.
             */
            private int todayRecordCount;
            private int warningCount;
            private String name;
            private String remark;
            /**
             * Kept as a string with no parsing, so its format is whatever the setter received.
             */
            private String syncTime;
            /**
             * Null unless set; serializing this bean also serializes every element of this list.
             */
            private List<RecordListBean> recordList;

            public EleInfoBean getEleInfo() {
                return eleInfo;
            }

            public String getDevice_id() {
                return device_id;
            }

            public int getTodayRecordCount() {
                return todayRecordCount;
            }

            public int getWarningCount() {
                return warningCount;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getSyncTime() {
                return syncTime;
            }

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setEleInfo(EleInfoBean eleInfo) {
                this.eleInfo = eleInfo;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setTodayRecordCount(int todayRecordCount) {
                this.todayRecordCount = todayRecordCount;
            }

            public void setWarningCount(int warningCount) {
                this.warningCount = warningCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSyncTime(String syncTime) {
                this.syncTime = syncTime;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }

            @Override
            public String getDeviceID() {
                // Returns device_id unchanged, so an entry with no device_id yields null rather
                // than an empty string.
                return device_id;
            }

            @Override
            public String getDeviceName() {
                return name;
            }

            /**
             * Groups three strings under a BlueListBean. All three default to null and are stored
             * exactly as given, with no validation or transformation.
             */
            public static class EleInfoBean implements Serializable{

                private String ele_id;
                private String key;
                private String pwd;

                public String getEle_id() {
                    return ele_id;
                }

                public String getKey() {
                    return key;
                }

                public String getPwd() {
                    return pwd;
                }

                public void setEle_id(String ele_id) {
                    this.ele_id = ele_id;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setPwd(String pwd) {
                    this.pwd = pwd;
                }
            }
        }

        /**
         * Device entry with counts, a type, a status and time strings. device_id is a String here,
         * but ele_id is an int, so an unset ele_id reads as 0 rather than null.
         */
        public static class EleListBean implements DeviceInfo,Serializable{

            /**
             * The three counters digitPwdCount, fingerCount and rfPwdCount each default to 0 and
             * accept any int, including negatives, because the setters only assign.
             */
            private int digitPwdCount;

            /**
             * eleType and status are raw ints with no constants or range checks here, so any value
             * passes through unchanged.
             */
            private int eleType;
            private int ele_id;
            /**
             * startTime, endTime, syncTime and periodHex are plain strings that are never parsed
             * or compared in this class.
             */
            private String endTime;

            private String device_id;
            private int fingerCount;
            private int rfPwdCount;
            private String key;
            private String pwd;
            private String mobile;
            private String name;
            private String remark;

            private String periodHex;
            private int status;
            private String fromName;
            private String startTime;

            private String syncTime;
            /**
             * The only constructor, explicit but empty. The fields keep their defaults (null
             * strings, 0 ints) until setters run, and a no-argument constructor stays available.
             */
            public EleListBean() {
            }

            public int getDigitPwdCount() {
                return digitPwdCount;
            }

            public int getEleType() {
                return eleType;
            }

            public int getEle_id() {
                return ele_id;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPwd() {
                return pwd;
            }

            public String getRemark() {
                return remark;
            }

            public int getRfPwdCount() {
                return rfPwdCount;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getSyncTime() {
                return syncTime;
            }

            public String getDevice_id() {
                return device_id;
            }

            public int getFingerCount() {
                return fingerCount;
            }

            public String getKey() {
                return key;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getPeriodHex() {
                return periodHex;
            }

            public int getStatus() {
                return status;
            }

            public void setDigitPwdCount(int digitPwdCount) {
                this.digitPwdCount = digitPwdCount;
            }

            public void setEleType(int eleType) {
                this.eleType = eleType;
            }

            public void setEle_id(int ele_id) {
                this.ele_id = ele_id;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPwd(String pwd) {
                this.pwd = pwd;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRfPwdCount(int rfPwdCount) {
                this.rfPwdCount = rfPwdCount;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setSyncTime(String syncTime) {
                this.syncTime = syncTime;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setFingerCount(int fingerCount) {
                this.fingerCount = fingerCount;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPeriodHex(String periodHex) {
                this.periodHex = periodHex;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            @Override
            public String getDeviceID() {
                // Same value as getDevice_id, including null when unset.
                return device_id;
            }

            @Override
            public String getDeviceName() {
                return name;
            }
        }

        /**
         * Stores device_id as an int, unlike the String in the blue, ele and receive-ele entries.
         * FingerListBean declares the same eight fields but is a separate type, so a list of one
         * cannot be assigned to a list of the other.
         */
        public static class FaceListBean implements DeviceInfo,Serializable{

            private String adminPwd;
            private String deviceNo;
            /**
             * An int, so a never-set device_id reads as 0.
             */
            private int device_id;
            private String name;
            private String remark;
            private int type;
            /**
             * Both password lists default to null and are returned by reference.
             */
            private List<DynamicPwdListBean> dynamicPwdList;
            private List<SnapPwdListBean> snapPwdList;

            public String getAdminPwd() {
                return adminPwd;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public int getDevice_id() {
                return device_id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public int getType() {
                return type;
            }

            public List<DynamicPwdListBean> getDynamicPwdList() {
                return dynamicPwdList;
            }

            public List<SnapPwdListBean> getSnapPwdList() {
                return snapPwdList;
            }

            public void setAdminPwd(String adminPwd) {
                this.adminPwd = adminPwd;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public void setDevice_id(int device_id) {
                this.device_id = device_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setDynamicPwdList(List<DynamicPwdListBean> dynamicPwdList) {
                this.dynamicPwdList = dynamicPwdList;
            }

            public void setSnapPwdList(List<SnapPwdListBean> snapPwdList) {
                this.snapPwdList = snapPwdList;
            }

            @Override
            public String getDeviceID() {
                // Converts the int by string concatenation: device_id 42 gives "42", and an unset
                // device_id gives "0", never null, unlike the String-backed entries.
                return device_id+"";
            }

            @Override
            public String getDeviceName() {
                return name;
            }



        }

        /**
         * Mirrors FaceListBean's fields and its int-to-String device_id conversion, but as an
         * independent class: a change to one bean's fields does not carry over to the other.
         */
        public static class FingerListBean implements DeviceInfo,Serializable{

            private String adminPwd;
            private String deviceNo;
            /**
             * An int that reads as 0 when unset, which getDeviceID then turns into "0".
             */
            private int device_id;
            private String name;
            private String remark;
            private int type;
            private List<DynamicPwdListBean> dynamicPwdList;
            private List<SnapPwdListBean> snapPwdList;

            public String getAdminPwd() {
                return adminPwd;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public int getDevice_id() {
                return device_id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public int getType() {
                return type;
            }

            public List<DynamicPwdListBean> getDynamicPwdList() {
                return dynamicPwdList;
            }

            public List<SnapPwdListBean> getSnapPwdList() {
                return snapPwdList;
            }

            public void setAdminPwd(String adminPwd) {
                this.adminPwd = adminPwd;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public void setDevice_id(int device_id) {
                this.device_id = device_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setDynamicPwdList(List<DynamicPwdListBean> dynamicPwdList) {
                this.dynamicPwdList = dynamicPwdList;
            }

            public void setSnapPwdList(List<SnapPwdListBean> snapPwdList) {
                this.snapPwdList = snapPwdList;
            }

            @Override
            public String getDeviceID() {
                // device_id 7 yields "7"; a never-set device_id yields "0", so this method never
                // returns null.
                return device_id+"";
            }

            @Override
            public String getDeviceName() {
                return name;
            }




        }

        /**
         * Entry that pairs sender fields (fromMobile, fromName, fromduid, headPic) with an ele_id,
         * key, pwd and time strings. device_id is a String, so getDeviceID can return null.
         */
        public static class ReceiveEleListBean implements DeviceInfo,Serializable{

            private String detail;
            /**
             * An int, as in EleListBean, while the EleInfoBean nested in BlueListBean holds ele_id
             * as a String.
             */
            private int ele_id;
            private String name;
            private String device_id;
            private int eleType;
            private String endTime;
            private String fromMobile;
            private String fromName;
            /**
             * An int, so it reads as 0 when never set.
             */
            private int fromduid;
            private String headPic;
            private String key;
            private String pwd;
            private String remark;
            private String startTime;
            /**
             * The explicit 0 matches the default an int field gets anyway, so a bean whose
             * setStatues never runs reads 0. The field and its accessors use the spelling statues.
             */
            private int statues=0;
            /**
             * Stored as an opaque string with no parsing.
             */
            private String periodHex;

            public String getDetail() {
                return detail;
            }

            public int getEle_id() {
                return ele_id;
            }

            public String getName() {
                return name;
            }

            public String getDevice_id() {
                return device_id;
            }

            public int getEleType() {
                return eleType;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getFromMobile() {
                return fromMobile;
            }

            public String getFromName() {
                return fromName;
            }

            public int getFromduid() {
                return fromduid;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getKey() {
                return key;
            }

            public String getPwd() {
                return pwd;
            }

            public String getRemark() {
                return remark;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getStatues() {
                return statues;
            }

            public String getPeriodHex() {
                return periodHex;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setEle_id(int ele_id) {
                this.ele_id = ele_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setEleType(int eleType) {
                this.eleType = eleType;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFromMobile(String fromMobile) {
                this.fromMobile = fromMobile;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public void setFromduid(int fromduid) {
                this.fromduid = fromduid;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setPwd(String pwd) {
                this.pwd = pwd;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatues(int statues) {
                this.statues = statues;
            }

            public void setPeriodHex(String periodHex) {
                this.periodHex = periodHex;
            }

            @Override
            public String getDeviceID() {
                // Returns device_id as stored, so an unset value comes back as null.
                return device_id;
            }

            @Override
            public String getDeviceName() {
                return name;
            }

        }
    }
}
