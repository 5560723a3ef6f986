/*
 * Binds a CigherDetailsActivity's back button, title and two text views from its window, and
 * routes back-button taps to onClick. unbind clears those four fields and the listener, and throws
 * if it was already called.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class CigherDetailsActivity_ViewBinding implements Unbinder {
  private CigherDetailsActivity target;

  /**
   * The only handle unbind uses to detach the back listener once the activity's field is cleared.
   */
  private View viewTitleBackIv;

  @UiThread
  public CigherDetailsActivity_ViewBinding(CigherDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CigherDetailsActivity_ViewBinding(final CigherDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_back_iv is absent; the message names the field and the onClick method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // Debounced, so rapid repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CigherDetailsActivity target = this.target;
    // Guards against a second unbind after the target reference was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvName = null;
    target.tvNum = null;

    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
  }
}
