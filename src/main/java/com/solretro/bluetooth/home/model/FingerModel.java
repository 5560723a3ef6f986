/*
 * Represents one fingerprint entry and exposes it through MobileUserInfo. The int ids are
 * converted to strings for getId and getTouid, and the other getters return the stored fields.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.userinfo.MobileUserInfo;

public class FingerModel extends BaseModel implements MobileUserInfo {
    /**
     * Public and not set by the constructor, so it is null until setKey is called or it is
     * assigned directly.
     */
    public String key;
    String mobile;
    String name;
    String toname;
    int finger_id;
    int uid;

    public FingerModel(int finger_id, String name, int uid, String toname, String mobile) {
        this.finger_id = finger_id;
        this.name = name;
        this.uid = uid;
        this.toname = toname;
        this.mobile = mobile;
    }

    public int getFinger_id() {
        return this.finger_id;
    }

    /**
     * Builds the id by string concatenation, so finger_id 12 yields "12" and 0 yields "0"; it is
     * never null.
     */
    @Override
    public String getId() {
        return this.finger_id + "";
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getMobile() {
        return this.mobile;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getToname() {
        return this.toname;
    }

    /**
     * Gives the same value as getUid, but as text; for example, uid 7 returns "7".
     */
    @Override
    public String getTouid() {
        return this.uid + "";
    }

    @Override
    public int getUid() {
        return this.uid;
    }

    public void setFinger_id(int i) {
        this.finger_id = i;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setToname(String str) {
        this.toname = str;
    }

    public void setUid(int i) {
        this.uid = i;
    }
}
