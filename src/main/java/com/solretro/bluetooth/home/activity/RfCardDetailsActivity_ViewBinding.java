/*
 * Binds the title bar of an RfCardDetailsActivity to its fields and sends clicks on the back image
 * to the activity's onClick. The constructor finds each view by id in the given root and throws if
 * a view is missing or has the wrong type. unbind undoes this by clearing the fields and the
 * listener, and it works only once.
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

public class RfCardDetailsActivity_ViewBinding implements Unbinder {
  private RfCardDetailsActivity target;

  private View viewTitleBack;

  @UiThread
  public RfCardDetailsActivity_ViewBinding(RfCardDetailsActivity target) {
    // With no root given, the search runs over the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfCardDetailsActivity_ViewBinding(final RfCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    // The view is kept so that unbind can detach its listener after the field is cleared.
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RfCardDetailsActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
