/*
 * Connects AdminPswActivity to its layout: the constructor looks up every annotated view under the
 * root, assigns it to the activity's fields, and hooks the back arrow, clear icon and save button
 * to onBack, onCanel and onClick. Each clickable view is also kept in a private field here, so
 * that unbind can detach its listener after clearing the activity's fields. unbind works once and
 * throws if it is called again.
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

public class AdminPswActivity_ViewBinding implements Unbinder {
  private AdminPswActivity target;

  private View viewTitleBackIv;

  private View viewPswCanel;

  private View viewBtnSave;

  @UiThread
  public AdminPswActivity_ViewBinding(AdminPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminPswActivity_ViewBinding(final AdminPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView stops binding with this description if the id is absent from the layout, so
    // the layout must hold every id bound below.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etDevicePassword = Utils.findRequiredViewAsType(source, R.id.et_device_password, "field 'etDevicePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onCanel'");
    target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
    viewPswCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // ButterKnife's debouncing listener lets one click through and drops others until the frame
    // after it, so two clicks delivered together reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminPswActivity target = this.target;
    // Clearing target before the fields makes this null check the guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.etDevicePassword = null;
    target.pswCanel = null;
    target.btnSave = null;
    target.tvName = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewPswCanel.setOnClickListener(null);
    viewPswCanel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
