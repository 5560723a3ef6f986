/*
 * Wires AboutSettingActivity to its layout the way ButterKnife does: the constructor finds each
 * annotated view by id under the given root, stores it in the activity's package-visible fields,
 * and routes clicks on the back arrow to onBack. unbind reverses this and works only once, since
 * it nulls its target and a second call throws.
 */
package com.solretro.bluetooth.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class AboutSettingActivity_ViewBinding implements Unbinder {
  private AboutSettingActivity target;

  private View viewTitleBackIv;

  @UiThread
  public AboutSettingActivity_ViewBinding(AboutSettingActivity target) {
    // Binding against the window's decor view means the ids can only be found once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSettingActivity_ViewBinding(final AboutSettingActivity target, View source) {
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
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvBanben = null;

    // Detaching the listener drops the anonymous class's hold on the activity through the captured
    // target.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
  }
}
