/*
 * Connects WholePatternSettingActivity's view fields and back-button click to the views under a
 * layout root, and undoes this in unbind. The constructor looks up each view by id and fails if a
 * required one is missing. unbind clears the fields and the click listener and may run once per
 * binding.
 */
package com.solretro.bluetooth.user.activity.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.github.ihsg.patternlocker.PatternLockerView;

public class WholePatternSettingActivity_ViewBinding implements Unbinder {
  private WholePatternSettingActivity target;

  private View backView;

  @UiThread
  public WholePatternSettingActivity_ViewBinding(WholePatternSettingActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholePatternSettingActivity_ViewBinding(final WholePatternSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.patternLockerView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockerView'", PatternLockerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The back image serves as both a field and a click source, so one lookup covers both and the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    // Kept so unbind can remove the click listener.
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WholePatternSettingActivity target = this.target;
    // A second unbind throws because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMsg = null;
    target.patternLockerView = null;
    target.titleTv = null;
    target.titleBackIv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
