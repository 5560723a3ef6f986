/*
 * Shows three kinds of password or lock records in one item_psw_record layout. The mode field, set
 * by a constructor or setMode, picks the record kind: 0 uses SnapPwdListBean, 1 uses
 * DynamicPwdListBean and 2 uses RecordListBean. convert casts every item to the class for the
 * current mode, so the data list must match the mode. After the mode branch, every row gets the
 * bold font asset on tv_lock_id.
 */
package com.solretro.bluetooth.home.adapter;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.home.model.DynamicPwdListBean;
import com.solretro.bluetooth.home.model.RecordListBean;
import com.solretro.bluetooth.home.model.SnapPwdListBean;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;

import java.util.List;

public class PswRecordAdapter extends BaseQuickAdapter<BaseModel, BaseViewHolder> {
    /**
     * 0:上次 1:动态 2:门锁记录
     */
    int mode;
    /**
     * Records whether the three-argument constructor was used; extra holds its third argument.
     */
    boolean hasExtra;
    int extra;
    int position = 0;

    /**
     * This constructor leaves extra at 0 and hasExtra false.
     */
    public PswRecordAdapter(List<BaseModel> data, int _mode) {
        super(R.layout.item_psw_record, data);
        this.mode = _mode;
        hasExtra = false;
    }

    public PswRecordAdapter(List<BaseModel> data, int _mode, int _extra) {
        super(R.layout.item_psw_record, data);
        this.extra = _extra;
        this.mode = _mode;
        hasExtra = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseModel item) {
        if (mode == 0) { // 上次开锁记录
            helper.a(R.id.tv_date_time, ((SnapPwdListBean) item).getCreateTime());
            // Mode 0 sets the font and title colour before the status check, and the status branch
            // then sets the colour again.
            helper.setTypeface(R.id.tv_lock_id, Typeface.createFromAsset(mContext.getAssets(), "DINPro-Bold.otf"))
                    .e(R.id.tv_lock_id, mContext.getResources().getColor(R.color.home_recy_item_title));
            helper.a(R.id.tv_id, PhoneMasker.mask(((SnapPwdListBean) item).getPwdNo()));
            //0过期 1有效
            if (((SnapPwdListBean) item).getStatus() == 0) {
                helper.e(R.id.tv_lock_id, mContext.getResources().getColor(R.color.dis_text_color))
                        .a(R.id.tv_limit, "已失效")
                        .a(R.id.tv_lock_id, "*" + ((SnapPwdListBean) item).getPwd() + "*");
            } else {
                helper.e(R.id.tv_lock_id, mContext.getResources().getColor(R.color.home_recy_item_title))
                        .a(R.id.tv_limit, "")
                        .a(R.id.tv_lock_id, "" + (((SnapPwdListBean) item).getPwd()));
            }
        } else if (mode == 1) { // 动态密码
            // Dynamic passwords read getStatues, and 0 means expired, shown the same dimmed,
            // asterisk-wrapped way with "已过期".
            if (((DynamicPwdListBean) item).getStatues() == 0) {
                helper.a(R.id.tv_lock_id, "*" + ((DynamicPwdListBean) item).getPwdName() + "*")
                        .e(R.id.tv_lock_id, mContext.getResources().getColor(R.color.dis_text_color)).a(R.id.tv_limit, "已过期");
            } else {
                helper.a(R.id.tv_lock_id, ((DynamicPwdListBean) item).getPwdName())
                        .e(R.id.tv_lock_id, mContext.getResources().getColor(R.color.home_recy_item_title)).a(R.id.tv_limit, "");
            }

            helper.a(R.id.tv_id, "" + PhoneMasker.mask(((DynamicPwdListBean) item).getPwdNo()))

                    .a(R.id.tv_date_time, "" + ((DynamicPwdListBean) item).getCreateTime());

        } else if (mode == 2) {//门锁记录
            // An empty lockTime string shows a blank date; otherwise its seconds are multiplied by
            // 1000L and formatted. An empty mobile shows blank, else the masked number in
            // brackets. Because name is concatenated onto "", a null name shows as "null".
            helper.a(R.id.tv_lock_id, "" + ((RecordListBean) item).getTypeName()).
                    e(R.id.tv_lock_id, mContext.getResources().getColor(R.color.home_recy_item_title)).
                    a(R.id.tv_date_time, "".equals(((RecordListBean) item).getLockTime()) ? "" :
                            "" + TimeUtil.formatDateTime(Long.parseLong(((RecordListBean) item).getLockTime()) * 1000L)).
                    a(R.id.tv_name, "" + ((RecordListBean) item).getName()).
                    a(R.id.tv_id, "".equals(((RecordListBean) item).getMobile()) ? "" :
                            "(" + PhoneMasker.mask(((RecordListBean) item).getMobile()) + ")");
        }
        // This runs for every mode, including modes 1 and 2, whose branches set no font.
        helper.setTypeface(R.id.tv_lock_id, Typeface.createFromAsset(mContext.getAssets(), "DINPro-Bold.otf"));
        helper.b(R.id.item_lin);
    }

    /**
     * Changes the class every later bind casts to, so the data should be replaced to match before
     * rows rebind.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
