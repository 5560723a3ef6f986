/*
 * One numbered key entry that serves both as a server model and as a type-1 child row under
 * BlueSnapItem. It is Serializable, so an instance can be handed on whole where Java serialization
 * is used. The only constructor takes all eleven values, and getters and setters expose each
 * field.
 */
package com.solretro.bluetooth.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.base.BaseModel;

import java.io.Serializable;

public class BlueSnapItem1  extends BaseModel implements MultiItemEntity, Serializable {


    /**
     * Assigns every field, including status, so the field default of 1 is replaced by whatever
     * status is passed.
     */
    public BlueSnapItem1(int num_id, int type, String name, String toname, String mobile, String startTime, String endTime, String periodHex, String key, String pwd, int status) {
        this.num_id = num_id;
        this.type = type;
        this.name = name;
        this.toname = toname;
        this.mobile = mobile;
        this.startTime = startTime;
        this.endTime = endTime;
        this.periodHex = periodHex;
        this.key = key;
        this.pwd = pwd;
        this.status = status;
    }

    /**
     * num_id is an int here, while BlueKeyModel.PwdListBean keeps num_id as a String.
     */
    private int num_id;
    private int type;
    private String name;
    private String toname;
    private String mobile;
    private String startTime;
    private String endTime;

    private String periodHex;
    private String key;
    private String pwd;
    private int status = 1;

    /**
     * Item type 1 marks this as a child for the multi-type adapter, against 0 for the BlueSnapItem
     * parent.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getEndTime() {
        return endTime;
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

    public int getNum_id() {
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

    public int getStatus() {
        return status;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum_id(int num_id) {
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public void setType(int type) {
        this.type = type;
    }
}
