/*
 * Binds UsageActivity's title bar, web view and progress bar into its fields. Clicks on the back
 * view are routed to onBack through a debouncing listener. unbind clears those fields and the
 * listener; a second call throws IllegalStateException.
 */
package com.solretro.bluetooth.user.activity;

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

public class UsageActivity_ViewBinding implements Unbinder {
    private UsageActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View titleBackView;

    @UiThread
    public UsageActivity_ViewBinding(UsageActivity target) {
        // Views are looked up from the decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsageActivity_ViewBinding(final UsageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView then checks that the view is
        // an ImageView before it is assigned.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onBack'");
        target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
        titleBackView = view;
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
        UsageActivity target = this.target;
        // target is nulled below, so this guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackIv = null;
        target.titleTv = null;
        target.webView = null;
        target.progressBar1 = null;

        // Removing the listener drops the view's reference to the activity through the click
        // callback.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
