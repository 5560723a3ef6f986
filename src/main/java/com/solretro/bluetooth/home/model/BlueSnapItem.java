/*
 * Parent row of an expandable list that groups BlueSnapItem1 children under a title. It also meets
 * IModel with fixed answers: it never reports null, auth or business errors, and it returns no
 * error message.
 */
package com.solretro.bluetooth.home.model;

import cn.droidlover.xdroidmvp.net.IModel;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BlueSnapItem extends AbstractExpandableItem<BlueSnapItem1> implements IModel, MultiItemEntity {

    public BlueSnapItem(String title){
        this.title = title;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    String title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 when the child list is null or empty and its size otherwise, so callers need no
     * null check; for example, three children give 3.
     */
    public int  getSubItemsSize(){

     return   getSubItems() == null || getSubItems().size() == 0 ? 0 :
             getSubItems().size();


    }
}
