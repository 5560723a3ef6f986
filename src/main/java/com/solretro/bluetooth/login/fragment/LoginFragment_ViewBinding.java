/*
 * Binds LoginFragment to its layout: the constructor finds the login button and both text fields
 * in the given root view, assigns them to the fragment, and attaches debounced listeners so the
 * button calls onClick and the forgot-password text calls onFindPwd. unbind undoes this once, and
 * it throws if called again.
 */
package com.solretro.bluetooth.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnLoginView;

  private View tvFindpwdView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    // This view is looked up only to attach a listener; no fragment field receives it, so unbind
    // clears only the listener and the held view.
    view = Utils.findRequiredView(source, R.id.tv_findpwd, "method 'onFindPwd'");
    tvFindpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.etLoginName = null;
    target.etLoginPassword = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvFindpwdView.setOnClickListener(null);
    tvFindpwdView = null;
  }
}
