/*
 * Connects an AlarmActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields and wires two click handlers; unbind undoes all of that. Every lookup
 * searches the window's decor view, so the activity's content view must be set before
 * construction, and unbind may run only once.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  /**
   * Held apart from the activity's field so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View viewTitleBackIv;

  /**
   * The clear button has no field on the activity, so this reference is the only handle left for
   * removing its listener.
   */
  private View viewLinClear;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_back_iv is absent; the description string goes into the error message and
    // names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // Debounced listener: a second tap that arrives before the first has been handled is dropped,
    // so onBack runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.linGroup = Utils.findRequiredViewAsType(source, R.id.lin_group, "field 'linGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'onClear'");
    viewLinClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.linGroup = null;

    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinClear.setOnClickListener(null);
    viewLinClear = null;
  }
}
