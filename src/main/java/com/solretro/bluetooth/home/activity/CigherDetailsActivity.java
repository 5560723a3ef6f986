/*
 * Displays one digit password's name and value, read from the DigitModel that start puts into the
 * launching intent under "date". It has no presenter, and tapping back finishes it.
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
import com.solretro.bluetooth.home.model.DigitModel;

public class CigherDetailsActivity extends XSwipeBackActivity {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * The model travels as a Serializable extra; initData reads it back under the same "date" key.
     */
    public static void start(Context context,DigitModel date) {
        Intent starter = new Intent(context, CigherDetailsActivity.class);
        starter.putExtra("date",date);
        context.startActivity(starter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_details_cigher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("数字密码详情");
        // Launching without the "date" extra leaves date null, and the next line then throws
        // NullPointerException.
        DigitModel date = (DigitModel) getIntent().getSerializableExtra("date");
        tvName.setText(date.getName());
        tvNum.setText(date.getPwd());
    }

    @Override
    public Object newP() {
        return null;
    }
    @OnClick(R.id.title_back_iv)
    public void onClick() {
        finish();
    }
}
