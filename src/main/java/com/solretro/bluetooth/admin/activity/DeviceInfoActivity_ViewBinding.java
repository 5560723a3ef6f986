/*
 * Connects DeviceInfoActivity to its layout. The constructor looks up each required view by id,
 * casts it and writes it straight into the activity's package-private fields, then attaches
 * debouncing click listeners that call onClick, onMod, onOpen and onDele. The views that carry
 * listeners are kept, so unbind can detach those listeners and drop every view reference held by
 * the activity. Binding needs the activity's content view to be set already, and unbind may run
 * only once.
 */
package com.solretro.bluetooth.admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private DeviceInfoActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove them. The delete view has no
     * activity field, so this is its only reference.
     */
    private View viewTitleBack;
    private View viewBtnMod;
    private View viewBtnOpen;
    private View viewDelete;

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method in its
        // message. The same view serves as both the field value and the click source.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
        target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
        viewTitleBack = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
        target.relLimitTime = Utils.findRequiredViewAsType(source, R.id.rel_limit_time, "field 'relLimitTime'", RelativeLayout.class);
        target.tvHex = Utils.findRequiredViewAsType(source, R.id.tv_hex, "field 'tvHex'", TextView.class);
        target.relHex = Utils.findRequiredViewAsType(source, R.id.rel_hex, "field 'relHex'", RelativeLayout.class);
        target.tvLockName = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tvLockName'", TextView.class);
        target.etLockPos = Utils.findRequiredViewAsType(source, R.id.et_lock_pos, "field 'etLockPos'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_mod, "field 'btnMod' and method 'onMod'");
        target.btnMod = Utils.castView(view, R.id.btn_mod, "field 'btnMod'", Button.class);
        viewBtnMod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMod();
            }
        });
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
        target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onOpen'");
        target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
        viewBtnOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpen();
            }
        });
        // Only a click handler is bound here, because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.delete, "method 'onDele'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDele();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references; any later use of these fields in the
        // activity would throw NullPointerException.
        target.titleBackIv = null;
        target.titleTv = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvType = null;
        target.tvLimitTime = null;
        target.relLimitTime = null;
        target.tvHex = null;
        target.relHex = null;
        target.tvLockName = null;
        target.etLockPos = null;
        target.btnMod = null;
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;
        target.idTvLoadingDialogText = null;
        target.loadingDataLayout = null;
        target.btnOpen = null;

        // Listeners are removed before the stored views are dropped, because each listener
        // captures target.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewBtnMod.setOnClickListener(null);
        viewBtnMod = null;
        viewBtnOpen.setOnClickListener(null);
        viewBtnOpen = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
