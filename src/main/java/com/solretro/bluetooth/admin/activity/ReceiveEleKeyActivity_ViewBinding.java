/*
 * Binds ReceiveEleKeyActivity's views and click handlers from its layout and releases them later.
 * The constructor looks up each required view by id and assigns it to the activity's field. It
 * wires the back arrow to onClick and the clear row to onClear through debouncing listeners.
 * unbind clears those fields and listeners and may run only once.
 */
package com.solretro.bluetooth.admin.activity;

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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReceiveEleKeyActivity_ViewBinding implements Unbinder {
  private ReceiveEleKeyActivity target;

  private View titleBackIvView;

  private View linClearView;

  @UiThread
  public ReceiveEleKeyActivity_ViewBinding(ReceiveEleKeyActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveEleKeyActivity_ViewBinding(final ReceiveEleKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onClick'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeMenuRecyclerView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.linNodate = Utils.findRequiredViewAsType(source, R.id.lin_nodate, "field 'linNodate'", LinearLayout.class);
    // lin_clear has no field in the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'onClear'");
    linClearView = view;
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
    ReceiveEleKeyActivity target = this.target;
    // A second unbind throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.linNodate = null;

    // Removing the listeners drops their references to the activity.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    linClearView.setOnClickListener(null);
    linClearView = null;
  }
}
