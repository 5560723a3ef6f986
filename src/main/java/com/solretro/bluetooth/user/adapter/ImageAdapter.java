package com.solretro.bluetooth.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e_2;
import com.solretro.bluetooth.R;

import java.util.List;
import java.util.UUID;

/**
 * Each String in the list is the image source for one row inflated from item_image. The
 * constructor's annotation allows the list to be null.
 */
public class ImageAdapter extends c_2<String, e_2> {

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void a(e_2 helper, String item) {
        helper.b(R.id.imageView);
        // a random signature keeps Glide from reusing a previously cached image
        l.c(p_2).a(item).d(R.drawable.icon_add)
                .a(new com.bumptech.glide.f.d(UUID.randomUUID().toString()))
                .a(DiskCacheStrategy.ALL).a((ImageView) helper.e(R.id.imageView));
    }
}
