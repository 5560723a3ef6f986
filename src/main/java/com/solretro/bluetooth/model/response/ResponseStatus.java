package com.solretro.bluetooth.model.response;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Status-only response. Its IModel overrides never report an error, so callers must check code, which
 * is 0 until set.
 */
public class ResponseStatus implements IModel {

    private int code;
    private String message;

    @Override
    public boolean isBizError() {
        return false;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }
}
