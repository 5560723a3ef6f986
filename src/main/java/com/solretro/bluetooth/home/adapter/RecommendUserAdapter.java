/*
 * Binds RecommendUserModel rows to R.layout.item_user_info. Each row is either an add-user entry
 * or a real user with an avatar and a masked phone number.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.RecommendUserModel;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

public class RecommendUserAdapter extends BaseQuickAdapter<RecommendUserModel,BaseViewHolder> {
    public RecommendUserAdapter(@Nullable List<RecommendUserModel> data) {
        super(R.layout.item_user_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUserModel item) {
        // A uid of "-1" marks the add-user entry, which gets a fixed nickname and icon and hides
        // the phone row; getUid must be non-null or this throws.
        if (item.getUid().equals("-1")) {
            helper.a(R.id.tv_nickname, "添加用户").b(R.id.img_head, R.drawable.ic_list_add_user).b(R.id.img_dele,false);
            helper.e(R.id.lin_phone).setVisibility(View.GONE);
        }else{
            // Rows are recycled, so both branches set the phone row's visibility explicitly. Real
            // users load their avatar with Glide, using the default avatar as placeholder, a
            // cached result and a circular crop.
            ImageView img = (ImageView) helper.e(R.id.img_head);
            helper.b(R.id.img_dele,true);
            helper.e(R.id.lin_phone).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getHeadPic()).placeholder(R.drawable.ic_avatar_default).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().transform(new CircleCropTransformation(mContext)).into(img);
            helper.b(R.id.img_dele);
            helper.a(R.id.tv_nickname, item.getName()).a(R.id.tv_mobile_num, PhoneMasker.mask(item.getMobile()));
        }
        helper.b(R.id.lin);
    }
}
