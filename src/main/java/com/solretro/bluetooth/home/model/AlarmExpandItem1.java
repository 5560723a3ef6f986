/*
 * Child row under AlarmExpandItem, holding a title, two name texts, a time and an isRead flag.
 * getItemType returns 1, so the multi-type adapter can tell it apart from the type-0 parent.
 */
package com.solretro.bluetooth.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlarmExpandItem1 implements MultiItemEntity {

    public AlarmExpandItem1(){

    }

    public AlarmExpandItem1(String title, String name, String name_right, String time, int isRead){

        this.title = title;
        this.name = name;
        this.name_right = name_right;
        this.time = time;
        this.isRead = isRead;

    }

    String title;
    String name;
    String name_right;
    String time;
    /**
     * Kept as an int, not a boolean, like the isRead of AlarmModel's ListBean, so the value can be
     * copied across unchanged.
     */
    int isRead;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getName() {
        return name;
    }

    /**
     * Although the parameters are named icon and iconRight, these setters write name and
     * name_right.
     */
    public void setName(String icon) {
        this.name = icon;
    }

    public String getName_right() {
        return name_right;
    }

    public void setName_right(String iconRight) {
        this.name_right = iconRight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }


}
