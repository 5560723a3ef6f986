/*
 * Butterknife binding for AddUserActivity. The constructor resolves each view id in the source
 * tree, stores the views in the activity's fields and attaches debounced click listeners for the
 * back button, the search button and the add-friend row. unbind nulls those fields and removes all
 * three listeners. It works once per binding; a second call throws because target has already been
 * cleared.
 */
package com.solretro.bluetooth.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View viewTitleBack;

  private View viewSearch;

  /**
   * Held only so that unbind can remove the add-friend listener.
   */
  private View viewAddFriend;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Searches from the window's decor view, so the bound ids must belong to the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the quoted description, which names the field and the handler.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    viewTitleBack = view;
    // Debounced, so rapid repeat taps on the back button call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
    target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
    // Bound only for its click. The activity has no field for this row, so unbind just removes the
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_add_friend, "method 'onAddFriend'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.recy = null;
    target.etMobile = null;
    target.btnSearch = null;
    target.idTvLoadingDialogText = null;
    target.loadingDataLayout = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
  }
}
