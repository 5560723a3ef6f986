/*
 * Describes one child entry in the expandable list, with names, mobile, picture, time strings,
 * period, detail, key, password, status and type. It implements Parcelable so it can be flattened
 * to a Parcel and rebuilt from one. writeToParcel and the Parcel constructor must handle the same
 * thirteen fields in the same order. getItemType returns 1, which separates these rows from
 * ExpandItem headers.
 */
package com.solretro.bluetooth.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.base.BaseModel;

public class ExpandItem1 extends BaseModel implements Parcelable, MultiItemEntity {
    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an empty array of the requested length.
     */
    public static final Creator<ExpandItem1> CREATOR = new Creator<ExpandItem1>() {
        @Override
        public ExpandItem1 createFromParcel(Parcel parcel) {
            return new ExpandItem1(parcel);
        }

        @Override
        public ExpandItem1[] newArray(int i) {
            return new ExpandItem1[i];
        }
    };
    private String detail;
    private int ele_id;
    private String endTime;
    private String fromname;
    private String headPic;
    private String key;
    private String mobile;
    private String periodHex;
    private String pwd;
    /**
     * Both constructors overwrite this, so the starting value of 1 only survives for instances
     * built without them.
     */
    private int status = 1;
    private String startTime;
    private String toname;
    private int type;

    /**
     * Takes every field in the same order that writeToParcel writes them, which makes the two easy
     * to check against each other.
     */
    public ExpandItem1(int ele_id, int type, String toname, String fromname, String mobile, String headPic, String startTime, String endTime, String periodHex, String detail, String key, String pwd, int status) {
        this.ele_id = ele_id;
        this.type = type;
        this.toname = toname;
        this.fromname = fromname;
        this.mobile = mobile;
        this.headPic = headPic;
        this.startTime = startTime;
        this.endTime = endTime;
        this.periodHex = periodHex;
        this.detail = detail;
        this.key = key;
        this.pwd = pwd;
        this.status = status;
    }

    /**
     * Reads two ints, then eleven strings, then one int, matching writeToParcel exactly;
     * reordering either side would silently put values into the wrong fields, for example swapping
     * toname and fromname.
     */
    protected ExpandItem1(Parcel parcel) {
        this.ele_id = parcel.readInt();
        this.type = parcel.readInt();
        this.toname = parcel.readString();
        this.fromname = parcel.readString();
        this.mobile = parcel.readString();
        this.headPic = parcel.readString();
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.periodHex = parcel.readString();
        this.detail = parcel.readString();
        this.key = parcel.readString();
        this.pwd = parcel.readString();
        this.status = parcel.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getEle_id() {
        return this.ele_id;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getFromname() {
        return this.fromname;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    /**
     * Type 1 marks a child row; ExpandItem returns 0 for headers.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getKey() {
        return this.key;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getPeriodHex() {
        return this.periodHex;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getToname() {
        return this.toname;
    }

    public int getType() {
        return this.type;
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public void setEle_id(int i) {
        this.ele_id = i;
    }

    public void setEndTime(String str) {
        this.endTime = str;
    }

    public void setFromname(String str) {
        this.fromname = str;
    }

    public void setHeadPic(String str) {
        this.headPic = str;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setPeriodHex(String str) {
        this.periodHex = str;
    }

    public void setPwd(String str) {
        this.pwd = str;
    }

    public void setStartTime(String str) {
        this.startTime = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setToname(String str) {
        this.toname = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    /**
     * The flags argument is ignored. This write order is the contract read back by the Parcel
     * constructor, so any new field must be added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ele_id);
        parcel.writeInt(this.type);
        parcel.writeString(this.toname);
        parcel.writeString(this.fromname);
        parcel.writeString(this.mobile);
        parcel.writeString(this.headPic);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.periodHex);
        parcel.writeString(this.detail);
        parcel.writeString(this.key);
        parcel.writeString(this.pwd);
        parcel.writeInt(this.status);
    }
}
