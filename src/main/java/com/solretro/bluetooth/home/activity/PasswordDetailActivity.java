/*
 * Shows the details of one safe password: a dynamic password when the intent's type is 1, or a
 * temporary password for any other type. initData reads the intent extras, switches the layout
 * with setPwdMode, and then does one of three things: it shows a dynamic password that is already
 * expired, asks PasswordDetailPresenter to load a live one, or shows a temporary one straight from
 * the passed model. The public callbacks (showDynamicPwd, showPwdText, onGenerateFailed,
 * onDynamicPwdExpired, showError, onDeleteSuccess) each hide the loading layout first. Those
 * callbacks fill deviceId and pwdId, which delete and expiry handling later use to find the
 * matching entry in the device list cached in AppInfo. onShare turns the shown password into text
 * and sends it by WX message, SMS or clipboard, unless its status is 0.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.DynamicPwdListBean;
import com.solretro.bluetooth.home.model.DynamicPwdModel;
import com.solretro.bluetooth.home.model.SnapPwdListBean;
import com.solretro.bluetooth.util.BitmapCompressor;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class PasswordDetailActivity extends XSwipeBackActivity<PasswordDetailPresenter> {
    /**
     * Time of the last accepted start call, shared by all instances, so a rapid second tap on a
     * list row opens only one screen.
     */
    static long lastLaunchTime = 0;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lin_dontai)
    LinearLayout linDontai;
    @BindView(R.id.lin_linshi)
    LinearLayout linLinshi;


    @BindView(R.id.tv_point)
    LinearLayout tvPoint;
    @BindView(R.id.tv_point_message)
    TextView tvPointMessage;
    @BindView(R.id.tv_delete)
    Button tvDelete;
    @BindView(R.id.tv_l_psw)
    TextView tvLPsw;
    @BindView(R.id.tv_l_id)
    TextView tvLId;
    @BindView(R.id.tv_d_psw)
    TextView tvDPsw;
    @BindView(R.id.tv_d_id)
    TextView tvDId;
    @BindView(R.id.tv_date_y_time)
    TextView tvDateYTime;
    @BindView(R.id.tv_curr_time)
    TextView tvCurrTime;

    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.tv_dy_name)
    TextView tvDyName;
    /**
     * Only one of these is set: dynamicPwd when type is 1, snapPwd otherwise; code that reads the
     * other one for the wrong type gets null.
     */
    DynamicPwdListBean dynamicPwd;
    SnapPwdListBean snapPwd;
    /**
     * Both stay null until showDynamicPwd or showPwdText runs; onDelete and onDynamicPwdExpired
     * depend on them.
     */
    String deviceId;
    String pwdId;
    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * Drops a call made less than 500 ms after the last accepted one: calls at 1000 and 1300 ms
     * give a gap of 300, so the second is ignored, while one at 1600 ms gets through. The context
     * must be an Activity because of the cast below.
     */
    public static void start(Context context, int type, BaseModel listBean, String deviceName, String pos) {
        long current = System.currentTimeMillis();
        if (current - lastLaunchTime < 500) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        Log.e("tag", "lunch=" + lastLaunchTime);
        Activity activity = (Activity) context;
        // Started for a result (code 10000) so that the RESULT_OK set in onDeleteSuccess reaches
        // the caller's onActivityResult.
        activity.startActivityForResult(new Intent(context, PasswordDetailActivity.class).putExtra("type", type).putExtra("model", listBean).putExtra("name", deviceName).putExtra("pos", pos), 10000);
    }

    /**
     * 1 means dynamic; any other value, including the default 0 when the extra is missing, is
     * treated as temporary by initData.
     */
    int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        name = getIntent().getStringExtra("name");
        pos = getIntent().getStringExtra("pos");
        type = getIntent().getIntExtra("type", 0);
        // Loaded before setPwdMode, which applies it to the password text; if the order were
        // swapped, the password would keep the default font.
        typeface = Typeface.createFromAsset(getAssets(),
                "DINPro-Bold.otf");
        if (type == 1) {
            dynamicPwd = (DynamicPwdListBean) getIntent().getSerializableExtra("model");
            titleTv.setText("查看动态密码");
            setPwdMode(true);
            // Statues 0 is shown as expired without calling the presenter. This literal must match
            // the check in showPwdText so it is not run through mask.
            if (dynamicPwd.getStatues() == 0) {
                showPwdText("密码已过期");
            } else {
                // Shows nothing useful until a presenter callback fills the dynamic views.
                getP().loadDynamicPwdDetail(dynamicPwd.getPwd_id());
            }
        } else {
            snapPwd = (SnapPwdListBean) getIntent().getSerializableExtra("model");
            titleTv.setText("查看临时密码");
            setPwdMode(false);
            // Temporary passwords need no network call; the model passed in already holds the
            // password and number.
            showSnapPwd(snapPwd);
        }
    }

    String name;
    String pos;
    Typeface typeface;

    private void showSnapPwd(SnapPwdListBean snapPwd) {
        tvLPsw.setTypeface(typeface);
        tvLPsw.setText(PhoneMasker.mask(snapPwd.getPwd()));
        tvLId.setText("编号 " + PhoneMasker.mask(snapPwd.getPwdNo()));
    }

    private static final int THUMB_SIZE = 60;

    /**
     * Appends the current millis to the prefix, so at time 12345, "text" gives "text12345", and
     * null gives just "12345".
     */
    private String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * For a dynamic password, the text uses the raw password that showDynamicPwd copied into
     * dynamicPwd. For a temporary password, it reads the shown, masked TextView instead, so that
     * text must already be set by showSnapPwd.
     */
    private String buildShareText() {
        StringBuffer sb = new StringBuffer();
        if (type == 1) {
            sb.append("我的保险箱名字：");
            sb.append(name + "，");
            sb.append("位置：" + pos + "，");
            sb.append("当前动态密码");
            sb.append(dynamicPwd.getPwd() + "，");
            sb.append("动态密码网址：" + dynamicPwd.getShareUrl());

        } else {
            sb.append("我的保险箱名字：");
            sb.append(name + "，");
            sb.append("位置：" + pos + "，");
            sb.append("临时密码");
            // Spaces are stripped from the displayed text, so a shown "123 456" is shared as
            // "123456".
            sb.append(tvLPsw.getText().toString().replace(" ", "") + "，");
            sb.append("*临时密码仅可以打开保险箱一次*");
        }

        return sb.toString();
    }

    @Override
    public PasswordDetailPresenter newP() {
        return createPresenter();
    }


    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    /**
     * btnExit only shows in place of the delete button on the first view of a newly created
     * password, and it simply closes the screen.
     */
    @OnClick(R.id.btn_exit)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.tv_delete)
    public void onDelete() {
        // The confirmation callback deletes using deviceId and pwdId, which are only set once a
        // show callback has run; the delete button is only visible in dynamic mode.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要删除当前密码吗？")
                .positiveText("确定").negativeColor(getResources().getColor(R.color.black)).positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getP().deleteDynamicPwd(deviceId, pwdId);
                    }
                }).negativeText("取消").show();
    }

    /**
     * Writes the fresh password and current time back into dynamicPwd, so that later shares and
     * the WX description use the loaded value rather than the one from the list.
     */
    public void showDynamicPwd(DynamicPwdModel model) {
        disloading();
        tvDyName.setText(dynamicPwd.getPwdName());
        dynamicPwd.setPwd(model.getPwdInfo().getPwd());
        dynamicPwd.setCreateTime(model.getPwdInfo().getCurrentTime());
        tvDPsw.setText(PhoneMasker.mask(dynamicPwd.getPwd()));
        tvCurrTime.setText(dynamicPwd.getCreateTime());
        tvDId.setText("编号 " + PhoneMasker.mask(dynamicPwd.getPwdNo()));
        tvDateYTime.setText(dynamicPwd.getStartTime() + " 至 " + dynamicPwd.getEndTime());
        deviceId = dynamicPwd.getDevice_id();
        pwdId = dynamicPwd.getPwd_id();
    }

    /**
     * Used for status texts as well as passwords. The time shown here is the device clock, not a
     * value from the model.
     */
    public void showPwdText(String msg) {
        disloading();
        tvDyName.setText(dynamicPwd.getPwdName());
        // Only these two literals skip mask. They must match the strings passed from initData
        // and onGenerateFailed, or the status text gets formatted like a password.
        if (msg.equals("密码已过期") || msg.equals("生成失败")) {
            tvDPsw.setText(msg);
        } else {
            tvDPsw.setText(PhoneMasker.mask(msg));
        }
        tvCurrTime.setText(TimeUtil.formatDateTime(System.currentTimeMillis()));
        tvDId.setText("编号 " + PhoneMasker.mask(dynamicPwd.getPwdNo()));
        tvDateYTime.setText(dynamicPwd.getStartTime() + " 至 " + dynamicPwd.getEndTime());
        deviceId = dynamicPwd.getDevice_id();
        pwdId = dynamicPwd.getPwd_id();
    }

    /**
     * The incoming msg is not shown; the fixed failure literal is shown instead so that
     * showPwdText leaves it unmasked.
     */
    public void onGenerateFailed(String msg) {
        disloading();
        showPwdText("生成失败");
    }

    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * isNewPsw is a one-shot flag: the first dynamic-mode open after it is set shows the exit
     * button and clears the flag, so every later open shows the delete button.
     */
    public void setPwdMode(boolean isDeviceMode) {
        if (isDeviceMode) {
            linDontai.setVisibility(View.VISIBLE);
            linLinshi.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
            tvPointMessage.setVisibility(View.GONE);
            if (AppInfo.getIntence().isNewPsw()) {
                btnExit.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                AppInfo.getIntence().setNewPsw(false);
            } else {
                btnExit.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
            }

            applyDynamicTypeface();
        } else {
            linDontai.setVisibility(View.GONE);
            linLinshi.setVisibility(View.VISIBLE);
            tvPoint.setVisibility(View.VISIBLE);
            tvPointMessage.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            applySnapTypeface();
        }
    }

    public void applyDynamicTypeface() {
        tvDPsw.setTypeface(typeface);
    }

    public void applySnapTypeface() {
        tvLPsw.setTypeface(typeface);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadingMessage(String message) {
        idTvLoadingDialogText.setText(message);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public PasswordDetailPresenter createPresenter() {
        return new PasswordDetailPresenter();
    }

    /**
     * Removes the deleted password from the cached list before finishing, so the caller sees the
     * list without it. Device ids are compared as strings via + "". For each device whose id
     * matches, the first password with a matching pwdId is removed.
     */
    public void onDeleteSuccess() {
        disloading();
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getFaceList().size(); i++) {
            if (deviceId.equals(AppInfo.getIntence().getAppDate().getFaceList().get(i).getDevice_id() + "")) {
                for (int j = 0; j < AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().size(); j++) {
                    if (pwdId.equals(AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().get(j).getPwd_id())) {
                        // Breaking right after the removal keeps j from indexing past the
                        // shortened list.
                        AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().remove(j);
                        break;
                    }
                }
            }
        }
        setResult(RESULT_OK);
        cn.droidlover.xdroidmvp.util.ToastUtil.show("动态密码删除成功！");
        finish();
    }

    /**
     * Sets statues to 0 on this screen's password, so it can no longer be shared, and on the cached
     * entry. initData treats that value as expired when the screen is next opened.
     */
    public void onDynamicPwdExpired(String s) {
        disloading();
        showPwdText(s);
        // Set on the local copy as well, so onShare blocks sharing on this screen at once.
        dynamicPwd.setStatues(0);
        for (int i = 0; i < AppInfo.getIntence().getAppDate().getFaceList().size(); i++) {
            Log.e("tag", deviceId);
            if (deviceId.equals(AppInfo.getIntence().getAppDate().getFaceList().get(i).getDevice_id() + "")) {
                for (int j = 0; j < AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().size(); j++) {
                    if (pwdId.equals(AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().get(j).getPwd_id())) {
                        AppInfo.getIntence().getAppDate().getFaceList().get(i).getDynamicPwdList().get(j).setStatues(0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * An expired dynamic password (statues 0) and a spent temporary password (status 0) each show
     * a toast for the tapped action and share nothing. The temporary check only runs when type is
     * exactly 0.
     */
    @OnClick({R.id.msg_share, R.id.wx_share, R.id.img_copy})
    public void onShare(View view) {
        if (type == 1 && dynamicPwd.getStatues() == 0) {
            switch (view.getId()) {
                case R.id.wx_share:
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("动态密码已过期，无法微信分享");
                    break;
                case R.id.msg_share:
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("动态密码已过期，无法短信分享");
                    break;
                case R.id.img_copy:
                    cn.droidlover.xdroidmvp.util.ToastUtil.show("动态密码已过期，无法复制到剪贴板");
                    break;
            }
        } else {
            if (type == 0 && snapPwd.getStatus() == 0) {
                switch (view.getId()) {
                    case R.id.wx_share:
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("临时密码已失效，无法微信分享");
                        break;
                    case R.id.msg_share:
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("临时密码已失效，无法短信分享");
                        break;
                    case R.id.img_copy:
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("临时密码已失效，无法复制到剪贴板");
                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.wx_share:
                        // A temporary password goes as plain text, with the same share text also
                        // used as the description.
                        if (type == 0) {
                            WXTextObject textObj = new WXTextObject();
                            textObj.text = buildShareText();

                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = textObj;
                            msg.description = buildShareText();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransactionId("text");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            WxApiManager.getInstance().getApi(getApplicationContext()).sendReq(req);
                        } else {
                            // A dynamic password goes as a webpage link to its share URL, with the
                            // raw password in the description and the logo scaled to THUMB_SIZE
                            // (60 px square) as the thumbnail.
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = dynamicPwd.getShareUrl();

                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = name + "(" + pos + ")的动态密码";
                            msg.description = "当前密码:" + dynamicPwd.getPwd();
                            Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo), THUMB_SIZE, THUMB_SIZE, true);

                            msg.thumbData = BitmapCompressor.toByteArray(thumb, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransactionId("webpage");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            WxApiManager.getInstance().getApi(getApplicationContext()).sendReq(req);
                        }
                        break;
                    case R.id.msg_share:
                        // 调用短信程序
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

                        intent.putExtra("sms_body", buildShareText());

                        startActivity(intent);
                        break;
                    case R.id.img_copy:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        // The label "text" only describes the clip; what is pasted is the share
                        // text.
                        ClipData mClipData = ClipData.newPlainText("text", buildShareText());
                        cm.setPrimaryClip(mClipData);
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("已复制到剪贴板");
                        break;
                }
            }
        }

    }
}
