/*
 * Binds keyboard-password rows from DigitModel into item_finger. The entry name is the title, and
 * the description shows the assignee's name with a masked mobile when someone is assigned.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

/**
 * 键盘密码;
 */

public class DigitFingerAdapter extends BaseQuickAdapter<DigitModel, BaseViewHolder> {
    public DigitFingerAdapter(@Nullable List<DigitModel> data) {
        super(R.layout.item_finger, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DigitModel item) {
        holder.a(R.id.tv_title, item.getName());
        // A uid of 0 or a null name counts as unassigned and shows "无". Otherwise the text reads
        // toname followed by the masked mobile in brackets.
        if (item.getUid() == 0 || item.getName() == null) {
            holder.a(R.id.tv_des, "无");
        } else {
            holder.a(R.id.tv_des, item.getToname() + "(" + PhoneMasker.mask(item.getMobile()) + ")");
        }
        holder.b(R.id.lin);
    }
}
