/*
 * Binds UserListModel.UserListBean rows to R.layout.item_user_info2. Each row shows a circular
 * avatar, the name, the masked mobile and a limit label with a matching drawable.
 */
package com.solretro.bluetooth.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

public class UserInfoAdapter extends BaseQuickAdapter<UserListModel.UserListBean,BaseViewHolder> {
    public UserInfoAdapter(@Nullable List<UserListModel.UserListBean> data) {
        super(R.layout.item_user_info2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListModel.UserListBean item) {
        ImageView img = (ImageView) helper.e(R.id.img_head);
        // Avatars load through Glide, showing the default avatar until the load finishes, caching
        // the transformed result and cropping to a circle.
        Glide.with(mContext).load(item.getHeadPic()).placeholder(R.drawable.ic_avatar_default).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().transform(new CircleCropTransformation(mContext)).into(img);
        helper.a(R.id.tv_nickname, item.getName()).a(R.id.tv_mobile_num, PhoneMasker.mask(item.getMobile()));
        helper.b(R.id.lin);
        // The type from getEleInfo indexes both AppInfo.limitType and AppInfo.limitTypeDraw, so
        // eleInfo must be non-null and the type must be in range for both arrays.
        helper.a(R.id.tv_limit, AppInfo.limitType[item.getEleInfo().getType()]).d(R.id.tv_limit,AppInfo.limitTypeDraw[item.getEleInfo().getType()]);
    }
}
