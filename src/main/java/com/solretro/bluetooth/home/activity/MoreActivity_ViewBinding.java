/*
 * Wires MoreActivity's views. Each required view is looked up under the source view (the window's
 * decor view by default), cast, and stored in the activity's fields. The back and clear views get
 * debouncing click listeners that call onBack and onClear. unbind reverses this once, nulling the
 * fields and detaching both listeners.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. A second unbind finds it null and throws.
   */
  private MoreActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewTitleBack;

  private View viewLinClear;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description text names both
    // for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeMenuRecyclerView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.linGroup = Utils.findRequiredViewAsType(source, R.id.lin_group, "field 'linGroup'", LinearLayout.class);
    target.tvMoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_more_left, "field 'tvMoreLeft'", TextView.class);
    // lin_clear has no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'onClear'");
    viewLinClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.swipeLayout = null;
    target.linGroup = null;
    target.tvMoreLeft = null;

    // Detaching the listeners leaves the views with no reference to the released activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLinClear.setOnClickListener(null);
    viewLinClear = null;
  }
}
