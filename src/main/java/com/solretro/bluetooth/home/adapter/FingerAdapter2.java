/*
 * Binds RfModel rows to R.layout.item_finger, showing the name as title and a description that
 * depends on uid and name.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.RfModel;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

public class FingerAdapter2 extends BaseQuickAdapter<RfModel,BaseViewHolder> {
    public FingerAdapter2(@Nullable List<RfModel> data) {
        super(R.layout.item_finger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RfModel item) {
            helper.a(R.id.tv_title, item.getName());
        // A uid of 0 or a null name gives a fixed placeholder description; otherwise the
        // description is the recipient name with the masked mobile in parentheses.
        if (item.getUid()==0||item.getName()==null){
            helper.a(R.id.tv_des,"无");
        }else {
            helper.a(R.id.tv_des, item.getToname()+"("+ PhoneMasker.mask(item.getMobile())+")");
        }
            helper.b(R.id.lin);
    }

}
