/*
 * Binds received electronic-key entries to item_user_ele_key_info rows. Each row shows a circular
 * avatar loaded by Glide, the key name, the sender's name and masked mobile number, and a status
 * view. The entry's status code drives both a switch that styles and enables or disables that view
 * and an index into AppInfo.receiverStatus for its text.
 */
package com.solretro.bluetooth.admin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

public class UserEleKeyAdapter extends BaseQuickAdapter<LockListModel.DataBean.ReceiveEleListBean, BaseViewHolder> {


    public UserEleKeyAdapter(@Nullable List<LockListModel.DataBean.ReceiveEleListBean> data) {
        super(R.layout.item_user_ele_key_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockListModel.DataBean.ReceiveEleListBean item) {

        helper.b(R.id.img_key, true);


        // The result for img_head is cast to ImageView, so the layout must use an ImageView there
        // or the cast throws ClassCastException.
        ImageView view = (ImageView) helper.e(R.id.img_head);
        // Shows the default avatar until the head picture loads, and applies centerCrop before the
        // circular crop transformation.
        Glide.with(mContext)
                .load(item.getHeadPic())
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop().
                transform(new CircleCropTransformation(mContext)).into(view);

        helper.a(R.id.tv_title, item.getName())
                .a(R.id.tv_name, item.getFromName())
                .a(R.id.tv_mobile, "(" + PhoneMasker.mask(item.getFromMobile()) + ")");
        // Each case sets enabled explicitly because rows are recycled. A status outside 0 to 2
        // matches no case, so the view keeps whatever enabled state and style its previous binding
        // left.
        switch (item.getStatues()) {
            case 0:
                helper.d(R.id.tv_statue, R.drawable.btn_login_lin_fouse)
                        .e(R.id.tv_statue, mContext.getResources().getColor(R.color.white))
                        .b(R.id.tv_statue, true);

                helper.e(R.id.tv_statue).setEnabled(true);
                break;
            case 1:

                helper.c(R.id.tv_statue, mContext.getResources().getColor(R.color.touming)).e(R.id.tv_statue, mContext.getResources().getColor(R.color.gray3));
                helper.e(R.id.tv_statue).setEnabled(false);

                break;
            case 2:


                helper.c(R.id.tv_statue, mContext.getResources().getColor(R.color.touming)).e(R.id.tv_statue, mContext.getResources().getColor(R.color.point_message));
                helper.e(R.id.tv_statue).setEnabled(false);

                break;

        }

        // The status code is used directly as an array index, so a negative value, or one at or
        // past the array length, throws ArrayIndexOutOfBoundsException.
        helper.a(R.id.tv_statue, AppInfo.receiverStatus[item.getStatues()]);

        helper.b(R.id.lin);
        helper.b(R.id.tv_statue);
    }
}
