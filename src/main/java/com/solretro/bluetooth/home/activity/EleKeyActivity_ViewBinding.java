/*
 * Connects an EleKeyActivity to the views of its layout: each required view is found by id under a
 * root view, cast to its type and stored in an activity field. The back arrow and the add row also
 * get click listeners that call the activity's onBack and onAdd. The constructors must run on the
 * UI thread after the content view is set. unbind undoes the work and may be called only once.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EleKeyActivity_ViewBinding implements Unbinder {
  private EleKeyActivity target;

  /**
   * Kept so unbind can detach the listener after the matching activity field has already been
   * nulled.
   */
  private View viewTitleBackIv;

  private View viewLinAdd;

  @UiThread
  public EleKeyActivity_ViewBinding(EleKeyActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleKeyActivity_ViewBinding(final EleKeyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when this id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive before the first one has
    // been handled, so a double tap does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // Same pattern as the back arrow: one lookup both fills the linAdd field and receives the
    // onAdd click listener.
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'linAdd' and method 'onAdd'");
    target.linAdd = Utils.castView(view, R.id.lin_add, "field 'linAdd'", LinearLayout.class);
    viewLinAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleKeyActivity target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.linAdd = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.nodate = null;
    target.swipeLayout = null;

    // The views are still reachable only through these two fields, so their listeners are removed
    // to stop clicks reaching the released activity.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinAdd.setOnClickListener(null);
    viewLinAdd = null;
  }
}
