/*
 * Shows a fixed about screen: the title bar gets its title and a visible back arrow, and the
 * version text view is filled from the package manager's record for this app. It is opened through
 * start, has no presenter, and closes when the back arrow is clicked through the generated
 * binding.
 */
package com.solretro.bluetooth.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;

public class AboutSettingActivity extends XSwipeBackActivity {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_banben)
    TextView tvBanben;


    public static void start(Context context) {
        Intent intent = new Intent(context, AboutSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("关于我们");
        titleBackIv.setVisibility(View.VISIBLE);

        StringBuffer version = new StringBuffer();
        version.append("V");

        PackageInfo pi = null;
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            // Flags 0 requests only the basic package record, which is enough to read versionName
            // for this app's own package name.
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        version.append(pi.versionName);
        tvBanben.setText(pi.versionName);
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }
}
