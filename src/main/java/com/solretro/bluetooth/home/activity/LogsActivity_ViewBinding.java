/*
 * Binds LogsActivity's views with ButterKnife. The constructor finds each view id under a root
 * view, stores the views in the activity's fields, and attaches debouncing click listeners for the
 * back icon (onBack) and lin_clear (onClear). Those two views are kept so unbind can null the
 * fields, detach the listeners, and throw IllegalStateException if it is called again.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogsActivity_ViewBinding implements Unbinder {
  private LogsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener; the next field does the same for
   * lin_clear.
   */
  private View view2131624435;

  private View view2131624153;

  @UiThread
  public LogsActivity_ViewBinding(LogsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogsActivity_ViewBinding(final LogsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.linGroup = Utils.findRequiredViewAsType(source, R.id.lin_group, "field 'linGroup'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    // lin_clear has no field in the activity, only the onClear handler, so it is not cast.
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'onClear'");
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogsActivity target = this.target;
    // target is nulled first so that a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.linGroup = null;
    target.swipeLayout = null;

    // Detaching the listeners releases their reference to the old activity.
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
  }
}
