/*
 * Binds UserDetailsActivity's views to its fields and wires two clicks: the back image calls
 * onBack and the delete button calls onClick. Each lookup by id in the root throws with the
 * description text if the view is missing or has the wrong type. The delete button gets no field.
 * Its view is kept only so that its listener can be removed. unbind clears all sixteen fields and
 * both listeners, and a second call throws.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  private View viewTitleBack;

  private View viewBtnDele;

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // With no root given, the search runs over the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    // Kept only so that unbind can detach the back listener.
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Every typed lookup below must match its widget class, for example RelativeLayout for relTime
    // and relHex; otherwise construction throws.
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.relTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    target.relHex = Utils.findRequiredViewAsType(source, R.id.rel_hex, "field 'relHex'", RelativeLayout.class);
    target.tvHex = Utils.findRequiredViewAsType(source, R.id.tv_hex, "field 'tvHex'", TextView.class);
    // This view is required but not stored on the activity, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_dele, "method 'onClick'");
    // This is the only reference to the delete button that unbind can use to remove its listener.
    viewBtnDele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    // target is set to null on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvLimit = null;
    target.imgHead = null;
    target.tvNickname = null;
    target.tvMobileNum = null;
    target.tvStatus = null;
    target.tvLimitTime = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.relTime = null;
    target.relHex = null;
    target.tvHex = null;

    // Both kept views lose their listeners and are dropped, so no click reaches the activity after
    // unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBtnDele.setOnClickListener(null);
    viewBtnDele = null;
  }
}
