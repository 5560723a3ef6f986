/*
 * Record of a lock ID, an ID string, a date string and an overdue flag that Android can pass
 * between components as a Parcelable, with the constructor and writeToParcel kept in matching
 * order.
 */
package com.solretro.bluetooth.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PswRecordModel implements Parcelable{

    String LockId;// 锁的id
    String id;// 密码编号
    String dateTime;// 日期
    boolean isOverDue;// 是否过期

    public PswRecordModel(){

    }

    public PswRecordModel(String LockId,String id,
                          String dateTime,boolean isOverDue){
        this.LockId=LockId;
        this.id=id;
        this.dateTime=dateTime;
        this.isOverDue=isOverDue;
    }


    /**
     * Reads in exactly the order writeToParcel writes: LockId, id, dateTime, then one byte.
     * Reordering either side shifts every later field.
     */
    protected PswRecordModel(Parcel in) {
        LockId = in.readString();
        id = in.readString();
        dateTime = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isOverDue = in.readByte() != 0;
    }

    /**
     * Parcelable requires this creator; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<PswRecordModel> CREATOR = new Creator<PswRecordModel>() {
        @Override
        public PswRecordModel createFromParcel(Parcel in) {
            return new PswRecordModel(in);
        }

        @Override
        public PswRecordModel[] newArray(int size) {
            return new PswRecordModel[size];
        }
    };

    public String getDateTime() {
        return dateTime;
    }

    public String getId() {
        return id;
    }

    public String getLockId() {
        return LockId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLockId(String lockId) {
        LockId = lockId;
    }

    public boolean isOverDue() {
        return isOverDue;
    }

    public void setOverDue(boolean overDue) {
        isOverDue = overDue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LockId);
        dest.writeString(id);
        dest.writeString(dateTime);
        // The flag goes out as one byte, 1 for true and 0 for false, and must stay last to match
        // the read side.
        dest.writeByte((byte) (isOverDue ? 1 : 0));
    }
}
