/*
 * Shows a collapsible list of smart electronic keys. Header rows carry a title and an expand
 * arrow, and info rows show one key's user, limit type, coloured status and validity. The
 * constructor binds the two type constants to their layouts. convert casts by view type, so header
 * items must be ExpandItem and info items ExpandItem1. Header clicks read the expanded flag and
 * the adapter position at click time and call o or n with that position.
 */
package com.solretro.bluetooth.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.ExpandItem;
import com.solretro.bluetooth.home.model.ExpandItem1;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.TimeUtil;

import java.util.List;

/**
 *
 * 一级展开, 智能电子钥匙
 */
public class ExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public final static int TYPE_TITLE = 0;
    public final static int TYPE_INFO = 1;

    public ExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_ele_key_level0);
        addItemType(TYPE_INFO, R.layout.item_key_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                final ExpandItem expandItem = (ExpandItem) item;
                //一级目录展开折叠;
                holder.a(R.id.level0_left, expandItem.getTitle());
                if (expandItem.isExpanded()) {
                    holder.b(R.id.level0_right, R.drawable.ic_arrow_collapse);
                } else {
                    holder.b(R.id.level0_right, R.drawable.ic_arrow_expand);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind, so inserts or removals
                        // above this row after binding do not misdirect the toggle.
                        int pos = holder.getAdapterPosition();
                        if (expandItem.isExpanded()) {
                            o(pos);
                        } else {
                            n(pos);
                        }
                    }
                });
                break;
            case TYPE_INFO:
                ExpandItem1 key = (ExpandItem1) item;
                // In this row tv_psw holds the recipient name and tv_txt carries the user label.
                // The status colour comes from AppInfo.keyStatus_color indexed by status and is
                // resolved through the context's resources. type and status must be valid indices
                // for every AppInfo array used.
                holder.a(R.id.tv_psw, key.getToname())
                        .b(R.id.tv_name, false)
                        .a(R.id.tv_txt, "使用者：")
                        .a(R.id.tv_limit, AppInfo.limitType[key.getType()])
                        .a(R.id.tv_key_status, AppInfo.keyStatus[key.getStatus()])
                        .e(R.id.tv_key_status, mContext.getResources().getColor(AppInfo.keyStatus_color[key.getStatus()]));
                //0永久 1单次 2期限 周期
                if (key.getType() == 0) {
                    holder.a(R.id.tv_time, "无使用限制");
                } else if (key.getType() == 1) {
                    holder.a(R.id.tv_time, "单次使用");
                } else if (key.getType() == 2) {
                    // Type 2 treats start and end as second counts and multiplies by 1000 before
                    // formatting, joined by " 至 ". A non-numeric value throws
                    // NumberFormatException.
                    holder.a(R.id.tv_time, TimeUtil.formatDateTime(Long.parseLong(key.getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(key.getEndTime()) * 1000));
                } else if (key.getType() == 3) {
                    // Type 3 converts getPeriodHex() with toString and formats it with
                    // PeriodUtil.formatPeriod. Types outside 0 to 3 leave tv_time unchanged here.
                    holder.a(R.id.tv_time, PeriodUtil.formatPeriod(key.getPeriodHex().toString()));
                }
                holder.d(R.id.tv_limit, AppInfo.limitTypeDraw[key.getType()]);
                // Statuses 0, 3 and 4 replace the per-type background with the blank one. Every
                // other status keeps the drawable picked from limitTypeDraw.
                if (((ExpandItem1) item).getStatus() == 0 || ((ExpandItem1) item).getStatus() == 3 || ((ExpandItem1) item).getStatus() == 4) {
                    holder.d(R.id.tv_limit, R.drawable.ic_color_null_bg);
                }
                holder.b(R.id.item_rela);
                break;
        }
    }
}
