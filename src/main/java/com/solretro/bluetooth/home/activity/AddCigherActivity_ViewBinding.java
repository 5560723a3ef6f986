/*
 * Binds AddCigherActivity's views through ButterKnife. The constructor finds each required view
 * under a root and casts it into the activity's fields. It also wires the back icon to onClick and
 * the add button to onAdd. unbind clears those seven fields and both listeners.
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

public class AddCigherActivity_ViewBinding implements Unbinder {
  private AddCigherActivity target;

  private View viewTitleBackIv;

  private View viewTvAdd;

  @UiThread
  public AddCigherActivity_ViewBinding(AddCigherActivity target) {
    // Uses the decor view as the root, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCigherActivity_ViewBinding(final AddCigherActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException. The message quotes the field and method names
    // given in this string.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAdd'");
    // tv_add is cast to Button to match the activity field. A layout that uses another view type
    // under this id fails at this cast.
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
    viewTvAdd = view;
    // Debounced, so a quick double tap calls onAdd once rather than starting two bind attempts.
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
    AddCigherActivity target = this.target;
    // A second unbind finds target null and throws. Setting target to null first is what makes
    // this check work.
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
