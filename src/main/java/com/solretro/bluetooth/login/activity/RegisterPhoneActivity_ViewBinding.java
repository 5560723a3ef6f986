/*
 * Connects RegisterPhoneActivity to its layout. The constructor looks up each bound view by id,
 * casts it into the target's field, and wires debounced click listeners for back, onNextReg,
 * onEditClear and onClick. Two of the clickable views, reg_canel and tv_net, have no field in the
 * activity and are kept only here so their listeners can be detached. unbind clears all seven
 * fields and four listeners and must be called at most once.
 */
package com.solretro.bluetooth.login.activity;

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

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private RegisterPhoneActivity target;

  private View view2131624435;

  private View view2131624216;

  private View view2131624294;

  private View view2131624291;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
    // Binds against the decor view, which is the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPhoneActivity_ViewBinding(final RegisterPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports the quoted field and method names if the id is not in the layout;
    // castView verifies that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'back'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The phone input has no click handler, so the typed lookup is enough.
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onNextReg'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextReg();
      }
    });
    target.linRegisterName = Utils.findRequiredViewAsType(source, R.id.lin_register_name, "field 'linRegisterName'", LinearLayout.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // Looked up without a cast, since the handler only needs a View to attach the listener to.
    view = Utils.findRequiredView(source, R.id.reg_canel, "method 'onEditClear'");
    view2131624294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net, "method 'onClick'");
    view2131624291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    // A second unbind would find the target already cleared, so it fails at once instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.etRegisterName = null;
    target.btnReg = null;
    target.linRegisterName = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624294.setOnClickListener(null);
    view2131624294 = null;
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
  }
}
