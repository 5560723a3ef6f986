/*
 * Binds RegisterFragment to its layout: the constructor assigns the three input fields, the code
 * button and the register button to the fragment, and gives both buttons debounced listeners that
 * call onValid and onRegister. unbind clears all five fields and both listeners once, and a second
 * call throws because target is already null.
 */
package com.solretro.bluetooth.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View btnRegisterView;

  private View btnVerView;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the root or the view has the wrong
    // type; the quoted text names the field in that error.
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", EditText.class);
    target.etUserVerificate = Utils.findRequiredViewAsType(source, R.id.et_user_verificate, "field 'etUserVerificate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ver, "field 'btnVer' and method 'onValid'");
    target.btnVer = Utils.castView(view, R.id.btn_ver, "field 'btnVer'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the fragment field is cleared.
    btnVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A null target marks an earlier unbind, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.etUserPassword = null;
    target.etUserVerificate = null;
    target.btnVer = null;
    target.btnRegister = null;

    // The anonymous listeners hold the fragment, so removing them drops the views' reference to
    // it.
    btnVerView.setOnClickListener(null);
    btnVerView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
