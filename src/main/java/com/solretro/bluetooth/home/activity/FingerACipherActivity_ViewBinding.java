/*
 * Connects a FingerACipherActivity to its layout by looking up each required view by id and
 * storing it in the matching activity field. Clicks are routed to the activity: the back arrow
 * calls onBack, the password row calls onClickPsw and the fingerprint row calls onClickFinger. The
 * constructors must run on the UI thread once the content view exists, and unbind releases fields
 * and listeners exactly once.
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

public class FingerACipherActivity_ViewBinding implements Unbinder {
  private FingerACipherActivity target;

  private View viewTitleBackIv;

  /**
   * The password and fingerprint rows have no field in the activity, so these references are the
   * only way unbind can reach them.
   */
  private View viewRelPsw;

  private View viewRelFinger;

  @UiThread
  public FingerACipherActivity_ViewBinding(FingerACipherActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run or a missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerACipherActivity_ViewBinding(final FingerACipherActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // Debounced so a rapid double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.tvFingerNum = Utils.findRequiredViewAsType(source, R.id.tv_finger_num, "field 'tvFingerNum'", TextView.class);
    target.tvDigitNum = Utils.findRequiredViewAsType(source, R.id.tv_digit_num, "field 'tvDigitNum'", TextView.class);
    // Looked up only for its click, with no cast, because the activity declares no field for this
    // row.
    view = Utils.findRequiredView(source, R.id.rel_psw, "method 'onClickPsw'");
    viewRelPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPsw();
      }
    });
    // Same click-only binding for the fingerprint row, whose clicks reach onClickFinger.
    view = Utils.findRequiredView(source, R.id.rel_finger, "method 'onClickFinger'");
    viewRelFinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinger();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerACipherActivity target = this.target;
    // Clearing the target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.tvFingerNum = null;
    target.tvDigitNum = null;

    // Listeners are detached after the fields are nulled, using the references kept in this
    // object.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewRelPsw.setOnClickListener(null);
    viewRelPsw = null;
    viewRelFinger.setOnClickListener(null);
    viewRelFinger = null;
  }
}
