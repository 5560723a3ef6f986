/*
 * Carries a finger entry's name, toname, finger_id and touid as an event. It is built either from
 * a MobileUserInfo or from explicit values and is exposed through UserKeyInfo, with getId
 * returning finger_id and getKey always returning null.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.userinfo.MobileUserInfo;
import com.solretro.bluetooth.home.userinfo.UserKeyInfo;

public class ModFingerEvent extends BaseDeviceEvent implements UserKeyInfo{

    String name;
    String toname;
    String finger_id;
    String touid="0";

    public ModFingerEvent(MobileUserInfo item) {
        this.name=item.getName();
        this.finger_id=item.getId();
        this.toname=item.getToname();
        // Maps an empty touid to "0" and copies anything else unchanged, null included: "" gives
        // "0" and "8" gives "8".
        if("".equals(item.getTouid()))
            this.touid="0";
        else
            this.touid=item.getTouid();
    }

    /**
     * Leaves toname null and assigns touid directly, so passing null overrides the "0" default.
     */
    public ModFingerEvent(String touid,String name,String finger_id){
        this.touid=touid;
        this.name=name;
        this.finger_id=finger_id;
    }

    public String getFinger_id() {
        return finger_id;
    }

    @Override
    public String getId() {
        // Reads the same field as getFinger_id, so setFinger_id updates both.
        return finger_id;
    }

    @Override
    public String getKey() {
        return null;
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
        return touid;
    }



    public void setFinger_id(String finger_id) {
        this.finger_id = finger_id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setToname(String toname) {
        this.toname=toname;
    }

    @Override
    public void setTouid(String touid) {
        this.touid=touid;
    }


}
