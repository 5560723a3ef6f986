/*
 * Connects RegisterActivity's annotated fields and click handlers to its layout. The constructor
 * finds each view by id under the source view, stores it in the matching field of the target, and
 * attaches debouncing listeners that call back, onReg and onRegAnain. unbind reverses this by
 * clearing the fields and detaching the listeners, and it may run only once per instance.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Views that received click listeners, kept so that unbind can remove those listeners.
   */
  private View view2131624435;

  private View view2131624216;

  private View view2131624213;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, naming the field and
    // method that needed it; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'back'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131624435 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views with no click handler need only the typed lookup.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onReg'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_again, "field 'regAgain' and method 'onRegAnain'");
    target.regAgain = Utils.castView(view, R.id.reg_again, "field 'regAgain'", TextView.class);
    view2131624213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegAnain();
      }
    });
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.linRegisterCode = Utils.findRequiredViewAsType(source, R.id.lin_register_code, "field 'linRegisterCode'", LinearLayout.class);
    target.linRegisterPassword = Utils.findRequiredViewAsType(source, R.id.lin_register_password, "field 'linRegisterPassword'", LinearLayout.class);
    target.pswCanel = Utils.findRequiredViewAsType(source, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views that have already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvPhone = null;
    target.btnReg = null;
    target.regAgain = null;
    target.etRegisterCode = null;
    target.etRegisterPassword = null;
    target.linRegisterCode = null;
    target.linRegisterPassword = null;
    target.pswCanel = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
  }
}
