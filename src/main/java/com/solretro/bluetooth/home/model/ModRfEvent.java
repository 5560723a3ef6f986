/*
 * Carries an rf entry as an event: its name, toname, rf_id and touid, plus a type and a start and
 * end time when built from explicit values. Through UserKeyInfo, getId returns rf_id and getKey
 * always returns null.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.userinfo.MobileUserInfo;
import com.solretro.bluetooth.home.userinfo.UserKeyInfo;

public class ModRfEvent extends BaseDeviceEvent implements UserKeyInfo{

    String name;
    String toname;
    String rf_id;
    String touid="0";
    String startTime;
    String endTime;
    /**
     * When the MobileUserInfo constructor is used, type stays 0 and startTime and endTime stay
     * null, because that constructor never sets them.
     */
    int type;

    public ModRfEvent(MobileUserInfo item){
        this.name=item.getName();
        this.rf_id=item.getId();
        this.toname=item.getToname();
        // Only an empty touid is replaced by "0"; null and every other value are copied as given,
        // so "" gives "0" and "3" gives "3".
        if("".equals(item.getTouid()))
            this.touid="0";
        else
            this.touid=item.getTouid();
    }

    /**
     * Sets every field except toname, which stays null. touid is assigned unchanged, so a null
     * argument replaces the "0" initializer.
     */
    public ModRfEvent(int type, String startTime, String endTime, String touid, String name, String rf_id) {
        this.type=type;
        this.startTime=startTime;
        this.endTime=endTime;
        this.touid=touid;
        this.name=name;
        this.rf_id=rf_id;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getId() {
        // Returns the same field as getRf_id, so setRf_id changes both results.
        return rf_id;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getRf_id() {
        return rf_id;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getToname() {
        return toname;
    }

    @Override
    public String getTouid() {
        return touid;
    }

    public int getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setRf_id(String rf_id) {
        this.rf_id = rf_id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToname(String toname) {
        this.toname=toname;
    }

    @Override
    public void setTouid(String touid) {
        this.touid=touid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
