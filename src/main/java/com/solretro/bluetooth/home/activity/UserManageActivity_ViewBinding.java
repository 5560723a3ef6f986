/*
 * Connects UserManageActivity's annotated fields to views in its layout and releases them again.
 * The constructor looks up each required view by ID, casts it to the field's type and assigns it.
 * It also hooks a debouncing click listener on the back arrow that calls onBack. unbind nulls
 * every field and detaches that listener, and it may be called only once per binding.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserManageActivity_ViewBinding implements Unbinder {
    private UserManageActivity target;

    /**
     * Kept so unbind can remove the click listener even after the activity's titleBackIv field is
     * cleared.
     */
    private View titleBackView;

    @UiThread
    public UserManageActivity_ViewBinding(UserManageActivity target) {
        // When only the activity is given, the window's decor view is used as the root for all
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field and the method bound to this view.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
        target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
        target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
        target.haveDate = Utils.findRequiredViewAsType(source, R.id.have_date, "field 'haveDate'", LinearLayout.class);
        target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", RelativeLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserManageActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;

        target.titleBackIv = null;
        target.titleTv = null;
        target.recy = null;
        target.idTvLoadingDialogText = null;
        target.loadingDataLayout = null;
        target.haveDate = null;
        target.nodate = null;
        target.swipeLayout = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
