/*
 * Connects UserFragment to its layout. The constructor looks up every required view by id, stores
 * four of them in the fragment's fields, and attaches debouncing click listeners that call the
 * fragment's seven click handlers. unbind undoes this by nulling those fields and removing every
 * listener, and it may run only once per binding.
 */
package com.solretro.bluetooth.user;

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

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until unbind, which uses a null target to detect a
     * second call.
     */
    private UserFragment target;

    /**
     * Each view field below keeps one clicked view so that unbind can remove its listener later.
     */
    private View viewLinGesture;

    private View viewLinHead;

    private View viewBtnExit;

    private View viewLinFeedBack;

    private View viewWxShare;

    private View viewLinShuoming;

    private View viewLinAbout;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        View view;
        // lin_gesture is found once and serves twice: it is cast into the linGesture field and
        // given the onGesture listener.
        view = Utils.findRequiredView(source, R.id.lin_gesture, "field 'linGesture' and method 'onGesture'");
        target.linGesture = Utils.castView(view, R.id.lin_gesture, "field 'linGesture'", LinearLayout.class);
        viewLinGesture = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGesture();
            }
        });
        // These three views are display-only, so they get no listener and no field in this class.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_head, "method 'onPersonal'");
        viewLinHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPersonal();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onExit'");
        viewBtnExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_feed_back, "method 'onFeedBack'");
        viewLinFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_share, "method 'onShare'");
        viewWxShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_shuoming, "method 'onUsage'");
        viewLinShuoming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUsage();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_about, "method 'onAbout'");
        viewLinAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAbout();
            }
        });
    }

    /**
     * Clearing this.target first makes a second call throw IllegalStateException. Removing the
     * listeners means the views no longer reference the fragment through the anonymous listener
     * classes.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linGesture = null;
        target.imgHead = null;
        target.tvMobileNum = null;
        target.tvNickname = null;

        viewLinGesture.setOnClickListener(null);
        viewLinGesture = null;
        viewLinHead.setOnClickListener(null);
        viewLinHead = null;
        viewBtnExit.setOnClickListener(null);
        viewBtnExit = null;
        viewLinFeedBack.setOnClickListener(null);
        viewLinFeedBack = null;
        viewWxShare.setOnClickListener(null);
        viewWxShare = null;
        viewLinShuoming.setOnClickListener(null);
        viewLinShuoming = null;
        viewLinAbout.setOnClickListener(null);
        viewLinAbout = null;
    }
}
