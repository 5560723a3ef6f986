/*
 * Connects a KeyInfoActivity to its views. The constructor looks up each required view under the
 * source, casts it to the type of the activity's matching field and stores it there. It also
 * attaches debounced click listeners: the back icon calls onBack, btn_ignore and btn_call call
 * onClick(View), and btn_save calls onClick(View) and then the no-argument onClick(). The four
 * clickable views are kept privately so unbind can detach their listeners. unbind nulls every
 * bound field on the activity and throws if called a second time.
 */
package com.solretro.bluetooth.admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class KeyInfoActivity_ViewBinding implements Unbinder {
  private KeyInfoActivity target;

  private View viewTitleBackIv;

  private View viewBtnIgnore;

  private View viewBtnCall;

  private View viewBtnSave;

  @UiThread
  public KeyInfoActivity_ViewBinding(KeyInfoActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyInfoActivity_ViewBinding(final KeyInfoActivity target, View source) {
    this.target = target;

    View view;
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // castView and findRequiredViewAsType throw when the view found is not of the requested class,
    // so tv_statue must be a Button in the layout.
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", Button.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvLockName = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tvLockName'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.tvHex = Utils.findRequiredViewAsType(source, R.id.tv_hex, "field 'tvHex'", TextView.class);
    target.relHex = Utils.findRequiredViewAsType(source, R.id.rel_hex, "field 'relHex'", RelativeLayout.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.relLimitTime = Utils.findRequiredViewAsType(source, R.id.rel_limit_time, "field 'relLimitTime'", RelativeLayout.class);
    // btn_ignore is both stored in a field and given a listener, so it is found once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.btn_ignore, "field 'btnIgnore' and method 'onClick'");
    target.btnIgnore = Utils.castView(view, R.id.btn_ignore, "field 'btnIgnore'", Button.class);
    viewBtnIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // btn_save has no field on the activity; both onClick overloads are bound to it and run in
    // this order on every tap.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick' and method 'onClick'");
    viewBtnSave = view;
    // The debouncing listener ignores further clicks on any bound view until the main looper has
    // run again after this one, so near-simultaneous taps send only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyInfoActivity target = this.target;
    // target is nulled first, so a repeated unbind fails fast here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvStatue = null;
    target.imgHead = null;
    target.tvLockName = null;
    target.tvPos = null;
    target.tvHex = null;
    target.relHex = null;
    target.tvLimitTime = null;
    target.relLimitTime = null;
    target.btnIgnore = null;
    target.btnCall = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.tvBeizhu = null;

    // Each anonymous listener captures the activity, so they are removed to stop the views from
    // keeping it reachable after unbind.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewBtnIgnore.setOnClickListener(null);
    viewBtnIgnore = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
