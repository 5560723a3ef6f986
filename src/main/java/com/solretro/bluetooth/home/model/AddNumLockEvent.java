/*
 * Device event holding the values for one request: an int type and touid, start and end time
 * strings, a period hex string and a name. It can be built empty and filled through setters, or
 * built through one of two full constructors.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class AddNumLockEvent extends BaseDeviceEvent {


    int type;
    int touid;
    String startTime;
    String endTime;
    String periodHex;
    String name;

    public AddNumLockEvent(){


    }

    /**
     * The last parameter, key, is stored in the name field, so getName returns it.
     */
    public AddNumLockEvent(int type, int touid, String startTime,
                           String endTime, String periodHex, String key) {

        this.type = type;
        this.touid = touid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.periodHex = periodHex;
        this.name = key;

    }


    /**
     * Form without a touid argument: touid keeps its default of 0 unless setTouid is called
     * afterwards, and key again lands in name.
     */
    public AddNumLockEvent(int type, String startTime,
                           String endTime, String periodHex, String key) {

        this.type = type;
        this.touid = touid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.periodHex = periodHex;
        this.name = key;

    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getPeriodHex() {
        return periodHex;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTouid() {
        return touid;
    }

    public int getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodHex(String periodHex) {
        this.periodHex = periodHex;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
