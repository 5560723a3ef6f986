/*
 * Manages the gesture-password screen: a switch turns the gesture lock on or off, and two text
 * rows change or delete the gesture. Toggling the switch never writes the stored flag directly.
 * Instead it puts the switch back and opens a delete screen with request 10000 or a setting screen
 * with request 10001. Only a RESULT_OK from one of those screens makes onActivityResult write
 * gesture_pwd_check and close this screen.
 */
package com.solretro.bluetooth.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.SampleApplicationLike;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternCheckingActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternDeleteActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternSettingActivity;
import com.solretro.bluetooth.widget.SwitchButton;

public class GestureActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_repare)
    TextView tvRepare;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.sw_check)
    SwitchButton swCheck;

    public static void start(Context context) {
        Intent intent = new Intent(context, GestureActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("手势密码");
        titleBackIv.setVisibility(View.VISIBLE);
        tvRepare.setText("修改手势密码");
        boolean checke = SharedPref.getInstance(SampleApplicationLike.getContext()).a("gesture_pwd_check", false);
        swCheck.setChecked(checke);
        // Every toggle is undone at once and turned into a request, because a confirmed result
        // finishes this screen instead of moving the switch.
        swCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                if (!isChecked) {
                    // stay checked until the deletion has been confirmed
                    swCheck.setChecked(true);
                    Intent intent = new Intent(GestureActivity.this, WholePatternDeleteActivity.class);
                    startActivityForResult(intent, 10000);
                } else {
                    // stay unchecked until the gesture has been set
                    swCheck.setChecked(false);
                    Intent intent = new Intent(GestureActivity.this,
                            WholePatternSettingActivity.class);
                    startActivityForResult(intent, 10001);
                }
            }
        });

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: switching off opens the delete screen with 10000; if it returns RESULT_OK, the
        // flag becomes false and this screen closes, while any other result leaves both the flag
        // and the switch as they were.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            SharedPref.getInstance(SampleApplicationLike.getContext()).putBoolean("gesture_pwd_check",
                    false);
            finish();
        }
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            SharedPref.getInstance(SampleApplicationLike.getContext()).putBoolean("gesture_pwd_check",
                    true);
            finish();
        }
    }

    @OnClick({R.id.tv_repare, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {

            // The label comparison chooses between the checking screen, opened after clearing the
            // AppInfo login-out flag and given action 10001, and going straight to the setting
            // screen.
            case R.id.tv_repare:
                //验证旧手势
                if (tvRepare.getText().equals("修改手势密码")) {
                    AppInfo.getIntence().setLoginOut(false);
                    Intent intent = new Intent(GestureActivity.this, WholePatternCheckingActivity.class);
                    intent.putExtra("action", 10001);
                    startActivity(intent);
                } else {
                    WholePatternSettingActivity.launch(GestureActivity.this);
                }
                break;
            case R.id.tv_delete:
                WholePatternDeleteActivity.start(GestureActivity.this);
                break;
        }
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
