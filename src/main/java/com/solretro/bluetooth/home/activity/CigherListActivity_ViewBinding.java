/*
 * Binds the CigherListActivity's nine views from its window and routes back-button taps to onBack
 * and add-button taps to onClick. unbind nulls all nine fields, detaches both listeners and throws
 * if the bindings were already cleared. Lookups search the decor view, so the content view must be
 * set before construction.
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

public class CigherListActivity_ViewBinding implements Unbinder {
  private CigherListActivity target;

  private View viewTitleBackIv;

  /**
   * lin_add is also a field on the activity; it is kept here as well so its listener can be
   * removed after that field is nulled.
   */
  private View viewLinAdd;

  @UiThread
  public CigherListActivity_ViewBinding(CigherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CigherListActivity_ViewBinding(final CigherListActivity target, View source) {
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
    // The recy view in the layout must be a SwipeMenuRecyclerView, or the typed lookup throws.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeMenuRecyclerView.class);
    // One lookup serves both the linAdd field and the click listener, and the description names
    // both uses in its error message.
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'linAdd' and method 'onClick'");
    target.linAdd = Utils.castView(view, R.id.lin_add, "field 'linAdd'", LinearLayout.class);
    viewLinAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes the view as its parameter, so the debounced click passes the tapped view
        // along.
        target.onClick(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // swipeLayout must be a SmartRefreshLayout in the layout, since initData registers the refresh
    // listener on it.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.rootRel = Utils.findRequiredViewAsType(source, R.id.root_rel, "field 'rootRel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CigherListActivity target = this.target;
    // A second unbind throws rather than running on cleared state.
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

    // Both listeners are detached through the retained views, because the activity's own fields
    // are already null at this point.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinAdd.setOnClickListener(null);
    viewLinAdd = null;
  }
}
