/*
 * Connects FindpwdActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id and assigns it to the activity field. For the four
 * clickable views it also keeps a reference and installs a debouncing listener that calls back
 * into the activity. unbind reverses this by nulling the activity's fields and removing those
 * listeners, and it can succeed only once per binding.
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

public class FindpwdActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private FindpwdActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View titleBackView;
  private View btnRegView;
  private View regAgainView;
  private View pswCanelView;

  @UiThread
  public FindpwdActivity_ViewBinding(FindpwdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindpwdActivity_ViewBinding(final FindpwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error reported when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'back'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onReg'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReg();
      }
    });
    // The countdown label is also clickable; its clicks go to onRegAnain, which restarts the
    // countdown.
    view = Utils.findRequiredView(source, R.id.reg_again, "field 'regAgain' and method 'onRegAnain'");
    target.regAgain = Utils.castView(view, R.id.reg_again, "field 'regAgain'", TextView.class);
    regAgainView = view;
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
    view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onClear'");
    target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
    pswCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindpwdActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of touching
    // state that is already cleared.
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

    // Removing the listeners drops the references the views hold to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    regAgainView.setOnClickListener(null);
    regAgainView = null;
    pswCanelView.setOnClickListener(null);
    pswCanelView = null;
  }
}
