/*
 * Screen that asks the user to redraw their gesture pattern. Once PatternLockHelper reports the
 * drawing finished and OK, the screen continues to the pattern-setting screen or to the main
 * activity, depending on the "action" extra. Each completed drawing goes through verifyPattern
 * into the helper, and refreshMessage then shows the helper's message and decides whether to
 * navigate. When the helper is finished but not OK, clearing the drawing resets the three
 * firstLogin SharedPref entries, calls ObjectCache and AppInfo.onDestory, and opens login. The
 * link under the pattern either does the same reset when logged out or opens admin-password
 * verification.
 */
package com.solretro.bluetooth.user.activity.whole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.cache.ObjectCache;
import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.PatternLockHelper;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

public class WholePatternCheckingActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.text_msg)
    TextView textMsg;
    @BindView(R.id.pattern_lock_view)
    PatternLockerView patternLockerView;
    @BindView(R.id.tv_pattern)
    TextView tvPattern;
    private PatternLockHelper patternHelper;

    /**
     * No "action" extra is set this way, so navigateAfterVerify takes its default branch to the
     * main activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WholePatternCheckingActivity.class);
        context.startActivity(starter);
    }

    public AdminPswPresenter createPresenter() {
        return new AdminPswPresenter();
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * An action of 10001 opens WholePatternSettingActivity. Any other value, including the default
     * 0, sets RESULT_OK and opens the main activity. Both branches finish this screen.
     */
    public void navigateAfterVerify() {
        int action = getIntent().getIntExtra("action", 0);
        if (action == 10001) {
            WholePatternSettingActivity.launch(this);
        } else {
            setResult(RESULT_OK);
            LoginContext.getInstance().gotoMainActivity(this);
        }
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_whole_pattern_checking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("验证手势密码");

        // When isLoginOut is true, the back icon is hidden and the link gets login wording.
        // onClick uses the same flag to choose between logging out and admin-password
        // verification.
        if (AppInfo.getIntence().isLoginOut()) {
            tvPattern.setText("验证密码登陆");
            titleBackIv.setVisibility(View.GONE);
        } else {
            tvPattern.setText("验证手势密码");
            titleBackIv.setVisibility(View.VISIBLE);
        }
        // Normal cells use hitColor, and error cells keep the pattern view's own error color.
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
                // verifyPattern feeds the drawing to the helper first, and the negation of its
                // result is passed to the view before the message is refreshed.
                view.a(!verifyPattern(ids));
                refreshMessage();
            }

            /**
             * 清除密码
             */
            @Override
            public void b(PatternLockerView view) {
                // This does something only when the helper is finished and not OK. In every other
                // state, clearing the drawing has no effect here.
                logoutAndGotoLogin();
            }


        });

        textMsg.setText("绘制解锁图案");
        // The helper is assigned at the end of initData, so it exists before any drawing callback
        // can use it.
        patternHelper = new PatternLockHelper();

    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * isOk is read right after validate, so it reflects this drawing.
     */
    private boolean verifyPattern(List<Integer> ids) {
        patternHelper.validate(ids);
        return patternHelper.isOk();
    }

    private void refreshMessage() {
        textMsg.setText(patternHelper.getMessage());
        textMsg.setTextColor(patternHelper.isOk() ? getResources().getColor(R.color.gesture) : getResources().getColor(R.color.color_red));
        // Navigation needs the helper to be both OK and finished. An OK but unfinished state only
        // updates the text and its color.
        if (patternHelper.isOk() && patternHelper.isFinish()) {
            navigateAfterVerify();
        }

    }

    private void logoutAndGotoLogin() {

        // Runs only when the helper is finished and the last check failed. In that case the login
        // state is reset before going to login.
        if (patternHelper.isFinish() && !patternHelper.isOk()) {
            Log.e("tag", "是否结束");
            SharedPref.getInstance(context).putString("firstLogin_secret", "");
            SharedPref.getInstance(context).putString("firstLogin_userName", "");
            SharedPref.getInstance(context).putString("firstLogin_salt", "");
            ObjectCache.a(context).a();
            AppInfo.getIntence().onDestory();
            LoginContext.getInstance().gotoLogin(context);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10003 with RESULT_OK continues exactly as a verified pattern would. Any
        // other request that returns RESULT_OK opens the main activity and blanks gesture_pwd_key.
        // The screen finishes in every case, even when the result was cancelled.
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                navigateAfterVerify();
            }
        } else if (resultCode == RESULT_OK){
            LoginContext.getInstance().gotoMainActivity(this);
            SharedPref.getInstance(WholePatternCheckingActivity.this).putString("gesture_pwd_key", "");
        }
        finish();


    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }


    @OnClick(R.id.tv_pattern)
    public void onClick() {
        // When logged out, this does the same reset as logoutAndGotoLogin but without its
        // finished-and-failed condition. Otherwise it opens admin-password verification through
        // LoginContext.
        if (AppInfo.getIntence().isLoginOut()) {
            SharedPref.getInstance(context).putString("firstLogin_secret", "");
            SharedPref.getInstance(context).putString("firstLogin_userName", "");
            SharedPref.getInstance(context).putString("firstLogin_salt", "");
            ObjectCache.a(context).a();
            AppInfo.getIntence().onDestory();
            LoginContext.getInstance().gotoLogin(context);
            finish();
        } else {
            LoginContext.getInstance().gotoAdminPsw(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
