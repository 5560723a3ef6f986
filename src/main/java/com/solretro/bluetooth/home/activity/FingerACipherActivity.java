/*
 * Shows how many fingerprint and digit entries are stored, using the two lists held in the AppInfo
 * singleton rather than in this activity. initData shows a loading overlay and asks
 * FingerCipherPresenter to load the lists. showCipherData stores them in AppInfo and redraws both
 * counts, while showError hides the overlay and shows a toast. The two rows open other screens
 * through LoginContext, and onResume recounts from AppInfo on every return, so changes those
 * screens make to the shared lists appear here.
 */
package com.solretro.bluetooth.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.FingerACipherModel;
import com.solretro.bluetooth.login.LoginContext;

public class FingerACipherActivity extends XSwipeBackActivity<FingerCipherPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_finger_num)
    TextView tvFingerNum;
    @BindView(R.id.tv_digit_num)
    TextView tvDigitNum;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;

    /**
     * The intent carries no extras; this activity reads nothing from it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FingerACipherActivity.class);
        context.startActivity(starter);
    }

    @Override
    public FingerCipherPresenter newP() {
        return new FingerCipherPresenter();
    }

    /**
     * The overlay is hidden first, then both lists are written to AppInfo so other screens reading
     * AppInfo share them, and the counts are redrawn from there.
     */
    public void showCipherData(FingerACipherModel model) {
        disloading();
        AppInfo.getIntence().setFingerList(model.getFingerList());
        AppInfo.getIntence().setDigitList(model.getDigitList());
        refreshCounts();
    }

    public void showLoadingText(String s) {
        idTvLoadingDialogText.setText(s);
        showLoading();
    }

    /**
     * Only the overlay's visibility changes; showLoadingText sets its text before calling this.
     */
    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * Both lists are re-read from AppInfo on each call, and a null list counts as 0. For example,
     * three fingerprints and no digit list give "当前3枚" and "当前0条".
     */
    public void refreshCounts() {
        if(AppInfo.getIntence().getFingerList() == null) {
            tvFingerNum.setText("当前" + 0 + "枚");
        }else  {
            tvFingerNum.setText("当前" + AppInfo.getIntence().getFingerList().size() + "枚");
        }
        if(AppInfo.getIntence().getDigitList() == null) {
            tvDigitNum.setText("当前" + 0 + "条");
        }else  {
            tvDigitNum.setText("当前" + AppInfo.getIntence().getDigitList().size() + "条");
        }
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_acigher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("指纹密码");
        // The overlay stays up until showCipherData or showError hides it.
        showLoadingText("获取指纹密码列表...");
        getP().loadFingerCipherList();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.rel_finger)
    public void onClickFinger() {
        LoginContext.getInstance().gotoFigeer(this);

    }

    @OnClick(R.id.rel_psw)
    public void onClickPsw() {
        LoginContext.getInstance().gotoCigherList(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return from the screens opened below, so edits they made to the AppInfo
        // lists show without reloading.
        refreshCounts();
    }
}
