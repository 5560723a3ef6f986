/*
 * Shows an RF card details screen: initData makes the back arrow visible and sets the title, and
 * tapping the arrow finishes the activity. newP returns null.
 */
package com.solretro.bluetooth.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;

public class RfCardDetailsActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Started with no extras and no request code, so the caller gets no result back.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RfCardDetailsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_rf;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("RF卡详情");
    }

    @Override
    public Object newP() {
        return null;
    }
    @OnClick({R.id.title_back_iv})
    public void onClick() {
        finish();
    }
}
