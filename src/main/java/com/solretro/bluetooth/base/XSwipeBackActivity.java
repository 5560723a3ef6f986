/*
 * Base activity that adds swipe-back handling on top of the same status bar setup, BLE error
 * listener and activity-list registration used by XMainActivity. initSwipeBackFinish builds
 * mSwipeBackHelper before super.onCreate, and both the back key and the swipe-executed callback
 * delegate to that helper. gotoLogin ends an expired session: it sends the user to login, clears
 * the stored login state and finishes this screen.
 */
package com.solretro.bluetooth.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.bingoogolapple.swipebacklayout.b;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.a;

import com.clj.fastble.BleManager;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LogoutState;
import com.solretro.bluetooth.util.StatusBarUtil;
import com.solretro.bluetooth.util.ble.BleLockController;

public abstract class XSwipeBackActivity<T extends a> extends XActivity<T> implements b.a {
    /**
     * Created in onCreate; onBackPressed and onSwipeBackLayoutExecuted dereference it, so they
     * depend on onCreate having run.
     */
    protected b mSwipeBackHelper;
    private MiniApplication application;
    public boolean waitSend=false;
    @Override
    public void onBackPressed() {
        // 由滑动返回助手处理返回键
        if (mSwipeBackHelper.a()) {
            return;
        }
        mSwipeBackHelper.e();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.f();
    }

    private void initSwipeBackFinish() {
        // 创建并配置滑动返回助手
        mSwipeBackHelper = new b(this, this);
        mSwipeBackHelper.a( true);
        mSwipeBackHelper.b(true);
        mSwipeBackHelper.c(true);
        mSwipeBackHelper.a(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.d(true);
        mSwipeBackHelper.e(true);
        mSwipeBackHelper.a(0.3f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // 初始化
        initSwipeBackFinish();
        // super.onCreate is called only after initSwipeBackFinish has built mSwipeBackHelper;
        // unlike in XMainActivity, the status bar is set up after the superclass call.
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this, true,true);
        StatusBarUtil.setStatusBarMode(true,this);

       if(application==null){
            application= (MiniApplication) getApplication();
        }
        // Same handling as XMainActivity: an empty message becomes the generic command-error
        // toast, then BleManager.a().r() and disloading() run.
        BleLockController.init(getApplicationContext()).setErrorListener(new BleLockController.ErrorListener() {
            @Override
            public void error(String msg) {

                if(msg.equals("")){
                    ToastUtil.show("指令错误");

                }else{
                    ToastUtil.show(msg);
                }
                BleManager.a().r();
                disloading();
            }
        });
        // Must be set before addActivity, which passes it to MiniApplication.
        context=this;
        addActivity();

    }
    public void disloading(){}


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    public void onDisclick(View view){
    }

    @Override
    protected void onStop() {
        super.onStop();
        MiniApplication.isAppBackground();
    }

    public void addActivity(){
        if(application!=null) {
            application.addActivity_(context);
        }
    }
    public void removeActivity(){
        application.removeActivity_(context);
    }
    public void removeALLActivity(){
        application.removeALLActivity_();
    }
    @Override
    public void sendMessage(){
        sendMessage("null");
    }

    public void ServiceConnectionSuc(){}


    public void sendSuc(){
        sendMessage();
    }
    public void sendFail(){
        sendMessage();
    }
    @Override
    public void sendMessage(String msg){}

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BleLockController.init(context).onRequestPermissionsResult(requestCode,permissions, grantResults);
    }


    /**
     * The order matters: the login screen is requested through LoginContext first, while the old
     * state is still in place. Then the stored firstLogin_secret is blanked, user info, salt and
     * user state are reset to their logged-out values, and this activity finishes.
     */
    public void gotoLogin() {
        ToastUtil.show("登录账号已过期，请重新登录");
        LoginContext.getInstance().gotoLogin(this);
        SharedPref.getInstance(context).putString("firstLogin_secret","");
        LoginContext.getInstance().setUserInfo(null);
        LoginContext.getInstance().setSalt("");
        LoginContext.getInstance().setUserState(new LogoutState());
        finish();
    }
}
