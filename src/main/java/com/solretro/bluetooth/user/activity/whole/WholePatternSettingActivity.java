/*
 * Lets the user set a gesture password. PatternLockerView collects a pattern, PatternLockHelper
 * checks it, and the helper's message and status drive the prompt text. When the helper reports
 * finished and ok, a shared-preference flag is stored, the main activity is opened, and this
 * screen closes with RESULT_OK. The pattern callbacks read gestureManager, which initData assigns
 * after registering them.
 */
package com.solretro.bluetooth.user.activity.whole;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.SampleApplicationLike;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.PatternLockHelper;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;

import java.util.List;

public class WholePatternSettingActivity extends XSwipeBackActivity {

    @BindView(R.id.text_msg)
    TextView textMsg;
    @BindView(R.id.pattern_lock_view)
    PatternLockerView patternLockerView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;

    /**
     * Shows the helper's current message, coloured with the gesture colour when isOk holds and red
     * otherwise. The screen completes only when the helper is both finished and ok.
     */
    private void refreshState() {
        textMsg.setText(gestureManager.getMessage());
        textMsg.setTextColor(gestureManager.isOk()?getResources().getColor(R.color.gesture):getResources().getColor(R.color.color_red));
        if(gestureManager.isFinish() && gestureManager.isOk()){
            // The flag is written before the main activity starts and before this activity
            // finishes.
            SharedPref.getInstance(SampleApplicationLike.getContext()).putBoolean("gesture_pwd_check", true);
            LoginContext.getInstance().gotoMainActivity(this);
            setResult(Activity.RESULT_OK);
            ToastUtil.show("手势密码设置成功");
            finish();
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WholePatternSettingActivity.class));
    }

    /**
     * Feeds the chosen cell indexes to the helper and returns its verdict, so each call advances
     * the helper's state.
     */
    private boolean verifyPattern(List<Integer> indexes) {
        gestureManager.verify(indexes);
        return gestureManager.isOk();
    }

    /**
     * Closes the screen only once the helper reports finished; otherwise the user keeps drawing.
     */
    private void finishIfSet() {
        if (gestureManager.isFinish()) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_whole_pattern_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("设置手势密码");
        titleBackIv.setVisibility(View.VISIBLE);
        //setting default style.
        final int hitColor = getResources().getColor(R.color.hitColor);
        final PatternCellStyle patternCellStyle = new PatternCellStyle()
                .setNormalColor(hitColor)
                .setErrorColor(patternLockerView.getErrorColor());
        patternLockerView.a(patternCellStyle).c();
        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void a(PatternLockerView patternLockerView) {
            }

            @Override
            public void a(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void b(PatternLockerView patternLockerView) {
                finishIfSet();
            }

            @Override
            public void b(PatternLockerView patternLockerView, List<Integer> list) {
                // The view is told to show the error state when verification fails, then the
                // prompt is refreshed, which may finish the activity.
                final boolean isError = !verifyPattern(list);
                patternLockerView.a(isError);
                refreshState();
            }

        });

        textMsg.setText("设置解锁图案");
        // Assigned last, after the listener is registered; the listener's callbacks dereference
        // this field.
        gestureManager = new PatternLockHelper();
    }

    private PatternLockHelper gestureManager;


    @Override
    public Object newP() {
        // No presenter: this screen works through PatternLockHelper directly.
        return null;
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }
}
