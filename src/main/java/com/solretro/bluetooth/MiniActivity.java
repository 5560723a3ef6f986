/*
 * Opens a simple screen with a password field, a button and a text view, inflated from its layout.
 * On creation it finds the header view directly and sets its title; the only entry point is start,
 * which launches it from any context.
 */
package com.solretro.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

public class MiniActivity extends AppCompatActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_psw)
    TextView btnPsw;
    @BindView(R.id.tv_psw)
    TextView tvPsw;

    public static void start(Context context) {
        Intent i = new Intent(context, MiniActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini);
        // The header is looked up by id here, so the title is set without relying on a separate
        // binding step.
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText("智能锁");

    }
}
