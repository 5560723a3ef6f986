/*
 * Presenter that XPresent attaches to AddDeviceDetailsActivity, with one handler that receives a
 * DeviceInfoEvent.
 */
package com.solretro.bluetooth.admin.activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.solretro.bluetooth.admin.model.DeviceInfoEvent;

public class AddDeviceDetailsPresenter extends XPresent<AddDeviceDetailsActivity> {

    public void handleDeviceInfo(DeviceInfoEvent event) {

    }

}
