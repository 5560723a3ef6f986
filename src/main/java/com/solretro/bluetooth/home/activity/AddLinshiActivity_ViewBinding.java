/*
 * Binds AddLinshiActivity's views and its five click targets, and releases them in unbind. The
 * back icon and the display views go into activity fields. The add button and the three share
 * views are bound for their clicks only, and are kept here solely so their listeners can be
 * removed.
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

public class AddLinshiActivity_ViewBinding implements Unbinder {
  private AddLinshiActivity target;

  private View viewTitleBackIv;

  private View viewMsgShare;

  private View viewWxShare;

  private View viewImgCopy;

  private View viewTvAdd;

  @UiThread
  public AddLinshiActivity_ViewBinding(AddLinshiActivity target) {
    // The decor view is the search root, so this constructor needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLinshiActivity_ViewBinding(final AddLinshiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView throws if the view is not an
    // ImageView.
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
    target.tvLPsw = Utils.findRequiredViewAsType(source, R.id.tv_l_psw, "field 'tvLPsw'", TextView.class);
    target.tvLId = Utils.findRequiredViewAsType(source, R.id.tv_l_id, "field 'tvLId'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // tv_add is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The SMS, WeChat and copy views all call onShare and pass the clicked view, and onShare
    // chooses its branch by that view's id. A new share id must be added both here and in
    // onShare's switch.
    view = Utils.findRequiredView(source, R.id.msg_share, "method 'onShare'");
    viewMsgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share, "method 'onShare'");
    viewWxShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "method 'onShare'");
    viewImgCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLinshiActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvLPsw = null;
    target.tvLId = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    // Each listener is an anonymous class that captures the activity. Removing it drops that
    // reference.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewMsgShare.setOnClickListener(null);
    viewMsgShare = null;
    viewWxShare.setOnClickListener(null);
    viewWxShare = null;
    viewImgCopy.setOnClickListener(null);
    viewImgCopy = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
