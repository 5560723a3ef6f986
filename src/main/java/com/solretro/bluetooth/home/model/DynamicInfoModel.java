/*
 * Holds one server reply for dynamic password info: an integer code, a message and a
 * DynamicPwdListBean payload, each set and read through plain accessors.
 */
package com.solretro.bluetooth.home.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class DynamicInfoModel implements IModel {
    private int code;
    private DynamicPwdListBean dynamicInfo;
    private String msg;

    public int getCode() {
        return this.code;
    }

    public DynamicPwdListBean getDynamicInfo() {
        return this.dynamicInfo;
    }

    /**
     * The IModel error and null checks below return fixed values (null here, false in the three
     * flags), so whether a reply failed can only be judged from code and msg.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    public String getMsg() {
        return this.msg;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDynamicInfo(DynamicPwdListBean dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
