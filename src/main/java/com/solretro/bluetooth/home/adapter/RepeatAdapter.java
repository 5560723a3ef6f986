/*
 * Binds repeat-option rows from RepeatModel into item_popu_repeat, passing each row's date text
 * and chosen flag to the holder.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.RepeatModel;

import java.util.List;

public class RepeatAdapter extends BaseQuickAdapter<RepeatModel, BaseViewHolder> {
    public RepeatAdapter(@Nullable List<RepeatModel> data) {
        super(R.layout.item_popu_repeat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepeatModel item) {
        // isChose is read again on every bind, so a recycled row takes the current item's state
        // and not a previous row's.
        helper.a(R.id.item_tv_repeat, item.getDate())
                .c(R.id.item_box_repeat, item.isChose())
                .b(R.id.item_lin_repeat);
    }
}
