/*
 * Binds UserNickActivity's views into its fields. Clicks on the back, clear and save views are
 * routed to onBack, onClear and onClick through debouncing listeners. Each required lookup throws
 * if its id is absent from the view tree. unbind nulls every bound field, removes the three click
 * listeners, and throws IllegalStateException if called again.
 */
package com.solretro.bluetooth.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class UserNickActivity_ViewBinding implements Unbinder {
    private UserNickActivity target;

    /**
     * These three views are retained only so unbind can detach their listeners.
     */
    private View titleBackView;
    private View clearView;
    private View saveView;

    @UiThread
    public UserNickActivity_ViewBinding(UserNickActivity target) {
        // The decor view of the activity's window is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNickActivity_ViewBinding(final UserNickActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
        target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.etDevicePassword = Utils.findRequiredViewAsType(source, R.id.et_device_password, "field 'etDevicePassword'", EditText.class);
        // The clear icon is both a field and a click target, so it is looked up once as a View,
        // cast, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onClear'");
        target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        // Save is routed to onClick, which checks the text before calling the presenter.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The remaining lookups are plain fields with no listeners attached.
        target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
        target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserNickActivity target = this.target;
        // target is cleared on the next line, so any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackIv = null;
        target.titleTv = null;
        target.etDevicePassword = null;
        target.pswCanel = null;
        target.btnSave = null;
        target.idTvLoadingDialogText = null;
        target.loadingDataLayout = null;
        target.tvName = null;

        // Detaching the listeners removes the references from these views to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
