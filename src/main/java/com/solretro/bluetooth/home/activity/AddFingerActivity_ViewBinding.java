/*
 * Binds AddFingerActivity's views and its two click handlers, and releases them in unbind. The
 * back icon and the add button are both activity fields and click targets. Their views are also
 * kept here, so their listeners can be removed later.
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

public class AddFingerActivity_ViewBinding implements Unbinder {
  private AddFingerActivity target;

  private View viewTitleBackIv;

  private View viewTvAdd;

  @UiThread
  public AddFingerActivity_ViewBinding(AddFingerActivity target) {
    // The decor view is the search root, so this constructor needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFingerActivity_ViewBinding(final AddFingerActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and castView throws if the view found is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // A tap on the back icon calls onClick, which closes the screen. Debouncing drops clicks that
    // arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
    target.imgRegistrationSuccess = Utils.findRequiredViewAsType(source, R.id.img_registration_success, "field 'imgRegistrationSuccess'", ImageView.class);
    // tv_add must be a Button, not just a TextView, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAdd'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFingerActivity target = this.target;
    // A second unbind throws. Fields are cleared first, then the listeners that capture the
    // activity are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.imgFinger = null;
    target.imgRegistrationSuccess = null;
    target.tvAdd = null;

    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
