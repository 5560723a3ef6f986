/*
 * Shows a collapsible list of Bluetooth passwords. Header rows show a group title with an arrow,
 * and info rows show one key's name, masked code, limit type, status and validity text. The arrow
 * icon is picked in convert from the expanded flag at bind time. Each header's click listener
 * reads that flag again when clicked and calls o or n with the row's current adapter position.
 * Header items must be BlueSnapItem and info items BlueSnapItem1 to satisfy the casts.
 */
package com.solretro.bluetooth.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.BlueSnapItem;
import com.solretro.bluetooth.home.model.BlueSnapItem1;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;

import java.util.List;

/**
 *
 * 蓝牙密码
 */
public class BlueSnapAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final static int TYPE_TITLE = 0;
    public final static int TYPE_INFO = 1;

    public BlueSnapAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_ele_key_level0);
        addItemType(TYPE_INFO, R.layout.item_key_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                final BlueSnapItem blueSnapItem = (BlueSnapItem) item;
                holder.a(R.id.level0_left, blueSnapItem.getTitle());
                if (blueSnapItem.isExpanded()) {
                    holder.b(R.id.level0_right, R.drawable.ic_arrow_collapse);
                } else {
                    holder.b(R.id.level0_right, R.drawable.ic_arrow_expand);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it stays right if rows above were added or removed after
                        // binding.
                        int pos = holder.getAdapterPosition();
                        if (blueSnapItem.isExpanded()) {
                            o(pos);
                        } else {
                            n(pos);
                        }
                    }
                });
                break;
            case TYPE_INFO:
                BlueSnapItem1 key = (BlueSnapItem1) item;
                // The shown password is built by TimeUtil.buildCmdCode from type, start time, end
                // time and raw password, and the result is masked before display. The raw pwd
                // value is never set as text here.
                holder.a(R.id.tv_name, key.getName())
                        .a(R.id.tv_psw, PhoneMasker.mask(TimeUtil.buildCmdCode(key.getType(),
                                key.getStartTime(),
                                key.getEndTime(),
                                key.getPwd())));
                //0永久 1单次 2时间段
                if (key.getType() == 0) {//永久
                    // type is used directly as an index into AppInfo.limitType and limitTypeDraw,
                    // and status as an index into keyStatus. Both must lie within those arrays'
                    // bounds.
                    holder.a(R.id.tv_limit, AppInfo.limitType[key.getType()])
                            .a(R.id.tv_key_status, AppInfo.keyStatus[key.getStatus()])
                            .a(R.id.tv_time, "无使用限制");
                } else if (key.getType() == 1) {//单次
                    holder.a(R.id.tv_limit, AppInfo.limitType[key.getType()])
                            .a(R.id.tv_key_status, AppInfo.keyStatus[key.getStatus()])
                            .a(R.id.tv_time, "只能使用一次");
                } else if (key.getType() == 2) {//期限
                    // Start and end are strings of whole seconds, parsed to long and multiplied by
                    // 1000 before formatting; for example, "60" becomes 60000. A non-numeric
                    // string throws NumberFormatException.
                    holder.a(R.id.tv_limit, AppInfo.limitType[key.getType()])
                            .a(R.id.tv_key_status, AppInfo.keyStatus[key.getStatus()])
                            .a(R.id.tv_time, TimeUtil.formatDateTime(Long.parseLong(key.getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(key.getEndTime()) * 1000));
                } else if (key.getType() == 3) {//自定义
                    holder.a(R.id.tv_limit, AppInfo.limitType[key.getType()])
                            .a(R.id.tv_key_status, AppInfo.keyStatus[key.getStatus()])
                            .a(R.id.tv_time, "自定义");
                }
                // The background is first chosen by type and then replaced with the blank one when
                // status is 0, so a status-0 row loses its type colour whatever its type.
                holder.d(R.id.tv_limit, AppInfo.limitTypeDraw[key.getType()]);
                if (((BlueSnapItem1) item).getStatus() == 0) {
                    holder.d(R.id.tv_limit, R.drawable.ic_color_null_bg);
                }
                holder.b(R.id.item_rela);
                break;
        }
    }
}
