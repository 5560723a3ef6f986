package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

/**
 * Response of app/syncAddNumlock: the lock slot key and the 5 or 6 digit password to write.
 */
public class SyncAddNumlockModel extends BaseModel {
    private String key;
    private String pwd;

    public String getKey() {
        return key;
    }

    public String getPwd() {
        return pwd;
    }
}
