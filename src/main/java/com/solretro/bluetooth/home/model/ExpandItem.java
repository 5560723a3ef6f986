/*
 * Acts as a top-level expandable row whose children are ExpandItem1 entries, held by the
 * AbstractExpandableItem base. It reports item type 0 and level 0, while ExpandItem1 reports type
 * 1, so a multi-type list can tell headers from children.
 */
package com.solretro.bluetooth.home.model;

import cn.droidlover.xdroidmvp.net.IModel;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandItem extends AbstractExpandableItem<ExpandItem1> implements IModel, MultiItemEntity {
    String title;

    public ExpandItem(String title) {
        this.title = title;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * Type 0 marks a header row; ExpandItem1 returns 1 for its child rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places this row at the top of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public List<ExpandItem1> getSubItems() {
        return super.getSubItems();
    }

    /**
     * A null child list counts as 0 rather than throwing; for example, three children give 3. The
     * empty-list check gives the same 0 that size() would.
     */
    public int getSubItemsSize() {
        return (super.getSubItems() == null || super.getSubItems().size() == 0) ? 0 : super.getSubItems().size();
    }

    public String getTitle() {
        return this.title;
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
    public boolean isNull() {
        return false;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
