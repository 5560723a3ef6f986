/*
 * Wires the views of the add-device screen into fields of AddDeviceActivity and routes their
 * clicks to its handler methods, then undoes that wiring on request. The two-argument constructor
 * looks up each view by resource id under a root view, casts it to the widget type the field
 * expects and assigns it to the activity. For each clickable view it keeps a private reference and
 * installs a debouncing listener that calls the matching handler. unbind is meant to run once,
 * after construction: it clears the activity's fields, detaches every listener it installed and
 * drops its own references, and a second call throws.
 */
package com.solretro.bluetooth.admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Set only between construction and unbind; unbind uses a null value here to detect a repeated
 * call.
 */
public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    /**
     * Every view that received a click listener is kept here as well, so unbind can detach
     * listeners after the activity's own fields are cleared.
     */
    private View titleBackIvView;
    private View tvAddView;
    private View nameCanelView;
    private View posCanelView;
    private View pswCanelView;
    private View linBottomView;
    /**
     * Only reference to this view, because the activity has no field for it; the binding only
     * attaches its click handler.
     */
    private View linChangeLockTypeView;

    /**
     * Searches the window's decor view, so the activity's layout must already be attached or the
     * required-view lookups fail.
     */
    @UiThread
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the id is missing or
        // has the wrong type; it names both the field and the handler that depend on the view.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
        target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
        titleBackIvView = view;
        // The debouncing listener ignores a click that arrives while a previous one is still
        // pending, so a quick double tap runs onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvLockType = Utils.findRequiredViewAsType(source, R.id.tv_lock_type, "field 'tvLockType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.etDevicePos = Utils.findRequiredViewAsType(source, R.id.et_device_pos, "field 'etDevicePos'", EditText.class);
        target.etAdminPsw = Utils.findRequiredViewAsType(source, R.id.et_admin_psw, "field 'etAdminPsw'", EditText.class);
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
        target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
        // The three clear icons all call oncanel and pass the clicked view, so the handler must
        // tell them apart by the view's id.
        view = Utils.findRequiredView(source, R.id.name_canel, "field 'nameCanel' and method 'oncanel'");
        target.nameCanel = Utils.castView(view, R.id.name_canel, "field 'nameCanel'", ImageView.class);
        nameCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncanel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pos_canel, "field 'posCanel' and method 'oncanel'");
        target.posCanel = Utils.castView(view, R.id.pos_canel, "field 'posCanel'", ImageView.class);
        posCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncanel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'oncanel'");
        target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
        pswCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncanel(p0);
            }
        });
        target.linDySnap = Utils.findRequiredViewAsType(source, R.id.lin_dy_snap, "field 'linDySnap'", LinearLayout.class);
        target.linBlue = Utils.findRequiredViewAsType(source, R.id.lin_blue, "field 'linBlue'", LinearLayout.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_bottom, "field 'linBottom' and method 'onSearch'");
        target.linBottom = Utils.castView(view, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        linBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        // Looked up without a cast because only a click handler, not a field, needs this view.
        linChangeLockTypeView = Utils.findRequiredView(source, R.id.lin_change_lock_type, "method 'onNext'");
        linChangeLockTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared before anything else, so a second unbind finds null and
        // throws instead of nulling fields again.
        AddDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views after unbinding; code that
        // reads these fields after that point gets null.
        target.titleBackIv = null;
        target.titleTv = null;
        target.tvLockType = null;
        target.tvAdd = null;
        target.etDevicePos = null;
        target.etAdminPsw = null;
        target.etDeviceName = null;
        target.loadingDataLayout = null;
        target.nameCanel = null;
        target.posCanel = null;
        target.pswCanel = null;
        target.linDySnap = null;
        target.linBlue = null;
        target.recy = null;
        target.idTvLoadingDialogText = null;
        target.linBottom = null;

        // Each anonymous listener captures the activity, so a listener left on a view would keep
        // the activity reachable through that view.
        titleBackIvView.setOnClickListener(null);
        titleBackIvView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        nameCanelView.setOnClickListener(null);
        nameCanelView = null;
        posCanelView.setOnClickListener(null);
        posCanelView = null;
        pswCanelView.setOnClickListener(null);
        pswCanelView = null;
        linBottomView.setOnClickListener(null);
        linBottomView = null;
        linChangeLockTypeView.setOnClickListener(null);
        linChangeLockTypeView = null;
    }
}
