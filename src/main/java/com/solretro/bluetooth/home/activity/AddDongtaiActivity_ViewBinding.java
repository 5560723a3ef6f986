/*
 * Binds the views of an AddDongtaiActivity layout to that activity's fields and routes taps on
 * four views to its handlers through ButterKnife's DebouncingOnClickListener. The constructor
 * finds each required view under a root, casts it into the target's field, and keeps the four
 * clickable views in its own fields. unbind then clears the target's fields and removes those
 * listeners, and it may run only once.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class AddDongtaiActivity_ViewBinding implements Unbinder {
  private AddDongtaiActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set in the constructor; the
   * two time rows have no field on the target, so nothing else would reach them.
   */
  private View titleBackView;

  private View addView;

  private View startTimeView;

  private View endTimeView;

  @UiThread
  public AddDongtaiActivity_ViewBinding(AddDongtaiActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDongtaiActivity_ViewBinding(final AddDongtaiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text names the field
    // and method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etAdminPsw = Utils.findRequiredViewAsType(source, R.id.et_admin_psw, "field 'etAdminPsw'", EditText.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.pswCanel = Utils.findRequiredViewAsType(source, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
    // The start and end time rows get no target field, only a listener, and both call the same
    // onClick(View), which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.lin_start_time, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDongtaiActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvAdd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etAdminPsw = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.pswCanel = null;

    // Listeners are detached as well as fields nulled, because each anonymous listener holds the
    // activity as long as the view holds the listener.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    addView.setOnClickListener(null);
    addView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
