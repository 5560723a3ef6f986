/*
 * Binds each cell of the Bluetooth key grid from KeyModel into item_blue_grid. The label comes
 * from key and the image resource from value, and a message-count badge is handled only for the
 * alarm cell.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.KeyModel;

import java.util.List;

/**
 * 蓝牙钥匙的每一项;
 */
public class KeyGridAdapter extends BaseQuickAdapter<KeyModel, BaseViewHolder> {

    public KeyGridAdapter(@Nullable List<KeyModel> data) {
        super(R.layout.item_blue_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyModel item) {
        helper.a(R.id.tv_key, item.getKey())
                .d(R.id.img_value, item.getValue())
                .b(R.id.img_value);
        // Only a cell whose key equals exactly "报警提示" can show the badge, and only when master is
        // nonzero; for example, master 3 sets the text "3". Every other cell passes false for
        // msg_num on each bind, so a recycled cell does not carry an old count.
        if (item.getKey().equals("报警提示")) {
            if (item.getMaster() == 0) {
                helper.b(R.id.msg_num, false);
            } else {
                helper.a(R.id.msg_num, "" + item.getMaster());
                helper.b(R.id.msg_num, true);
            }
        } else {
            helper.b(R.id.msg_num, false);
        }
    }

}
