/*
 * Butterknife binding for AddRfActivity. The constructor finds each annotated view in the source
 * tree, writes it into the activity's fields and attaches click listeners that call onClick and
 * onAdd. unbind reverses this by nulling those fields and removing the listeners. unbind can run
 * only once per binding, because it clears target and throws on a second call.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class AddRfActivity_ViewBinding implements Unbinder {
  private AddRfActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View viewTitleBack;

  private View viewAdd;

  @UiThread
  public AddRfActivity_ViewBinding(AddRfActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRfActivity_ViewBinding(final AddRfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBack = view;
    // The debounced listener suppresses rapid repeat taps, so a burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAdd'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
    target.imgRegistrationSuccess = Utils.findRequiredViewAsType(source, R.id.img_registration_success, "field 'imgRegistrationSuccess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRfActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.tvDes = null;
    target.imgFinger = null;
    target.imgRegistrationSuccess = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
