/*
 * Screen that removes the saved gesture pattern once the user either redraws it or passes
 * admin-password verification. Completed drawings go through PatternLockHelper. When the helper
 * reports finished and OK, or when request 10003 returns RESULT_OK, the screen does five things:
 * it blanks gesture_pwd_key, sets gesture_pwd_check to false, opens the main activity, shows a
 * success toast, and returns RESULT_OK. Clearing the drawing while the helper is finished just
 * closes the screen.
 */
package com.solretro.bluetooth.user.activity.whole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

public class WholePatternDeleteActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.text_msg)
    TextView textMsg;
    @BindView(R.id.pattern_lock_view)
    PatternLockerView patternLockerView;
    @BindView(R.id.tv_pattern)
    TextView tvPattern;
    private PatternLockHelper patternHelper;

    /**
     * Callers that need the RESULT_OK set on removal must start this screen for a result. A plain
     * startActivity discards it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WholePatternDeleteActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_whole_pattern_delete;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("删除手势密码");
        titleBackIv.setVisibility(View.VISIBLE);

        PatternCellStyle patternCellStyle = new PatternCellStyle()
                .setNormalColor(getResources().getColor(R.color.hitColor))
                .setErrorColor(patternLockerView.getErrorColor());
        patternLockerView.a(patternCellStyle)
                .c();
        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {

            /**
             * 绘制开始
             */
            @Override
            public void a(PatternLockerView view) {

            }

            /**
             * 绘制进行中
             */
            @Override
            public void a(PatternLockerView view, List<Integer> ids) {

            }

            /**
             * 绘制完毕
             */
            @Override
            public void b(PatternLockerView view, List<Integer> ids) {
                // The drawing is checked first, and the negated result goes to the view.
                // updatePatternMessage then decides whether to remove the pattern.
                view.a(!verifyPattern(ids));
                updatePatternMessage();
            }

            /**
             * 清除密码
             */
            @Override
            public void b(PatternLockerView view) {
                // The screen is closed only when the helper is finished.
                closeIfVerified();

            }


        });

        textMsg.setText("绘制解锁图案");
        patternHelper = new PatternLockHelper();

    }

    /**
     * No presenter is created. This screen makes no network calls and keeps its state in the
     * helper and SharedPref.
     */
    @Override
    public Object newP() {
        return null;
    }

    private boolean verifyPattern(List<Integer> ids) {
        patternHelper.validate(ids);
        return patternHelper.isOk();
    }

    private void updatePatternMessage() {
        textMsg.setText(patternHelper.getMessage());
        textMsg.setTextColor(patternHelper.isOk() ? getResources().getColor(R.color.gesture) : getResources().getColor(R.color.color_red));
        Log.e("tagS", patternHelper.isFinish() + ";" + patternHelper.isOk());
        // Removal needs the helper to be both finished and OK. The log line above records both
        // flags for every drawing.
        if (patternHelper.isFinish() && patternHelper.isOk()) {
            // Uses the application context for both writes. The same sequence is repeated in
            // onActivityResult, so the two copies must be kept in step.
            SharedPref.getInstance(SampleApplicationLike.getContext()).putString("gesture_pwd_key", "");
            SharedPref.getInstance(SampleApplicationLike.getContext()).putBoolean("gesture_pwd_check", false);
            LoginContext.getInstance().gotoMainActivity(this);
            ToastUtil.show("手势密码删除成功");
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Closes the screen whenever the helper reports finished, whatever isOk says.
     */
    private void closeIfVerified() {
        if (patternHelper.isFinish()) {
            finish();
        }

    }

    @OnClick(R.id.tv_pattern)
    public void onClick() {
        // Opens admin-password verification through LoginContext as an alternative to drawing the
        // pattern.
        LoginContext.getInstance().gotoAdminPsw(context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10003 with RESULT_OK is handled, and it repeats the removal steps of
        // updatePatternMessage. Every other result leaves this screen open, unlike in the checking
        // screen.
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                SharedPref.getInstance(SampleApplicationLike.getContext()).putString("gesture_pwd_key", "");
                SharedPref.getInstance(SampleApplicationLike.getContext()).putBoolean("gesture_pwd_check", false);
                LoginContext.getInstance().gotoMainActivity(this);
                ToastUtil.show("手势密码删除成功");
                setResult(RESULT_OK);
                finish();
            }
        }


    }

    @OnClick(R.id.title_back_iv)
    public void onback() {
        finish();
    }
}
