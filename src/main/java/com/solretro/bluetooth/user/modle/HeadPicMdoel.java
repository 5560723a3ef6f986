/*
 * Holds a code, a msg and a headPic string with plain accessors, as an IModel implementation.
 */
package com.solretro.bluetooth.user.modle;

import cn.droidlover.xdroidmvp.net.IModel;

public class HeadPicMdoel implements IModel {

    private int code;
    private String msg;
    private String headPic;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * The IModel methods return constants, so they report no error whatever code or msg hold.
     * Callers must inspect getCode themselves.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
