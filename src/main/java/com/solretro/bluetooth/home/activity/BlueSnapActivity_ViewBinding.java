/*
 * Connects a BlueSnapActivity to its layout. It looks up six views into the activity's fields,
 * including the nodate placeholder that updateEmptyState toggles, and attaches click handlers for
 * back and add. unbind reverses this and may run only once. Lookups search the decor view, so the
 * content view must already be set.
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

public class BlueSnapActivity_ViewBinding implements Unbinder {
  private BlueSnapActivity target;

  private View viewTitleBackIv;

  /**
   * The add button has no field on the activity; this reference exists only so unbind can detach
   * its listener.
   */
  private View viewLinAdd;

  @UiThread
  public BlueSnapActivity_ViewBinding(BlueSnapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueSnapActivity_ViewBinding(final BlueSnapActivity target, View source) {
    this.target = target;

    View view;
    // A missing title_back_iv throws, and the description names both the field and onBack as what
    // needed it.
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
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", RelativeLayout.class);
    // A missing lin_add throws, and the description names onAdd as the method that needed it.
    view = Utils.findRequiredView(source, R.id.lin_add, "method 'onAdd'");
    viewLinAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueSnapActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.nodate = null;

    // Listeners are removed through the retained references after the fields are nulled, so the
    // views stop holding the anonymous listeners, which refer to the activity.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinAdd.setOnClickListener(null);
    viewLinAdd = null;
  }
}
