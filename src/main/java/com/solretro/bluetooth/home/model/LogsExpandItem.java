/*
 * Header row for an expandable log list built on BaseRecyclerViewAdapterHelper. It holds a title
 * and a weekDay and owns LogsExpandItem1 children through the sub-item list inherited from
 * AbstractExpandableItem.
 */
package com.solretro.bluetooth.home.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LogsExpandItem extends AbstractExpandableItem<LogsExpandItem1> implements MultiItemEntity{

    String title;
    String weekDay;

    public LogsExpandItem(){

    }

    public LogsExpandItem(String title,String weekDay){
        this.title=title;
        this.weekDay=weekDay;
    }
    @Override
    public int getItemType() {
        // Type 0 marks the header. LogsExpandItem1 returns 1, and the two values must stay
        // distinct so a multi-type adapter can choose different layouts.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getWeekDay() {
        return weekDay;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
