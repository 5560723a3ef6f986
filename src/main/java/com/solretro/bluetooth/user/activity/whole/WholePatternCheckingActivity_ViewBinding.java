/*
 * ButterKnife binding for WholePatternCheckingActivity. The constructor looks up each view in the
 * given root, assigns it to the activity's fields, and wires the back icon to onBack and the
 * pattern link to onClick through debouncing listeners. unbind reverses this by nulling the fields
 * and detaching both listeners. It can succeed only once per binding.
 */
package com.solretro.bluetooth.user.activity.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.github.ihsg.patternlocker.PatternLockerView;

public class WholePatternCheckingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings are already
   * released.
   */
  private WholePatternCheckingActivity target;

  /**
   * The back icon is kept here so that unbind can remove its click listener.
   */
  private View view2131624435;

  /**
   * The pattern link is kept here so that unbind can remove its click listener.
   */
  private View view2131624304;

  @UiThread
  public WholePatternCheckingActivity_ViewBinding(WholePatternCheckingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholePatternCheckingActivity_ViewBinding(final WholePatternCheckingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has another type. The description
    // string names the field in that error.
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.patternLockerView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockerView'", PatternLockerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The lookup and the cast are split so the raw view can be stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pattern, "field 'tvPattern' and method 'onClick'");
    target.tvPattern = Utils.castView(view, R.id.tv_pattern, "field 'tvPattern'", TextView.class);
    view2131624304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WholePatternCheckingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMsg = null;
    target.patternLockerView = null;
    target.toolbar = null;
    target.lin = null;
    target.titleBackIv = null;
    target.titleTv = null;
    target.tvPattern = null;

    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624304.setOnClickListener(null);
    view2131624304 = null;
  }
}
