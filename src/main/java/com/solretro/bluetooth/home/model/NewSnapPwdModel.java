/*
 * Response model for XDroidMvp's IModel, holding a code, a msg and one snapInfo entry of type
 * SnapPwdListBean. The IModel checks are fixed: isNull, isAuthError and isBizError all return
 * false, and getErrorMsg returns null. Any code that judges failure through those methods
 * therefore treats every instance as a good, non-empty result, and only code and msg can show an
 * error.
 */
package com.solretro.bluetooth.home.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class NewSnapPwdModel implements IModel{

    private int code;
    private String msg;
    private SnapPwdListBean snapInfo;

    public int getCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public String getMsg() {
        return msg;
    }

    public SnapPwdListBean getSnapInfo() {
        return snapInfo;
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

    public void setSnapInfo(SnapPwdListBean snapInfo) {
        this.snapInfo = snapInfo;
    }

    /**
     * A separate holder for the pwd, pwdId and createTime strings; the snapInfo field above is
     * typed SnapPwdListBean, not this class.
     */
    public static class SnapInfoBean {

        private String pwd;
        private String pwdId;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPwdId() {
            return pwdId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setPwdId(String pwdId) {
            this.pwdId = pwdId;
        }
    }
}
