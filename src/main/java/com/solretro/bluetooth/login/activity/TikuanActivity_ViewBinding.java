/*
 * Wires TikuanActivity to its views: the constructor finds each view in the given root, assigns it
 * to the activity's fields, and attaches a debounced click listener on the back icon that calls
 * onBack. unbind reverses this exactly once, clearing the fields and the listener, and it throws
 * if called again.
 */
package com.solretro.bluetooth.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class TikuanActivity_ViewBinding implements Unbinder {
  private TikuanActivity target;

  private View titleBackIvView;

  @UiThread
  public TikuanActivity_ViewBinding(TikuanActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuanActivity_ViewBinding(final TikuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the quoted text names the field and method
    // that need it, for the error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    // Kept so unbind can remove the listener after the activity field is cleared.
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TikuanActivity target = this.target;
    // target also serves as the bound flag: null means already unbound, so a second call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.webView = null;
    target.progressBar1 = null;

    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
