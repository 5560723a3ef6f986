/*
 * Binds AdminFragment's five view fields and two click handlers from an inflated view tree, and
 * unbind reverses all of it. The two views that receive clicks are kept in fields so that unbind
 * can detach their listeners.
 */
package com.solretro.bluetooth.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  private View addNewView;
  private View relTopView;

  @UiThread
  public AdminFragment_ViewBinding(final AdminFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups throw an exception when the layout lacks the id, so every id used
    // here must stay in fragment_admin.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new, "field 'tvAddNew' and method 'onAddNew'");
    target.tvAddNew = Utils.castView(view, R.id.tv_add_new, "field 'tvAddNew'", TextView.class);
    addNewView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onAddNew once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNew();
      }
    });
    target.relaNoDate = Utils.findRequiredViewAsType(source, R.id.rela_noDate, "field 'relaNoDate'", RelativeLayout.class);
    target.linNodate = Utils.findRequiredViewAsType(source, R.id.lin_nodate, "field 'linNodate'", LinearLayout.class);
    target.tvEleNum = Utils.findRequiredViewAsType(source, R.id.tv_ele_num, "field 'tvEleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_top, "method 'onRelTop'");
    relTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminFragment target = this.target;
    // A second unbind throws instead of running again, because the first unbind sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.tvAddNew = null;
    target.relaNoDate = null;
    target.linNodate = null;
    target.tvEleNum = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the fragment.
    addNewView.setOnClickListener(null);
    addNewView = null;
    relTopView.setOnClickListener(null);
    relTopView = null;
  }
}
