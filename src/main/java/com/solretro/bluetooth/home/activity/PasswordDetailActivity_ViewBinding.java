/*
 * Connects PasswordDetailActivity's annotated fields and click handlers to the views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each clickable view is kept in its own field so that unbind can remove its
 * listener. Every click goes through DebouncingOnClickListener. The three share views all call
 * onShare with the clicked view, which is how onShare tells them apart by id.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class PasswordDetailActivity_ViewBinding implements Unbinder {
  private PasswordDetailActivity target;

  private View titleBackIvView;

  private View tvDeleteView;

  private View btnExitView;

  private View msgShareView;

  private View wxShareView;

  private View imgCopyView;

  @UiThread
  public PasswordDetailActivity_ViewBinding(PasswordDetailActivity target) {
    // Views are looked up under the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordDetailActivity_ViewBinding(final PasswordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    // castView checks that the found view is an ImageView, and throws with the field name if it is
    // not.
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Plain fields with no handler are looked up and type-checked in one call and are not kept
    // here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.linDontai = Utils.findRequiredViewAsType(source, R.id.lin_dontai, "field 'linDontai'", LinearLayout.class);
    target.linLinshi = Utils.findRequiredViewAsType(source, R.id.lin_linshi, "field 'linLinshi'", LinearLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", LinearLayout.class);
    target.tvPointMessage = Utils.findRequiredViewAsType(source, R.id.tv_point_message, "field 'tvPointMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", Button.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.tvLPsw = Utils.findRequiredViewAsType(source, R.id.tv_l_psw, "field 'tvLPsw'", TextView.class);
    target.tvLId = Utils.findRequiredViewAsType(source, R.id.tv_l_id, "field 'tvLId'", TextView.class);
    target.tvDPsw = Utils.findRequiredViewAsType(source, R.id.tv_d_psw, "field 'tvDPsw'", TextView.class);
    target.tvDId = Utils.findRequiredViewAsType(source, R.id.tv_d_id, "field 'tvDId'", TextView.class);
    target.tvDateYTime = Utils.findRequiredViewAsType(source, R.id.tv_date_y_time, "field 'tvDateYTime'", TextView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_time, "field 'tvCurrTime'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.tvDyName = Utils.findRequiredViewAsType(source, R.id.tv_dy_name, "field 'tvDyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Share views have no field in the activity; only the view is kept here, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.msg_share, "method 'onShare'");
    msgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so that onShare can switch on its id.
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share, "method 'onShare'");
    wxShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "method 'onShare'");
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity holds no view references after unbinding.
    target.titleBackIv = null;
    target.titleTv = null;
    target.linDontai = null;
    target.linLinshi = null;
    target.tvPoint = null;
    target.tvPointMessage = null;
    target.tvDelete = null;
    target.tvLPsw = null;
    target.tvLId = null;
    target.tvDPsw = null;
    target.tvDId = null;
    target.tvDateYTime = null;
    target.tvCurrTime = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.tvDyName = null;
    target.btnExit = null;

    // Each stored view drops its listener, whose closure holds the activity.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    msgShareView.setOnClickListener(null);
    msgShareView = null;
    wxShareView.setOnClickListener(null);
    wxShareView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
  }
}
