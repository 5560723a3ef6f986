/*
 * Attaches EditEleKeyActivity's annotated fields and click handlers to the views of its layout
 * using ButterKnife's Utils helpers. The constructor looks up each view by id under a source view,
 * stores it in the matching activity field, and puts debouncing click listeners on four views that
 * forward to onBack, onClick, onStopEle and onDele. unbind reverses this by nulling the fields and
 * detaching the listeners, and may be called only once.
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

public class EditEleKeyActivity_ViewBinding implements Unbinder {
  private EditEleKeyActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners; deleView is the only
   * reference to the delete button, since the activity has no field for it.
   */
  private View backView;
  private View modView;
  private View stopView;
  private View deleView;

  @UiThread
  public EditEleKeyActivity_ViewBinding(EditEleKeyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEleKeyActivity_ViewBinding(final EditEleKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the quoted field and
    // method names in its message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that have no click
    // handler.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mod, "field 'btnMod' and method 'onClick'");
    target.btnMod = Utils.castView(view, R.id.btn_mod, "field 'btnMod'", Button.class);
    modView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onStopEle'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopEle();
      }
    });
    target.linRepeat = Utils.findRequiredViewAsType(source, R.id.lin_repeat, "field 'linRepeat'", LinearLayout.class);
    target.linStart = Utils.findRequiredViewAsType(source, R.id.lin_start, "field 'linStart'", LinearLayout.class);
    target.linEnd = Utils.findRequiredViewAsType(source, R.id.lin_end, "field 'linEnd'", LinearLayout.class);
    // The delete button is bound only for its click, so no activity field is assigned here.
    view = Utils.findRequiredView(source, R.id.btn_dele, "method 'onDele'");
    deleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDele();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEleKeyActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no views after unbind.
    target.titleBackIv = null;
    target.titleTv = null;
    target.tvLimit = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRepeat = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.imgType = null;
    target.tvType = null;
    target.btnMod = null;
    target.etDetail = null;
    target.imgHead = null;
    target.tvNickname = null;
    target.tvMobile = null;
    target.tvMobileNum = null;
    target.btnStop = null;
    target.linRepeat = null;
    target.linStart = null;
    target.linEnd = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // final target parameter.
    backView.setOnClickListener(null);
    backView = null;
    modView.setOnClickListener(null);
    modView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    deleView.setOnClickListener(null);
    deleView = null;
  }
}
