/*
 * Assigns MiniActivity's four annotated views from a root view, which is the window's decor view
 * when only the activity is passed. Each lookup fails with a message naming the field if the id is
 * absent or the view has a different type. Unbinding nulls all four fields.
 */
package com.solretro.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiniActivity_ViewBinding implements Unbinder {
  private MiniActivity target;

  @UiThread
  public MiniActivity_ViewBinding(MiniActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniActivity_ViewBinding(MiniActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.btnPsw = Utils.findRequiredViewAsType(source, R.id.btn_psw, "field 'btnPsw'", TextView.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.etPsw = null;
    target.btnPsw = null;
    target.tvPsw = null;
  }
}
