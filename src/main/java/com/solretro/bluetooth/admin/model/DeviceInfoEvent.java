/*
 * Serializable carrier of one device's settings: the constructor fixes type, adminPwd, name and
 * remark, while deviceNo and device_id start null and change only through their setters. Every
 * field is read and written by a plain getter and setter, without checks.
 */
package com.solretro.bluetooth.admin.model;

import java.io.Serializable;

public class DeviceInfoEvent implements Serializable{
    private String name;
    private String remark;
    private String deviceNo;
    private int type;
    private String adminPwd;
    /**
     * Exposed as getDeviceId and setDeviceId, so the field name differs from its accessor names.
     */
    private String device_id;

    /**
     * Takes type first and adminPwd second, unlike the field order; adminPwd, name and remark are
     * all Strings, so passing them in the wrong order still compiles.
     */
    public DeviceInfoEvent(int type, String adminPwd, String name, String remark) {
        this.type = type;
        this.adminPwd = adminPwd;
        this.name = name;
        this.remark = remark;
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getDeviceNo() {
        return deviceNo;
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

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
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
}
