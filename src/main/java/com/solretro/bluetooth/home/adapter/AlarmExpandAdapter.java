/*
 * Shows a mixed list of alarm records made of title rows and log rows. The constructor maps each
 * type constant to its row layout. convert switches on the holder's view type and casts the item
 * to the model class for that type, so each item's reported type must match its class or the cast
 * throws ClassCastException.
 */
package com.solretro.bluetooth.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.AlarmExpandItem;
import com.solretro.bluetooth.home.model.AlarmExpandItem1;

import java.util.List;

/**
 * 报警记录
 */
public class AlarmExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
        BaseViewHolder> {
    /**
     * View-type key for header rows. It must equal the type an AlarmExpandItem reports so that the
     * row is inflated from item_title.
     */
    public final static int TYPE_TITLE = 0;
    public final static int TYPE_LOG = 1;

    public AlarmExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_title);
        addItemType(TYPE_LOG, R.layout.item_logs);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                AlarmExpandItem alarmExpandItem = (AlarmExpandItem) item;
                // The header text joins title and weekday with one space; for example, "Today" and
                // "Monday" give "Today Monday".
                holder.a(R.id.tv_title, alarmExpandItem.getTitle() + " " + alarmExpandItem.getWeekDay());
                break;
            case TYPE_LOG:
                AlarmExpandItem1 logs = (AlarmExpandItem1) item;
                holder.a(R.id.tv_title, logs.getTitle())
                        .a(R.id.tv_des_title, logs.getName())
                        .a(R.id.tv_des, logs.getName_right())
                        .a(R.id.tv_time, logs.getTime())
                        .b(R.id.lin);
                // Only an isRead value of exactly 1 picks the default icon. Any other value,
                // including 0, picks the unread icon.
                if (logs.getIsRead() == 1) {
                    holder.b(R.id.img_read, R.drawable.ic_list_log_default);
                } else {
                    holder.b(R.id.img_read, R.drawable.ic_list_log_unread);
                }
                // Both description views are passed false only when name and name_right are both
                // the empty string. A null value fails "".equals, so it takes the true branch.
                if ("".equals(logs.getName()) && "".equals(logs.getName_right())) {
                    holder.b(R.id.tv_des_title, false);
                    holder.b(R.id.tv_des, false);
                } else {
                    holder.b(R.id.tv_des_title, true);
                    holder.b(R.id.tv_des, true);
                }
                break;
        }
    }
}
