/*
 * Interface that exposes a device's name and id as strings.
 */
package com.solretro.bluetooth.home.userinfo;

public interface DeviceInfo {

    String getDeviceName();


    String getDeviceID();



}
