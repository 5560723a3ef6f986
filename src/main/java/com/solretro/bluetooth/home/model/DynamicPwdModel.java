/*
 * Holds one server reply for a single password: an integer code, a message and a nested
 * PwdInfoBean carrying the password and a time string.
 */
package com.solretro.bluetooth.home.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class DynamicPwdModel implements IModel {
    private int code;
    private String msg;
    private PwdInfoBean pwdInfo;

    /**
     * Static nested bean, so it can be created without an outer DynamicPwdModel; both fields stay
     * null until set.
     */
    public static class PwdInfoBean {
        private String currentTime;
        private String pwd;

        public String getCurrentTime() {
            return this.currentTime;
        }

        public String getPwd() {
            return this.pwd;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns null and not msg, and the three IModel flags below are always false, so success or
     * failure must be read from getCode and getMsg.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    public String getMsg() {
        return this.msg;
    }

    public PwdInfoBean getPwdInfo() {
        return this.pwdInfo;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPwdInfo(PwdInfoBean pwdInfoBean) {
        this.pwdInfo = pwdInfoBean;
    }
}
