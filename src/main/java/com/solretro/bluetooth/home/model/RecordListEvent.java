/*
 * A BaseDeviceEvent that can carry a minid string. The no-argument constructor leaves minid null.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class RecordListEvent extends BaseDeviceEvent {
  String  minid;

  public RecordListEvent() {
  }

  public RecordListEvent(final String minid) {
    this.minid = minid;
  }
}
