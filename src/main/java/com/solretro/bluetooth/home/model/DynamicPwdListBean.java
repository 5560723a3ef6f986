/*
 * Carries one dynamic password record as plain fields: device, password text, number and id, name,
 * share URL, status, and several time strings. Times are kept as strings, and nothing in this
 * class parses or compares them.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

public class DynamicPwdListBean extends BaseModel {
    private String createTime;
    private String currentTime;
    private String device_id;
    private String endTime;
    private String pwd;
    private String pwdName;
    private String pwdNo;
    private String pwd_id;
    private String shareUrl;
    private String startTime;
    private int status;

    /**
     * Sets only the four request-side fields. createTime, currentTime, pwd, pwdNo, pwd_id and
     * shareUrl stay null and status stays 0 until their setters are called.
     */
    public DynamicPwdListBean(String startTime, String endTime, String pwdName, String device_id) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pwdName = pwdName;
        this.device_id = device_id;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCurrentTime() {
        return this.currentTime;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getPwdName() {
        return this.pwdName;
    }

    public String getPwdNo() {
        return this.pwdNo;
    }

    public String getPwd_id() {
        return this.pwd_id;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getStartTime() {
        return this.startTime;
    }

    /**
     * Reads the status field; getStatues and setStatues are the only accessors for it, so any code
     * using a getStatus name will not find this value.
     */
    public int getStatues() {
        return this.status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPwdName(String pwdName) {
        this.pwdName = pwdName;
    }

    public void setPwdNo(String pwdNo) {
        this.pwdNo = pwdNo;
    }

    public void setPwd_id(String pwd_id) {
        this.pwd_id = pwd_id;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Writes status as any int, with no range check.
     */
    public void setStatues(int status) {
        this.status = status;
    }
}
