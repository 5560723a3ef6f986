/*
 * Base server response holding code, msg and an error flag. isBizError reports the error flag to
 * the network layer, and isNull and isAuthError always return false for this type.
 */
package com.solretro.bluetooth.base;

import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;

public class BaseModel implements IModel, Serializable {
    private String errorStr;

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return errorStr;
    }
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int code;
    public boolean error;
    public String msg;

    @Override
    public boolean isAuthError() {
        return false;
    }
    @Override
    public boolean isBizError() {
        return error;
    }
}
