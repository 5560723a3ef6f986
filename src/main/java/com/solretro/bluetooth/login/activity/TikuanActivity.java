/*
 * Screen that shows a privacy terms page in a WebView under a title bar, with a progress bar.
 * initData sets the title, shows the back icon, loads the page with JavaScript off and caching
 * disabled, and installs a chrome client that drives the progress bar from load progress. The
 * screen has no presenter, and the back icon just finishes the activity.
 */
package com.solretro.bluetooth.login.activity;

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

public class TikuanActivity extends XSwipeBackActivity {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    /**
     * Static entry point: the activity is started from the given Context with an explicit Intent
     * and no extras.
     */
    public static void lunch(Context appContext) {
        Intent intent = new Intent(appContext, TikuanActivity.class);
        appContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usege;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("隐私条款");
        titleBackIv.setVisibility(View.VISIBLE);
        webView.loadUrl("https://privacy.example/html/policy/index.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);



        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100: at 100 the bar is hidden, and any lower value shows
                // it at that value, so 40 shows the bar at 40.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar1.setProgress(newProgress);//设置进度值
                }
            }
        });

    }






    @Override
    public Object newP() {
        // Returning null means no presenter is created for this screen.
        return null;
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }
}
