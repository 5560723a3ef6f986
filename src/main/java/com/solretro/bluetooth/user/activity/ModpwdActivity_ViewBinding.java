/*
 * Binds ModpwdActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's field with a type check, and gives clickable views debouncing listeners that forward
 * to onBack, onClick, onHint or onSubmit. Clickable views are also kept in private fields, so
 * unbind can detach their listeners after it has cleared the activity's view fields. A binding can
 * be unbound only once.
 */
package com.solretro.bluetooth.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class ModpwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null in unbind, which marks the binding
   * as spent.
   */
  private ModpwdActivity target;

  private View viewTitleBackIv;

  /**
   * tv_add has no field in the activity, so this is the only reference kept to it.
   */
  private View viewTvAdd;

  private View viewOldCanel;

  private View viewNewCanel;

  private View viewPswCanel;

  private View viewNewHint;

  private View viewPswHint;

  @UiThread
  public ModpwdActivity_ViewBinding(ModpwdActivity target) {
    // Searches the whole window through its decor view, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModpwdActivity_ViewBinding(final ModpwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBackIv = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etAdminPsw = Utils.findRequiredViewAsType(source, R.id.et_admin_psw, "field 'etAdminPsw'", EditText.class);
    // The three clear icons share one target method, and onClick tells them apart by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.old_canel, "field 'oldCanel' and method 'onClick'");
    target.oldCanel = Utils.castView(view, R.id.old_canel, "field 'oldCanel'", ImageView.class);
    viewOldCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_canel, "field 'newCanel' and method 'onClick'");
    target.newCanel = Utils.castView(view, R.id.new_canel, "field 'newCanel'", ImageView.class);
    viewNewCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onClick'");
    target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
    viewPswCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // Both visibility icons route to onHint, which picks the field to toggle from the view's id.
    view = Utils.findRequiredView(source, R.id.new_hint, "field 'newHint' and method 'onHint'");
    target.newHint = Utils.castView(view, R.id.new_hint, "field 'newHint'", ImageView.class);
    viewNewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHint(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psw_hint, "field 'pswHint' and method 'onHint'");
    target.pswHint = Utils.castView(view, R.id.psw_hint, "field 'pswHint'", ImageView.class);
    viewPswHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHint(v);
      }
    });
    // The submit button gets only a listener; its description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onSubmit'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModpwdActivity target = this.target;
    // A second unbind call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so the binding counts as spent from this point on.
    this.target = null;

    // The activity's view fields become null, so any later access to them in the activity fails.
    target.titleBackIv = null;
    target.titleTv = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etAdminPsw = null;
    target.oldCanel = null;
    target.newCanel = null;
    target.pswCanel = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.newHint = null;
    target.pswHint = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewOldCanel.setOnClickListener(null);
    viewOldCanel = null;
    viewNewCanel.setOnClickListener(null);
    viewNewCanel = null;
    viewPswCanel.setOnClickListener(null);
    viewPswCanel = null;
    viewNewHint.setOnClickListener(null);
    viewNewHint = null;
    viewPswHint.setOnClickListener(null);
    viewPswHint = null;
  }
}
