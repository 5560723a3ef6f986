/*
 * Binds FingerDetailsActivity's views with ButterKnife. The constructor looks up each view id
 * under a root view, casts the view into the activity's fields, and attaches debouncing click
 * listeners that call onBack, onDelete, onSubmit and onRelation. The four clickable views are kept
 * so unbind can detach their listeners after clearing the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class FingerDetailsActivity_ViewBinding implements Unbinder {
  private FingerDetailsActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its listener.
   */
  private View view2131624435;

  private View view2131624160;

  private View view2131624159;

  private View view2131624146;

  /**
   * Uses the window's decor view as root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public FingerDetailsActivity_ViewBinding(FingerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerDetailsActivity_ViewBinding(final FingerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is found once, then cast, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_more_left, "field 'tvMoreLeft'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131624160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    // lin_relation has only a click handler and no field, so it is never cast.
    view = Utils.findRequiredView(source, R.id.lin_relation, "method 'onRelation'");
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerDetailsActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.etName = null;
    target.tvMoreLeft = null;
    target.tvLeft = null;
    target.delete = null;
    target.submit = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.tvRelation = null;

    // Removing the listeners drops the anonymous listeners' reference to the old activity.
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624160.setOnClickListener(null);
    view2131624160 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
  }
}
