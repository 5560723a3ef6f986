/*
 * One digit entry that also acts as a MobileUserInfo, so code written against that interface can
 * read it. getId returns digit_id. The fields are public, so they can be set directly as well as
 * through the setters.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.userinfo.MobileUserInfo;

public class DigitModel extends BaseModel implements MobileUserInfo {

    public String getDigit_id() {
        return digit_id;
    }


    public String toname;
    public String pwd;
    public String mobile;
    public String key;
    public String digit_id;
    public String name;
    public int uid;

    public void setDigit_id(String digit_id) {
        this.digit_id = digit_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String getId() {
        return digit_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getToname() {
        return toname;
    }

    @Override
    public String getTouid() {
        // Turns the int uid into text: for example, uid 42 gives "42", while getUid returns the
        // same value as an int.
        return "" + uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public int getUid() {
        return uid;
    }

    /**
     * getPwd is not part of MobileUserInfo, so code holding only the interface cannot reach it.
     */
    public String getPwd() {
        return pwd;
    }


}
