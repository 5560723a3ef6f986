/*
 * Connects AddBlueSnapActivity to its layout through ButterKnife's Unbinder. The constructor looks
 * up each required view under a root view, stores typed references in the activity's fields and
 * attaches click listeners that forward to activity methods. unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set when it runs. Views that only carry a click handler are kept in private fields
 * here, because the activity has no field for them but unbind must still detach their listeners.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class AddBlueSnapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddBlueSnapActivity target;

  /**
   * Each view field holds a view that received a click listener. It is kept only so that unbind
   * can remove that listener.
   */
  private View viewTitleBackIv;

  private View viewLinRepeat;

  private View viewLinPswName;

  private View viewLinRelation;

  private View viewLinType;

  private View viewLinStartTime;

  private View viewLinEndTime;

  private View viewTvAdd;

  @UiThread
  public AddBlueSnapActivity_ViewBinding(AddBlueSnapActivity target) {
    // Delegates with the decor view as the search root. The layout must already be inflated into
    // the window, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException naming the quoted field or method when
   * its id is absent. A layout missing any of these ids therefore fails here rather than later
   * with a null field.
   */
  @UiThread
  public AddBlueSnapActivity_ViewBinding(final AddBlueSnapActivity target, View source) {
    this.target = target;

    View view;
    // The title back icon is both stored as a field and wired to onBack. It is found once, cast
    // into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // The debouncing listener drops clicks that arrive before its re-enable runs on the main
    // thread. A quick double tap therefore reaches onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // These are plain field bindings: each view is found and cast in one call, with no listener.
    // unbind only has to null them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.linStart = Utils.findRequiredViewAsType(source, R.id.lin_start, "field 'linStart'", LinearLayout.class);
    target.linEnd = Utils.findRequiredViewAsType(source, R.id.lin_end, "field 'linEnd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_repeat, "field 'linRepeat' and method 'onOpenPopu'");
    target.linRepeat = Utils.castView(view, R.id.lin_repeat, "field 'linRepeat'", LinearLayout.class);
    viewLinRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenPopu();
      }
    });
    target.linRemarks = Utils.findRequiredViewAsType(source, R.id.lin_remarks, "field 'linRemarks'", LinearLayout.class);
    target.etPswName = Utils.findRequiredViewAsType(source, R.id.et_psw_name, "field 'etPswName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_psw_name, "field 'linPswName' and method 'onPswName'");
    target.linPswName = Utils.castView(view, R.id.lin_psw_name, "field 'linPswName'", LinearLayout.class);
    viewLinPswName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPswName();
      }
    });
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_relation, "field 'linRelation' and method 'onRelation'");
    target.linRelation = Utils.castView(view, R.id.lin_relation, "field 'linRelation'", LinearLayout.class);
    viewLinRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelation();
      }
    });
    // lin_type, both time rows and tv_add are bound to methods only. The activity gets no field
    // for them, so the view is kept solely in this class.
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'setType'");
    viewLinType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setType();
      }
    });
    // The start and end rows share onTime and pass the clicked view. Inside onTime, that view is
    // the only thing that tells the two rows apart.
    view = Utils.findRequiredView(source, R.id.lin_start_time, "method 'onTime'");
    viewLinStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end_time, "method 'onTime'");
    viewLinEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAdd'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls all 19 activity fields set in the constructor and
   * detaches all eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBlueSnapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means that a later call sees null and throws.
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.imgType = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRepeat = null;
    target.rel = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.etDetail = null;
    target.linStart = null;
    target.linEnd = null;
    target.linRepeat = null;
    target.linRemarks = null;
    target.etPswName = null;
    target.linPswName = null;
    target.tvRelation = null;
    target.linRelation = null;

    // Listeners are removed through the stored views, not through the activity fields, because
    // four of these views have no activity field.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewLinRepeat.setOnClickListener(null);
    viewLinRepeat = null;
    viewLinPswName.setOnClickListener(null);
    viewLinPswName = null;
    viewLinRelation.setOnClickListener(null);
    viewLinRelation = null;
    viewLinType.setOnClickListener(null);
    viewLinType = null;
    viewLinStartTime.setOnClickListener(null);
    viewLinStartTime = null;
    viewLinEndTime.setOnClickListener(null);
    viewLinEndTime = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
