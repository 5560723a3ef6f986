/*
 * A BaseEvent, not a BaseDeviceEvent, that carries an ele_id string set at construction and
 * changeable afterwards.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

public class SyncEvent extends BaseEvent {

  String ele_id;

  public SyncEvent(final String ele_id) {
    this.ele_id = ele_id;
  }

  public String getEle_id() {
    return ele_id;
  }

  public void setEle_id(final String ele_id) {
    this.ele_id = ele_id;
  }
}
