/*
 * Connects the activity's view fields and click handlers to the views in its layout, and removes
 * those connections again. The constructor looks up each required view in the source view, which
 * defaults to the window's decor view, and casts it to its field's type. For clickable views it
 * installs a DebouncingOnClickListener that calls the matching handler, and it keeps its own
 * reference to each of those views. unbind clears the target's fields and listeners; calling it a
 * second time throws IllegalStateException.
 */
package com.solretro.bluetooth.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class PersonalInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private PersonalInfomationActivity target;

  /**
   * Kept only so unbind can detach their listeners. The five row views from linMaleView onward
   * have no matching field in the activity.
   */
  private View titleBackIvView;
  private View imgHeadView;
  private View grayLayoutView;
  private View linBindWxView;
  private View linMaleView;
  private View linBirthdayView;
  private View linAddView;
  private View linNameView;
  private View linModPwdView;

  @UiThread
  public PersonalInfomationActivity_ViewBinding(PersonalInfomationActivity target) {
    // Looks up views from the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfomationActivity_ViewBinding(final PersonalInfomationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    // Debouncing drops a repeat click that arrives before the first has been handled, so a double
    // tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onHeadPic'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadPic();
      }
    });
    // grayLayout is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout' and method 'onView'");
    target.grayLayout = view;
    grayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_bind_wx, "field 'linBindWx' and method 'onBindWx'");
    target.linBindWx = Utils.castView(view, R.id.lin_bind_wx, "field 'linBindWx'", LinearLayout.class);
    linBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindWx();
      }
    });
    // These rows are bound only for their click handlers, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.lin_male, "method 'onSetMale'");
    linMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_birthday, "method 'onBirth'");
    linBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_add, "method 'onAddress'");
    linAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_name, "method 'onNickName'");
    linNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mod_pwd, "method 'onModPwd'");
    linModPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfomationActivity target = this.target;
    // Checked before anything else is cleared, so a second call fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.imgHead = null;
    target.grayLayout = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvMale = null;
    target.tvBirthday = null;
    target.tvAdd = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;
    target.linBindWx = null;

    // Removing the listeners means their anonymous classes no longer hold references to the
    // activity.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    grayLayoutView.setOnClickListener(null);
    grayLayoutView = null;
    linBindWxView.setOnClickListener(null);
    linBindWxView = null;
    linMaleView.setOnClickListener(null);
    linMaleView = null;
    linBirthdayView.setOnClickListener(null);
    linBirthdayView = null;
    linAddView.setOnClickListener(null);
    linAddView = null;
    linNameView.setOnClickListener(null);
    linNameView = null;
    linModPwdView.setOnClickListener(null);
    linModPwdView = null;
  }
}
