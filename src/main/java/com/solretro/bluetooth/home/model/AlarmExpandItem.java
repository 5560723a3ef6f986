/*
 * Top-level row of an expandable list built with the BaseRecyclerViewAdapterHelper entities. It
 * holds a title and a weekDay and groups AlarmExpandItem1 children; level 0 and item type 0 set it
 * apart from its type-1 children.
 */
package com.solretro.bluetooth.home.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlarmExpandItem extends AbstractExpandableItem<AlarmExpandItem1> implements MultiItemEntity {

    public AlarmExpandItem(){

    }

    /**
     * The second parameter, named icon, is stored as weekDay.
     */
    public AlarmExpandItem(String title, String icon){

        this.title = title;
        this.weekDay = icon;


    }

    String title;
    String weekDay;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String icon) {
        this.weekDay = icon;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
