/*
 * Read-only interface for a user-linked entry; DigitModel implements it and returns its digit_id
 * from getId.
 */
package com.solretro.bluetooth.home.userinfo;

public interface MobileUserInfo {

    String getName();

    String getToname();

    String getTouid();

    String getKey();

    String getMobile();

    int getUid();

    String getId();
}
