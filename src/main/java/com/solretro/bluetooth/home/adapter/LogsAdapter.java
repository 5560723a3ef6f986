package com.solretro.bluetooth.home.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.LogsExpandItem;
import com.solretro.bluetooth.home.model.LogsExpandItem1;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

/**
 * 记录
 */
public class LogsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
        BaseViewHolder> {
    /**
     * Item types as returned by getItemType. Title entities must be LogsExpandItem and log
     * entities LogsExpandItem1.
     */
    public final static int TYPE_TITLE = 0;
    public final static int TYPE_LOG = 1;

    public LogsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_title);
        addItemType(TYPE_LOG, R.layout.item_logs);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                LogsExpandItem logsExpandItem = (LogsExpandItem) item;
                holder.a(R.id.tv_title, logsExpandItem.getTitle() + " " + logsExpandItem.getWeekDay());
                break;
            case TYPE_LOG:
                LogsExpandItem1 logs = (LogsExpandItem1) item;
                // Prefixing "" makes a null value show as the text "null" rather than passing
                // null.
                holder.a(R.id.tv_title, ""+logs.getTitle())
                        .a(R.id.tv_des_title, ""+logs.getName())
                        .a(R.id.tv_time, ""+logs.getTime())
                        .b(R.id.lin);
                // A name_right of exactly 11 characters is treated as a mobile number and masked
                // in parentheses. Other lengths are shown as they are. getName_right must not be
                // null here.
                if(logs.getName_right().length() == 11){
                    holder.a(R.id.tv_des,"("+ PhoneMasker.mask(logs.getName_right())+")");
                }else{
                    holder.a(R.id.tv_des,""+logs.getName_right());
                }

                Log.e("tag",logs.getName()+":"+logs.getName_right());

                if(logs.getIsRead() == 1){
                    holder.b(R.id.img_read, R.drawable.ic_list_log_default);
                }else{
                    holder.b(R.id.img_read, R.drawable.ic_list_log_unread);
                }
                // "".equals is null-safe, so only two empty strings take the first branch, which
                // also sets lin_finger to GONE. The else branch sets it to VISIBLE, so recycled
                // rows are reset either way.
                if ("".equals(logs.getName()) && "".equals(logs.getName_right()) ) {
                    Log.e("tag","1111");
                    holder.b(R.id.tv_des_title, false);
                    holder.b(R.id.tv_des, false);
                    holder.e(R.id.lin_finger).setVisibility(View.GONE);
                } else {
                    holder.b(R.id.tv_des_title, true);
                    holder.b(R.id.tv_des, true);
                    holder.e(R.id.lin_finger).setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
