/*
 * Binds GestureActivity's views in the ButterKnife manner: the constructor finds each view under
 * the root and assigns it to the activity's fields. The back arrow calls onBack, and both text
 * rows call the shared onClick(View). unbind clears those fields and the three listeners once, and
 * throws on a repeat call.
 */
package com.solretro.bluetooth.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.widget.SwitchButton;

public class GestureActivity_ViewBinding implements Unbinder {
  private GestureActivity target;

  private View viewTitleBackIv;

  private View viewTvRepare;

  private View viewTvDelete;

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target) {
    // Binding against the decor view requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureActivity_ViewBinding(final GestureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repare, "field 'tvRepare' and method 'onClick'");
    target.tvRepare = Utils.castView(view, R.id.tv_repare, "field 'tvRepare'", TextView.class);
    viewTvRepare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets onClick tell the change and delete rows apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switch gets no click listener here; its toggle handling is attached in the activity's
    // initData, so it is bound only as a field.
    target.swCheck = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'swCheck'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureActivity target = this.target;
    // Target is nulled before the fields, so a second unbind hits this check instead of clearing
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvRepare = null;
    target.tvDelete = null;
    target.swCheck = null;

    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewTvRepare.setOnClickListener(null);
    viewTvRepare = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
