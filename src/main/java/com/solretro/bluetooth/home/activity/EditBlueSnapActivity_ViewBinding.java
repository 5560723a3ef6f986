/*
 * Connects the activity's annotated fields to views in its layout, routes their clicks to its
 * handlers, and later undoes both. The one-argument constructor searches under the window's decor
 * view. The two-argument constructor fills every field, failing if a required view is missing or
 * has the wrong type, and keeps the five clickable views so unbind can remove their listeners.
 * unbind may run once: it drops the target, nulls each bound field and clears each listener.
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

public class EditBlueSnapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind checks this to detect the repeat call.
   */
  private EditBlueSnapActivity target;

  /**
   * The clickable views are kept separately from the target's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewTitleBackIv;

  private View viewBtnDele;

  private View viewMsgShare;

  private View viewWxShare;

  private View viewImgCopy;

  @UiThread
  public EditBlueSnapActivity_ViewBinding(EditBlueSnapActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBlueSnapActivity_ViewBinding(final EditBlueSnapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names the field and the handler
    // for that error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    // castView throws if the view found is not an ImageView, so a layout change of view class
    // fails here at bind time.
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Views without a click handler are found and cast in one step and are not kept, because
    // unbind only needs to clear the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.linStyle1 = Utils.findRequiredViewAsType(source, R.id.lin_style1, "field 'linStyle1'", LinearLayout.class);
    target.linStyle2 = Utils.findRequiredViewAsType(source, R.id.lin_style2, "field 'linStyle2'", LinearLayout.class);
    target.linStyle3 = Utils.findRequiredViewAsType(source, R.id.lin_style3, "field 'linStyle3'", LinearLayout.class);
    target.tvPsw1 = Utils.findRequiredViewAsType(source, R.id.tv_psw1, "field 'tvPsw1'", TextView.class);
    target.tvId1 = Utils.findRequiredViewAsType(source, R.id.tv_id1, "field 'tvId1'", TextView.class);
    target.tvPsw2 = Utils.findRequiredViewAsType(source, R.id.tv_psw2, "field 'tvPsw2'", TextView.class);
    target.tvId2 = Utils.findRequiredViewAsType(source, R.id.tv_id2, "field 'tvId2'", TextView.class);
    target.tvCurrTime1 = Utils.findRequiredViewAsType(source, R.id.tv_curr_time1, "field 'tvCurrTime1'", TextView.class);
    target.tvDateYTime1 = Utils.findRequiredViewAsType(source, R.id.tv_date_y_time1, "field 'tvDateYTime1'", TextView.class);
    target.tvPsw3 = Utils.findRequiredViewAsType(source, R.id.tv_psw3, "field 'tvPsw3'", TextView.class);
    target.tvId3 = Utils.findRequiredViewAsType(source, R.id.tv_id3, "field 'tvId3'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDateYTime3 = Utils.findRequiredViewAsType(source, R.id.tv_date_y_time3, "field 'tvDateYTime3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dele, "field 'btnDele' and method 'onDele'");
    target.btnDele = Utils.castView(view, R.id.btn_dele, "field 'btnDele'", Button.class);
    viewBtnDele = view;
    // The debouncer means a fast double tap on delete opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDele();
      }
    });
    // All three share views call the same onClick with the tapped view, which chooses the action
    // by the view's id.
    view = Utils.findRequiredView(source, R.id.msg_share, "field 'msgShare' and method 'onClick'");
    target.msgShare = Utils.castView(view, R.id.msg_share, "field 'msgShare'", ImageView.class);
    viewMsgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share, "field 'wxShare' and method 'onClick'");
    target.wxShare = Utils.castView(view, R.id.wx_share, "field 'wxShare'", ImageView.class);
    viewWxShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onClick'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    viewImgCopy = view;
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
    EditBlueSnapActivity target = this.target;
    // A second call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding no longer refers to the activity
    // after this call.
    this.target = null;

    // Nulling each field drops the activity's references to the views; using one afterwards throws
    // NullPointerException.
    target.titleBackIv = null;
    target.titleTv = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.linStyle1 = null;
    target.linStyle2 = null;
    target.linStyle3 = null;
    target.tvPsw1 = null;
    target.tvId1 = null;
    target.tvPsw2 = null;
    target.tvId2 = null;
    target.tvCurrTime1 = null;
    target.tvDateYTime1 = null;
    target.tvPsw3 = null;
    target.tvId3 = null;
    target.tvType = null;
    target.tvDateYTime3 = null;
    target.btnDele = null;
    target.msgShare = null;
    target.wxShare = null;
    target.imgCopy = null;

    // Clearing listeners stops the views from calling back into the activity once the bindings are
    // gone.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewBtnDele.setOnClickListener(null);
    viewBtnDele = null;
    viewMsgShare.setOnClickListener(null);
    viewMsgShare = null;
    viewWxShare.setOnClickListener(null);
    viewWxShare = null;
    viewImgCopy.setOnClickListener(null);
    viewImgCopy = null;
  }
}
