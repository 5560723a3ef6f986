/*
 * Binds the add-key screen's views and click handlers to an AddEleKeyActivity, and later releases
 * them. The constructor looks up each view under a root view, writes the typed view into the
 * activity's fields, and attaches debounced click listeners that call back into the activity.
 * Views that carry a listener are also kept in this object's own fields, so unbind can detach
 * their listeners. Each binding is meant to be unbound once; unbind clears the activity's fields
 * and the listeners, in that order.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class AddEleKeyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value here is how a second unbind is
   * detected.
   */
  private AddEleKeyActivity target;

  /**
   * Kept only so unbind can remove the listener. The type row, the two time rows and the add
   * button have no field on the activity, so these references are the only handle on them.
   */
  private View viewTitleBackIv;

  private View viewLinType;

  private View viewLinStartTime;

  private View viewLinEndTime;

  private View viewLinRepeat;

  private View viewTvAdd;

  @UiThread
  public AddEleKeyActivity_ViewBinding(AddEleKeyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEleKeyActivity_ViewBinding(final AddEleKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted
    // description goes into that error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    // castView throws if the view found is not an ImageView.
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.linStart = Utils.findRequiredViewAsType(source, R.id.lin_start, "field 'linStart'", LinearLayout.class);
    target.linEnd = Utils.findRequiredViewAsType(source, R.id.lin_end, "field 'linEnd'", LinearLayout.class);
    // The repeat row is both a field on the activity and the trigger for onOpenPopu.
    view = Utils.findRequiredView(source, R.id.lin_repeat, "field 'linRepeat' and method 'onOpenPopu'");
    target.linRepeat = Utils.castView(view, R.id.lin_repeat, "field 'linRepeat'", LinearLayout.class);
    viewLinRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenPopu();
      }
    });
    // Bound for its click only; the activity gets no field for this row.
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'setType'");
    viewLinType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setType();
      }
    });
    // Both the start-time and end-time rows call the same onTime, passing the clicked view, so the
    // activity can tell the two rows apart by that view.
    view = Utils.findRequiredView(source, R.id.lin_start_time, "method 'onTime'");
    viewLinStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end_time, "method 'onTime'");
    viewLinEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAdd'");
    viewTvAdd = view;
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
    AddEleKeyActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.imgType = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRepeat = null;
    target.rel = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.etDetail = null;
    target.linStart = null;
    target.linEnd = null;
    target.linRepeat = null;

    // Removing each listener drops the captured reference to the activity, so the views no longer
    // keep it alive.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinRepeat.setOnClickListener(null);
    viewLinRepeat = null;
    viewLinType.setOnClickListener(null);
    viewLinType = null;
    viewLinStartTime.setOnClickListener(null);
    viewLinStartTime = null;
    viewLinEndTime.setOnClickListener(null);
    viewLinEndTime = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
