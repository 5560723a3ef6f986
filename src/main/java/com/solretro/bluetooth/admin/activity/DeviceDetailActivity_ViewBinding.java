/*
 * Connects DeviceDetailActivity's annotated fields and click handlers to the views in its layout.
 * The constructor finds each view by id under the given root and stores it in the activity's
 * field. For each clickable view it also adds a debouncing click listener that calls the matching
 * handler, and the three clear icons all route to onCancel. The clickable views are also kept
 * here, so that unbind can detach their listeners and null every field.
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

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which marks the binding as cleared.
   */
  private DeviceDetailActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View viewTitleBackIv;

  private View viewPswHint;

  private View viewBtnDele;

  private View viewBtnSave;

  private View viewPswCanel;

  private View viewNameCanel;

  private View viewPosCanel;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method names when the id is absent, so a
    // layout that lacks any of these ids stops binding at that view.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks after the first. This keeps a double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etDevicePassword = Utils.findRequiredViewAsType(source, R.id.et_device_password, "field 'etDevicePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onCancel'");
    target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
    viewPswCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onCancel gets the clicked view so it can tell the three clear icons apart by id.
        target.onCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psw_hint, "field 'pswHint' and method 'onHint'");
    target.pswHint = Utils.castView(view, R.id.psw_hint, "field 'pswHint'", ImageView.class);
    viewPswHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dele, "field 'btnDele' and method 'onDelete'");
    target.btnDele = Utils.castView(view, R.id.btn_dele, "field 'btnDele'", Button.class);
    viewBtnDele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_canel, "field 'nameCanel' and method 'onCancel'");
    target.nameCanel = Utils.castView(view, R.id.name_canel, "field 'nameCanel'", ImageView.class);
    viewNameCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    target.etDevicePos = Utils.findRequiredViewAsType(source, R.id.et_device_pos, "field 'etDevicePos'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pos_canel, "field 'posCanel' and method 'onCancel'");
    target.posCanel = Utils.castView(view, R.id.pos_canel, "field 'posCanel'", ImageView.class);
    viewPosCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.etDevicePassword = null;
    target.pswCanel = null;
    target.pswHint = null;
    target.btnDele = null;
    target.btnSave = null;
    target.etDeviceName = null;
    target.nameCanel = null;
    target.etDevicePos = null;
    target.posCanel = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // click classes.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewPswHint.setOnClickListener(null);
    viewPswHint = null;
    viewBtnDele.setOnClickListener(null);
    viewBtnDele = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewPswCanel.setOnClickListener(null);
    viewPswCanel = null;
    viewNameCanel.setOnClickListener(null);
    viewNameCanel = null;
    viewPosCanel.setOnClickListener(null);
    viewPosCanel = null;
  }
}
