/*
 * Device event carrying a list of ele ids. The constructor replaces the initial empty list with
 * the list it receives, so passing null leaves the field null and the caller's list stays shared.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

import java.util.ArrayList;
import java.util.List;

public class AddEleKeyEvent extends BaseDeviceEvent {


    List<String> eleidList = new ArrayList<>();
    public AddEleKeyEvent(List<String> eleidList) {

        this.eleidList = eleidList;

    }

    public List<String> getEleidList() {
        return eleidList;
    }

    public void setEleidList(List<String> eleidList) {
        this.eleidList = eleidList;
    }
}
