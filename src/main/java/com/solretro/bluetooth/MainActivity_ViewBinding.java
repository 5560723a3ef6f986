/*
 * Connects MainActivity's annotated fields and its back-icon handler to views in a given root,
 * which is the window's decor view by default. Each lookup fails with an error naming the field if
 * the id is missing or the view has the wrong type. Unbinding nulls those fields and detaches the
 * click listener.
 */
package com.solretro.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.solretro.bluetooth.widget.MaiViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View titleBackView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MaiViewPager.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onfinish'");
    titleBackView = view;
    // The debouncing listener forwards a click to onfinish, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onfinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding a second time throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.bottomNavigationBar = null;
    target.titleTv = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    // The listener is removed so the view no longer holds a reference back to the activity through
    // the click handler.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
