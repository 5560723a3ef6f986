/*
 * Device event bundling the values for one request: an int type, a list of target uids, start and
 * end time strings, a period hex string and a detail text. It can be built empty and filled
 * through setters, or built with all six values at once; nothing is validated here.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

import java.util.List;

public class AddEleLockEvent extends BaseDeviceEvent {


    int type;

    List<String> touidList;
    String startTime;
    String endTime;
    String periodHex;

    String detail;




    public AddEleLockEvent(){


    }


    /**
     * Stores each argument as given, so the touidList passed in stays shared with the caller and
     * later changes to it show through getTouidList.
     */
    public AddEleLockEvent(int type, List<String> touidList, String startTime, String endTime,
                           String periodHex,String detail) {

        this.type = type;
        this.touidList = touidList;
        this.startTime = startTime;
        this.endTime = endTime;
        this.periodHex = periodHex;
        this.detail = detail;

    }


    public String getDetail() {
        return detail;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPeriodHex() {
        return periodHex;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<String> getTouidList() {
        return touidList;
    }

    public int getType() {
        return type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPeriodHex(String periodHex) {
        this.periodHex = periodHex;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTouidList(List<String> touidList) {
        this.touidList = touidList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
