/*
 * Child row of the expandable log list, holding a title, name, name_right, time and isRead; it
 * reports item type 1 so a multi-type adapter sets it apart from the type-0 LogsExpandItem header
 * that contains it.
 */
package com.solretro.bluetooth.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LogsExpandItem1 implements MultiItemEntity {

    String title;
    String name;
    String name_right;
    String time;
    /**
     * Stored as given with no range check; it is 0 after the no-argument constructor.
     */
    int isRead;

    public LogsExpandItem1(){

    }

    public LogsExpandItem1(String title,String name,String name_right,
                           String time,int isRead){
        this.title=title;
        this.name=name;
        this.name_right=name_right;
        this.time=time;
        this.isRead=isRead;
    }


    public int getIsRead() {
        return isRead;
    }

    @Override
    public int getItemType() {
        // Must differ from the 0 returned by LogsExpandItem. This class implements only
        // MultiItemEntity, so it is a leaf row with no children of its own.
        return 1;
    }

    public String getName() {
        return name;
    }

    public String getName_right() {
        return name_right;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }


    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_right(String name_right) {
        this.name_right = name_right;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
