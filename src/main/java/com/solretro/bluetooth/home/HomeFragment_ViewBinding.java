/*
 * Connects HomeFragment's view fields and click handlers to its layout. The constructor looks up
 * each view by id and stores it on the fragment, and for five views it attaches a debounced click
 * listener that calls a fragment method. unbind undoes all of this exactly once, nulling every
 * field and detaching every listener. The clickable views are also kept in this class's own
 * fields, so unbind can reach the three that have no fragment field.
 */
package com.solretro.bluetooth.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.widget.AutoScrollTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
     * detected.
     */
    private HomeFragment target;

    /**
     * Kept only so unbind can detach this view's click listener, which captures the fragment.
     */
    private View viewTvAddNew;

    private View viewBtnAddDevice;

    private View viewTvMore;

    private View viewTvSetting;

    private View viewItemRela;

    /**
     * Must be constructed on the main thread, since it reads views and sets listeners.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view has another type; the quoted field name is used only in that error message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.AutoScollView = Utils.findRequiredViewAsType(source, R.id.ScollView, "field 'AutoScollView'", AutoScrollTextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
        target.autoCard = Utils.findRequiredViewAsType(source, R.id.auto_card, "field 'autoCard'", CardView.class);
        target.relaNoDate = Utils.findRequiredViewAsType(source, R.id.rela_noDate, "field 'relaNoDate'", RelativeLayout.class);
        target.linMore = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'linMore'", LinearLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
        // For views that are both a field and a click target, lookup and cast are split:
        // findRequiredView returns the plain view, castView produces the typed field, and the
        // untyped view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_add_new, "field 'tvAddNew' and method 'onAddNew'");
        target.tvAddNew = Utils.castView(view, R.id.tv_add_new, "field 'tvAddNew'", TextView.class);
        viewTvAddNew = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // re-enable, so a rapid double tap calls onAddNew only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddNew();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onAddDevice'");
        target.btnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
        viewBtnAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddDevice();
            }
        });
        target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        target.recyGrid = Utils.findRequiredViewAsType(source, R.id.recy_grid, "field 'recyGrid'", RecyclerView.class);
        target.tvMoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_more_left, "field 'tvMoreLeft'", TextView.class);
        target.itemElekey = Utils.findRequiredViewAsType(source, R.id.item_elekey, "field 'itemElekey'", LinearLayout.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
        target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
        target.tvKeyStatus = Utils.findRequiredViewAsType(source, R.id.tv_key_status, "field 'tvKeyStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFingerNum = Utils.findRequiredViewAsType(source, R.id.tv_finger_num, "field 'tvFingerNum'", TextView.class);
        target.tvDigitNum = Utils.findRequiredViewAsType(source, R.id.tv_digit_num, "field 'tvDigitNum'", TextView.class);
        target.tvRfNum = Utils.findRequiredViewAsType(source, R.id.tv_rf_num, "field 'tvRfNum'", TextView.class);
        // Views bound only to a method get no fragment field, and their description names just the
        // method for the missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onNextMore'");
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSetting'");
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rela, "method 'onEleDeviceInfo'");
        viewItemRela = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEleDeviceInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.AutoScollView = null;
        target.recy = null;
        target.rela = null;
        target.autoCard = null;
        target.relaNoDate = null;
        target.linMore = null;
        target.swipeLayout = null;
        target.tvAddNew = null;
        target.btnAddDevice = null;
        target.tvNodate = null;
        target.linTop = null;
        target.linAll = null;
        target.recyGrid = null;
        target.tvMoreLeft = null;
        target.itemElekey = null;
        target.tvLimit = null;
        target.tvName = null;
        target.tvTxt = null;
        target.tvPsw = null;
        target.tvKeyStatus = null;
        target.tvTime = null;
        target.tvFingerNum = null;
        target.tvDigitNum = null;
        target.tvRfNum = null;

        // Detaching the listeners releases the anonymous listeners that capture the fragment, so
        // views that outlive this binding do not keep the fragment reachable.
        viewTvAddNew.setOnClickListener(null);
        viewTvAddNew = null;
        viewBtnAddDevice.setOnClickListener(null);
        viewBtnAddDevice = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
        viewItemRela.setOnClickListener(null);
        viewItemRela = null;
    }
}
