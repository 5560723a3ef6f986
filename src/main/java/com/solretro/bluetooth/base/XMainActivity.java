/*
 * Base activity for screens without swipe-back. It sets up the status bar, installs an error
 * listener on BleLockController and registers itself in MiniApplication's activity list. onCreate
 * must assign context before addActivity, because the list calls pass that field. Both send
 * callbacks end in sendMessage(String), which is empty here and meant to be overridden.
 */
package com.solretro.bluetooth.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.a;

import com.clj.fastble.BleManager;
import com.solretro.bluetooth.util.StatusBarUtil;
import com.solretro.bluetooth.util.ble.BleLockController;

public abstract class XMainActivity<T extends a> extends XActivity<T> {

    private MiniApplication application;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        StatusBarUtil.initStatusBar(this, true,true);
        StatusBarUtil.setStatusBarMode(true,this);
        super.onCreate(savedInstanceState);
        // An empty message is shown as a generic command-error toast in place of the blank text.
        BleLockController.init(getApplicationContext()).setErrorListener(new BleLockController.ErrorListener() {
            @Override
            public void error(String msg) {

                if(msg.equals("")){
                    ToastUtil.show("指令错误");

                }else{
                    ToastUtil.show(msg);
                }
                // Any error, empty or not, ends with BleManager.a().r() and disloading().
                BleManager.a().r();
                disloading();
            }
        });
        // The application is cached on first use; the list helpers below skip their work while it
        // is null.
        if(application==null){
            application= (MiniApplication) getApplication();
        }
        // context is an inherited field that addActivity and removeActivity hand to
        // MiniApplication, so it has to be set before addActivity runs.
        context=this;
        addActivity();

    }
    public void onDisclick(View view){
    }
    @Override
    protected void onStop() {
        super.onStop();
        MiniApplication.isAppBackground();
    }
    public void disloading(){}
    public void addActivity(){
        if(application!=null) {
            application.addActivity_(context);
        }
    }
    public void removeActivity(){
        if(application!=null) {
            application.removeActivity_(context);
        }
    }
    public void removeALLActivity(){
        if(application!=null) {
            application.removeALLActivity_();
        }
    }
    @Override
    public void sendMessage(){
        // The no-argument form forwards the literal string "null", not a null reference, so
        // overrides of sendMessage(String) always receive a non-null value from it.
        sendMessage("null");
    }
    public void ServiceConnectionSuc(){}

    /**
     * Success and failure both end in sendMessage(), so an override of sendMessage(String) cannot
     * tell them apart.
     */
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
        // Permission results are handed to BleLockController with this activity's context, not to
        // the superclass handler.
        BleLockController.init(context).onRequestPermissionsResult(requestCode,permissions, grantResults);
    }
}
