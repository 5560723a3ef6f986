/*
 * Shows usage instructions in a WebView under a title bar. A progress bar tracks page loading and
 * hides once loading reaches 100. The screen has no presenter, and the back view closes it.
 */
package com.solretro.bluetooth.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;

public class UsageActivity extends XSwipeBackActivity {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    public static void start(Context context) {
        Intent intent = new Intent(context, UsageActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_usege;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("使用说明");
        titleBackIv.setVisibility(View.VISIBLE);
        // The load is requested before the settings and chrome client below are applied. Those
        // settings turn JavaScript off and bypass the cache.
        webView.loadUrl("https://help.example/index/Introduction");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar and moves it; 100 hides it. A later load shows
                // the bar again from its first progress report.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    public Object newP() {
        // No presenter is created, so getP would return nothing useful for this screen.
        return null;
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }
}
