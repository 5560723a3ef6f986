/*
 * Binds fingerprint rows from FingerModel into item_finger. The entry name is the title, and the
 * description shows the assignee's name with a masked mobile when one is set.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

/**
 * 指纹管理;
 */
public class FingerAdapter extends BaseQuickAdapter<FingerModel, BaseViewHolder> {
    public FingerAdapter(@Nullable List<FingerModel> data) {
        super(R.layout.item_finger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FingerModel item) {
        helper.a(R.id.tv_title, item.getName());
        // A uid of 0 or a null name counts as unassigned and shows "无". Otherwise the text is
        // toname followed by the masked mobile in brackets, such as name(masked number).
        if (item.getUid() == 0 || item.getName() == null) {
            helper.a(R.id.tv_des, "无");
        } else {
            helper.a(R.id.tv_des, item.getToname() + "(" + PhoneMasker.mask(item.getMobile()) + ")");
        }
        helper.b(R.id.lin);
    }
}
