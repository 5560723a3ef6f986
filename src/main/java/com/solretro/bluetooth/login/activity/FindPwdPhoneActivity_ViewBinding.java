/*
 * Connects FindPwdPhoneActivity to its layout. It looks up each view by id, casts it to the
 * field's type and assigns it to the activity's field. It attaches debounced click listeners that
 * call back, onNext and onClearEt. unbind reverses this by nulling the fields and removing the
 * listeners, and it throws if it is called a second time.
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

public class FindPwdPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this doubles as the already-unbound marker.
   */
  private FindPwdPhoneActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View view2131624435;

  private View view2131624290;

  private View view2131624289;

  @UiThread
  public FindPwdPhoneActivity_ViewBinding(FindPwdPhoneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdPhoneActivity_ViewBinding(final FindPwdPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that findRequiredView raises when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'back'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131624435 = view;
    // The debouncing listener filters rapid repeat taps before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etFindName = Utils.findRequiredViewAsType(source, R.id.et_find_name, "field 'etFindName'", EditText.class);
    target.linFindName = Utils.findRequiredViewAsType(source, R.id.lin_find_name, "field 'linFindName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btnFind' and method 'onNext'");
    target.btnFind = Utils.castView(view, R.id.btn_find, "field 'btnFind'", Button.class);
    view2131624290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // find_canel has no field on the activity. Only its click listener is bound, and its view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.find_canel, "method 'onClearEt'");
    view2131624289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearEt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdPhoneActivity target = this.target;
    // A second unbind call fails here instead of dereferencing listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.etFindName = null;
    target.linFindName = null;
    target.btnFind = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    // Listeners are removed after the fields are nulled, using the views stored during binding.
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624290.setOnClickListener(null);
    view2131624290 = null;
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
  }
}
