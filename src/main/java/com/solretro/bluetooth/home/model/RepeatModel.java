/*
 * Pairs a date string with a chose flag that setChose can flip after construction.
 */
package com.solretro.bluetooth.home.model;

public class RepeatModel {
  String date;
  /**
   * The false initializer is always replaced, because the only constructor assigns chose.
   */
  boolean chose = false;

  public RepeatModel(final String date, final boolean chose) {
    this.date = date;
    this.chose = chose;
  }

  public String getDate() {
    return date;
  }

  public boolean isChose() {
    return chose;
  }

  public void setChose(final boolean chose) {
    this.chose = chose;
  }

  public void setDate(final String date) {
    this.date = date;
  }
}
