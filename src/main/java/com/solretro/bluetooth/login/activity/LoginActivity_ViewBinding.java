/*
 * Binds LoginActivity's annotated fields to views in its layout, attaches debounced click
 * listeners that call its handler methods, and undoes both in unbind. The one-argument constructor
 * searches from the window's decor view, so the content view must already be set. Each clickable
 * view is kept in its own field so unbind can detach its listener afterwards.
 */
package com.solretro.bluetooth.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; null means the bindings are cleared, so a
     * second unbind throws IllegalStateException.
     */
    private LoginActivity target;

    /**
     * These nine views are kept only so unbind can detach their click listeners, one field per
     * clickable view.
     */
    private View view2131624237;
    private View view2131624233;
    private View view2131624122;
    private View view2131624123;
    private View view2131624235;
    private View view2131624236;
    private View view2131624230;
    private View view2131624234;
    private View view2131624238;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Delegates to the two-argument constructor with the decor view as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onReg'");
        // castView checks the found view against TextView before assigning it to the activity's
        // field.
        target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
        view2131624237 = view;
        // DebouncingOnClickListener ignores further debounced clicks until its posted re-enable
        // runs, so a quick double tap calls onReg only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReg();
            }
        });
        // Fields with no click handler are looked up and type-checked in one call, and no view
        // reference is kept for them.
        target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_canel, "field 'loginCanel' and method 'onLoginCanel'");
        target.loginCanel = Utils.castView(view, R.id.login_canel, "field 'loginCanel'", ImageView.class);
        view2131624233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginCanel();
            }
        });
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.psw_canel, "field 'pswCanel' and method 'onPswCanel'");
        target.pswCanel = Utils.castView(view, R.id.psw_canel, "field 'pswCanel'", ImageView.class);
        view2131624122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPswCanel();
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_hint, "field 'pswHint' and method 'onChangePsw'");
        target.pswHint = Utils.castView(view, R.id.psw_hint, "field 'pswHint'", ImageView.class);
        view2131624123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePsw();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnLogin'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view2131624235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_findpwd, "field 'tvFindpwd' and method 'onFindPwd'");
        target.tvFindpwd = Utils.castView(view, R.id.tv_findpwd, "field 'tvFindpwd'", TextView.class);
        view2131624236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindPwd();
            }
        });
        target.idTvLoadingDialogText = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'idTvLoadingDialogText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_login_name, "field 'linLoginName' and method 'onLinFocue'");
        target.linLoginName = Utils.castView(view, R.id.lin_login_name, "field 'linLoginName'", LinearLayout.class);
        view2131624230 = view;
        // Both rows share onLinFocue and pass the clicked view p0, which the handler switches on
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinFocue(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_login_psw, "field 'linLoginPsw' and method 'onLinFocue'");
        target.linLoginPsw = Utils.castView(view, R.id.lin_login_psw, "field 'linLoginPsw'", LinearLayout.class);
        view2131624234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinFocue(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.loadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loadingDataLayout, "field 'loadingDataLayout'", LinearLayout.class);
        // lin_wx_login has no field in the activity; only its click listener is bound and
        // recorded.
        view = Utils.findRequiredView(source, R.id.lin_wx_login, "method 'onWxLogin'");
        view2131624238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWxLogin();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views after unbinding.
        target.tvReg = null;
        target.etLoginName = null;
        target.loginCanel = null;
        target.etLoginPassword = null;
        target.pswCanel = null;
        target.pswHint = null;
        target.btnLogin = null;
        target.tvFindpwd = null;
        target.idTvLoadingDialogText = null;
        target.linLoginName = null;
        target.linLoginPsw = null;
        target.scrollView = null;
        target.loadingDataLayout = null;

        // Each listener captures target, so removing the listeners breaks the path from the views
        // back to the activity.
        view2131624237.setOnClickListener(null);
        view2131624237 = null;
        view2131624233.setOnClickListener(null);
        view2131624233 = null;
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
        view2131624123.setOnClickListener(null);
        view2131624123 = null;
        view2131624235.setOnClickListener(null);
        view2131624235 = null;
        view2131624236.setOnClickListener(null);
        view2131624236 = null;
        view2131624230.setOnClickListener(null);
        view2131624230 = null;
        view2131624234.setOnClickListener(null);
        view2131624234 = null;
        view2131624238.setOnClickListener(null);
        view2131624238 = null;
    }
}
