/*
 * Connects MoreSettingActivity to its layout. The constructor looks up each required view under a
 * root view, stores it in the activity's bound fields, and attaches debouncing click listeners.
 * These listeners route to onBack, onMod, onDele, onClick() or onClick(View). The clickable views
 * are also kept in this object's fields so that unbind can detach their listeners. unbind clears
 * every field it set and can run only once.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private MoreSettingActivity target;

  /**
   * These fields hold each view that received a click listener, including rows with no activity
   * field, so unbind can remove the listener.
   */
  private View viewTitleBackIv;

  private View viewBtnLockName;

  private View viewBtnPos;

  private View viewDelete;

  private View viewBtnOpen;

  private View viewRelEleKey;

  private View viewRelNumKey;

  private View viewRelFignerPsw;

  private View viewRelRf;

  private View viewRelLog;

  private View viewRelAlert;

  private View viewRelUser;

  private View viewRelOpenRecord;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's window can be
   * found.
   */
  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description names the field and method so
    // the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    // castView checks that the found view is an ImageView before the activity field receives it.
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // DebouncingOnClickListener drops a click that follows another before the listener re-enables
    // itself on the main thread. This keeps the back action from running twice for a fast double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    target.etPos = Utils.findRequiredViewAsType(source, R.id.et_pos, "field 'etPos'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_lock_name, "field 'btnLockName' and method 'onMod'");
    target.btnLockName = Utils.castView(view, R.id.btn_lock_name, "field 'btnLockName'", Button.class);
    viewBtnLockName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, and onMod switches on its id to choose name or position.
        target.onMod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pos, "field 'btnPos' and method 'onMod'");
    target.btnPos = Utils.castView(view, R.id.btn_pos, "field 'btnPos'", Button.class);
    viewBtnPos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The position button shares onMod with the name button; only the view id differs.
        target.onMod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDele'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDele();
      }
    });
    target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_time, "field 'tvSyncTime'", TextView.class);
    target.tvEleNum = Utils.findRequiredViewAsType(source, R.id.tv_ele_num, "field 'tvEleNum'", TextView.class);
    target.tvOpenRecord = Utils.findRequiredViewAsType(source, R.id.tv_open_record, "field 'tvOpenRecord'", TextView.class);
    // btn_open binds to the no-argument onClick(), while the rows below go to onClick(View).
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    viewBtnOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The rows get a method binding only: no activity field, and a view field here kept just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.rel_ele_key, "method 'onClick'");
    viewRelEleKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_num_key, "method 'onClick'");
    viewRelNumKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_figner_psw, "method 'onClick'");
    viewRelFignerPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_rf, "method 'onClick'");
    viewRelRf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_log, "method 'onClick'");
    viewRelLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_alert, "method 'onClick'");
    viewRelAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user, "method 'onClick'");
    viewRelUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_open_record, "method 'onClick'");
    viewRelOpenRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null. target is cleared before the views are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its view references after unbinding.
    target.titleBackIv = null;
    target.titleTv = null;
    target.etName = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.etPos = null;
    target.btnLockName = null;
    target.btnPos = null;
    target.delete = null;
    target.tvSyncTime = null;
    target.tvEleNum = null;
    target.tvOpenRecord = null;
    target.btnOpen = null;

    // Removing each listener drops the anonymous listener that holds the activity through target.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewBtnLockName.setOnClickListener(null);
    viewBtnLockName = null;
    viewBtnPos.setOnClickListener(null);
    viewBtnPos = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
    viewRelEleKey.setOnClickListener(null);
    viewRelEleKey = null;
    viewRelNumKey.setOnClickListener(null);
    viewRelNumKey = null;
    viewRelFignerPsw.setOnClickListener(null);
    viewRelFignerPsw = null;
    viewRelRf.setOnClickListener(null);
    viewRelRf = null;
    viewRelLog.setOnClickListener(null);
    viewRelLog = null;
    viewRelAlert.setOnClickListener(null);
    viewRelAlert = null;
    viewRelUser.setOnClickListener(null);
    viewRelUser = null;
    viewRelOpenRecord.setOnClickListener(null);
    viewRelOpenRecord = null;
  }
}
