/*
 * Feeds a list of image sources to a RecyclerView and draws each one with Glide into the image
 * view of an item_image row.
 */
package com.solretro.bluetooth.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;

import java.util.List;
import java.util.UUID;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_image, data);
    }

    /**
     * Runs for each bound row: the add icon shows while the image loads, and because the signature
     * is new on every call, rebinding an item after a scroll loads it again instead of reusing a
     * cached copy.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.b(R.id.imageView);
        // a random signature keeps Glide from reusing a previously cached image
        Glide.with(mContext).load(item).placeholder(R.drawable.icon_add)
                .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.e(R.id.imageView));
    }
}
