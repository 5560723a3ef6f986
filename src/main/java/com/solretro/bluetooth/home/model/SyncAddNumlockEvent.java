/*
 * A BaseDeviceEvent carrying a num_id string. The id must be supplied at construction, because
 * there is no no-argument constructor.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class SyncAddNumlockEvent extends BaseDeviceEvent {
  private String num_id;

  public SyncAddNumlockEvent(final String num_id) {
    this.num_id = num_id;
  }

  public String getNum_id() {
    return num_id;
  }

  public void setNum_id(final String num_id) {
    this.num_id = num_id;
  }

}
