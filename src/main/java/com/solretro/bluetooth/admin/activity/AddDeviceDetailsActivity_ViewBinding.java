/*
 * Connects the views of the device-details screen to fields of AddDeviceDetailsActivity and sends
 * their clicks to its handlers. The constructor finds each view by id under a root view, casts it
 * to the type of the target field, and for the six clickable views stores a private reference and
 * sets a debouncing click listener. unbind reverses this once: it clears the activity's fields,
 * removes those listeners and drops the references. A second unbind call throws, because the
 * target is cleared first.
 */
package com.solretro.bluetooth.admin.activity;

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

public class AddDeviceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until unbind; its null value is how a repeated unbind is
     * detected.
     */
    private AddDeviceDetailsActivity target;

    /**
     * Kept apart from the activity's fields so listeners can still be removed after those fields
     * are set to null.
     */
    private View titleBackIvView;
    private View pswCanelView;
    private View pswHintView;
    private View btnSaveView;
    private View nameCanelView;
    private View posCanelView;

    /**
     * Uses the window's decor view as search root; the layout must already be set on the activity
     * or the required lookups fail.
     */
    @UiThread
    public AddDeviceDetailsActivity_ViewBinding(AddDeviceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceDetailsActivity_ViewBinding(final AddDeviceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The message text appears only in the exception raised when this id is absent or is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
        target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
        titleBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.etDevicePassword = Utils.findRequiredViewAsType(source, R.id.et_device_password, "field 'etDevicePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onCanel'");
        target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
        pswCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCanel();
            }
        });
        // Clicking the eye icon runs onHint, which flips whether the password field shows its
        // text.
        view = Utils.findRequiredView(source, R.id.psw_hint, "field 'pswHint' and method 'onHint'");
        target.pswHint = Utils.castView(view, R.id.psw_hint, "field 'pswHint'", ImageView.class);
        pswHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHint();
            }
        });
        // Bound as a field only; no click handler is attached to this button here.
        target.btnDele = Utils.findRequiredViewAsType(source, R.id.btn_dele, "field 'btnDele'", Button.class);
        // Clicks here run onSave, which passes the edited device to the presenter; the debouncing
        // listener ignores a second click that arrives while the first is still pending.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
        target.etDevicePos = Utils.findRequiredViewAsType(source, R.id.et_device_pos, "field 'etDevicePos'", EditText.class);
        // Both clear icons call onClear with the clicked view, which picks the field to empty by
        // comparing its id.
        view = Utils.findRequiredView(source, R.id.name_canel, "field 'nameCanel' and method 'onClear'");
        target.nameCanel = Utils.castView(view, R.id.name_canel, "field 'nameCanel'", ImageView.class);
        nameCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pos_canel, "field 'posCanel' and method 'onClear'");
        target.posCanel = Utils.castView(view, R.id.pos_canel, "field 'posCanel'", ImageView.class);
        posCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
        target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and nulled before any other work, so calling unbind twice fails at
        // the check instead of repeating it.
        AddDeviceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null; code reading them after unbinding gets
        // null.
        target.titleBackIv = null;
        target.titleTv = null;
        target.etDevicePassword = null;
        target.pswCanel = null;
        target.pswHint = null;
        target.btnDele = null;
        target.btnSave = null;
        target.etDeviceName = null;
        target.etDevicePos = null;
        target.nameCanel = null;
        target.posCanel = null;
        target.idTvLoadingDialogText = null;
        target.loadingDataLayout = null;

        // The anonymous listeners capture the activity, so removing them keeps the views from
        // holding it after unbinding.
        titleBackIvView.setOnClickListener(null);
        titleBackIvView = null;
        pswCanelView.setOnClickListener(null);
        pswCanelView = null;
        pswHintView.setOnClickListener(null);
        pswHintView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        nameCanelView.setOnClickListener(null);
        nameCanelView = null;
        posCanelView.setOnClickListener(null);
        posCanelView = null;
    }
}
