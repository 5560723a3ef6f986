/*
 * Interface like MobileUserInfo without mobile and uid, but adding setters for name and for touid
 * as a string.
 */
package com.solretro.bluetooth.home.userinfo;

public interface UserKeyInfo {

    void setName(String name);

    void setTouid(String touid);

    String getId();

    String getName();

    String getToname();

    String getTouid();

    String getKey();
}
