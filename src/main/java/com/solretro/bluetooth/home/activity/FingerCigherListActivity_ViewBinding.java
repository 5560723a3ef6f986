/*
 * Connects a FingerCigherListActivity to its layout by finding each required view by id, casting
 * it and storing it in the activity's fields. The back arrow calls onBack, and both the lin_add
 * and lin_bottom rows call the same onClick, passing the clicked view. The constructors must run
 * on the UI thread after the content view is set, before the activity's initData uses these
 * fields. unbind releases fields and listeners, and a second call throws.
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

public class FingerCigherListActivity_ViewBinding implements Unbinder {
  private FingerCigherListActivity target;

  private View viewTitleBackIv;

  private View viewLinAdd;

  /**
   * Kept alongside viewLinAdd because both rows carry listeners that unbind must detach.
   */
  private View viewLinBottom;

  @UiThread
  public FingerCigherListActivity_ViewBinding(FingerCigherListActivity target) {
    // Takes the decor view as the root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerCigherListActivity_ViewBinding(final FingerCigherListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only shapes the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // Debounced, so a double tap on the arrow runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Cast to SwipeMenuRecyclerView, so the layout's recy view must be of that type or the lookup
    // throws.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'linAdd' and method 'onClick'");
    target.linAdd = Utils.castView(view, R.id.lin_add, "field 'linAdd'", LinearLayout.class);
    viewLinAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, but onClick treats both rows the same way.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bottom, "field 'linBottom' and method 'onClick'");
    target.linBottom = Utils.castView(view, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    viewLinBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // The activity sets its refresh listener on this view in initData, which is why it must be
    // bound here first.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    // The adapter's empty-state layout is inflated against rootRel.
    target.rootRel = Utils.findRequiredViewAsType(source, R.id.root_rel, "field 'rootRel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerCigherListActivity target = this.target;
    // The target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.linAdd = null;
    target.linBottom = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.swipeLayout = null;
    target.rootRel = null;

    // The row views are reached through the references kept here, since the activity fields for
    // them were cleared above.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinAdd.setOnClickListener(null);
    viewLinAdd = null;
    viewLinBottom.setOnClickListener(null);
    viewLinBottom = null;
  }
}
