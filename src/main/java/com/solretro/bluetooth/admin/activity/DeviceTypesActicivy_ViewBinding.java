/*
 * Connects a DeviceTypesActicivy to its views. The constructor looks up each required view by
 * resource id under the source view and stores the title back icon, the text labels and the three
 * RadioButtons in the target's fields. It also attaches debounced click listeners: the back icon
 * calls onBack, and each of the three lin_ rows calls onCheck with the clicked view. The four
 * clickable views are kept in private fields so unbind can detach their listeners. unbind may run
 * only once; afterwards the target's fields are null.
 */
package com.solretro.bluetooth.admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class DeviceTypesActicivy_ViewBinding implements Unbinder {
  private DeviceTypesActicivy target;

  /**
   * Held only so unbind can remove this view's listener; the target keeps its own ImageView
   * reference to the same view.
   */
  private View viewTitleBackIv;

  private View viewLinFingerprint;

  private View viewLinFace;

  private View viewLinBlue;

  @UiThread
  public DeviceTypesActicivy_ViewBinding(DeviceTypesActicivy target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTypesActicivy_ViewBinding(final DeviceTypesActicivy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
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
    target.tvTypeFingerprint = Utils.findRequiredViewAsType(source, R.id.tv_type_fingerprint, "field 'tvTypeFingerprint'", TextView.class);
    target.tvTypeFace = Utils.findRequiredViewAsType(source, R.id.tv_type_face, "field 'tvTypeFace'", TextView.class);
    target.checkboxFingerprint = Utils.findRequiredViewAsType(source, R.id.checkbox_fingerprint, "field 'checkboxFingerprint'", RadioButton.class);
    target.checkboxFace = Utils.findRequiredViewAsType(source, R.id.checkbox_face, "field 'checkboxFace'", RadioButton.class);
    target.checkboxBlue = Utils.findRequiredViewAsType(source, R.id.checkbox_blue, "field 'checkboxBlue'", RadioButton.class);
    target.tvTypeBlue = Utils.findRequiredViewAsType(source, R.id.tv_type_blue, "field 'tvTypeBlue'", TextView.class);
    // These rows get no field on the target, only a listener, and the tapped row view itself is
    // what onCheck receives.
    view = Utils.findRequiredView(source, R.id.lin_fingerprint, "method 'onCheck'");
    viewLinFingerprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_face, "method 'onCheck'");
    viewLinFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_blue, "method 'onCheck'");
    viewLinBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypesActicivy target = this.target;
    // target is cleared before the fields, so a second call throws instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.tvTypeFingerprint = null;
    target.tvTypeFace = null;
    target.checkboxFingerprint = null;
    target.checkboxFace = null;
    target.checkboxBlue = null;
    target.tvTypeBlue = null;

    // Each anonymous listener captures the target activity, so removing them stops the views from
    // keeping the activity reachable.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinFingerprint.setOnClickListener(null);
    viewLinFingerprint = null;
    viewLinFace.setOnClickListener(null);
    viewLinFace = null;
    viewLinBlue.setOnClickListener(null);
    viewLinBlue = null;
  }
}
