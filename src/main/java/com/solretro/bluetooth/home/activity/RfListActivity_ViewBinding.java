/*
 * Binds RfListActivity's views to its fields and routes clicks. The back image calls onBack, and
 * both the add layout and the bottom layout call onClick with the clicked view. Each lookup by id
 * in the root throws with the description text if the view is missing or has the wrong type. The
 * three clickable views are kept so that unbind can remove their listeners. unbind also clears
 * every bound field and throws if it is called twice.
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

public class RfListActivity_ViewBinding implements Unbinder {
  private RfListActivity target;

  private View viewTitleBack;

  private View viewLinAdd;

  private View viewLinBottom;

  @UiThread
  public RfListActivity_ViewBinding(RfListActivity target) {
    // With no root given, the search runs over the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfListActivity_ViewBinding(final RfListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    // Kept only so that unbind can detach this listener.
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'linAdd' and method 'onClick'");
    target.linAdd = Utils.castView(view, R.id.lin_add, "field 'linAdd'", LinearLayout.class);
    viewLinAdd = view;
    // The add layout and the bottom layout forward to the same onClick, so the activity starts an
    // add from either one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bottom, "field 'linBottom' and method 'onClick'");
    target.linBottom = Utils.castView(view, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    viewLinBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // swipeLayout must be a SmartRefreshLayout, and recy above must be a SwipeMenuRecyclerView;
    // otherwise the typed lookup throws.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.rootRel = Utils.findRequiredViewAsType(source, R.id.root_rel, "field 'rootRel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RfListActivity target = this.target;
    // target is set to null on the first call, so any later unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.linAdd = null;
    target.linBottom = null;
    target.tvTitle = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.swipeLayout = null;
    target.rootRel = null;

    // Listeners are removed from the kept views and those references are dropped, so the binding
    // holds no views afterwards.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLinAdd.setOnClickListener(null);
    viewLinAdd = null;
    viewLinBottom.setOnClickListener(null);
    viewLinBottom = null;
  }
}
