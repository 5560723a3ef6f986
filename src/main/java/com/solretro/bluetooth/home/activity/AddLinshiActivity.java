/*
 * Shows a temporary password for one device and lets the user share it. launch passes the device
 * id, name and position as extras. initData reads them and asks the presenter for the password.
 * showPwd displays the returned password and its number. The share buttons all build the same text
 * from the name, the position and the password as shown on screen, then send it through WeChat or
 * SMS, or copy it to the clipboard.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.NewSnapPwdModel;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class AddLinshiActivity extends XSwipeBackActivity<GetStaticPwdPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_l_psw)
    TextView tvLPsw;
    @BindView(R.id.tv_l_id)
    TextView tvLId;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    private static final int TIMEOUT = 60;
    String deviceId;
    String deviceName;
    String position;
    /**
     * Static, so the 500 ms guard in launch spans every call in the process, not just one screen.
     * Its initial 0 lets the first call through.
     */
    static long lastClickTime;

    public static void launch(Context context, String deviceId, String deviceName, String position) {
        // Example: a call at 1000 ms sets lastClickTime; a second call at 1300 ms sees 300 < 500
        // and returns without starting anything.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime =  System.currentTimeMillis();
        Log.e("tag", "lunch=" + lastClickTime);

        Intent intent = new Intent(context, AddLinshiActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("name", deviceName);
        // The keys "deviceId", "name" and "pos" are the ones initData reads back.
        intent.putExtra("pos", position);
        ((Activity) context).startActivityForResult(intent, 10000);
    }

    public GetStaticPwdPresenter createPresenter() {
        return new GetStaticPwdPresenter();
    }

    @Override
    public GetStaticPwdPresenter newP() {
        return createPresenter();
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showLoading, this also sets and reveals the message text.
     */
    public void showLoadingMessage(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_linshi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("新建临时密码");
        titleBackIv.setVisibility(View.VISIBLE);
        deviceName = getIntent().getStringExtra("name");
        position = getIntent().getStringExtra("pos");
        // createFromAsset throws if the font asset is missing.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "DINPro-Bold.otf");
        tvLPsw.setTypeface(fontFace);
        deviceId = getIntent().getStringExtra("deviceId");
        // deviceId is read from the intent just before this call, so the request uses the device
        // passed to launch.
        getP().loadStaticPwd(deviceId);
    }

    public void showPwd(NewSnapPwdModel newSnapPwdModel) {
        disloading();
        for (int i = 0; i < AppInfo.getIntence().getList().size(); i++) {
            if (deviceId.equals(AppInfo.getIntence().getList().get(i).getDeviceID())) {
                break;
            }
        }
        // The masked form is what the user sees, and it is also what buildShareText reads back.
        // getSnapInfo() must be non-null here.
        tvLPsw.setText(PhoneMasker.mask(newSnapPwdModel.getSnapInfo().getPwd()));
        tvLId.setText("编号 " + PhoneMasker.mask(newSnapPwdModel.getSnapInfo().getPwdNo()));
    }

    @OnClick({R.id.title_back_iv})
    public void onBack() {
        finish();
    }

    @OnClick({R.id.tv_add})
    public void onClick() {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("添加成功");
        finish();
    }

    /**
     * Reads the password from tvLPsw with spaces removed, so the shared value is the masked text
     * on screen, not the model's raw value. A null name or position is appended as "null".
     */
    private String buildShareText() {
        StringBuffer buf = new StringBuffer();
        buf.append("我的保险箱名字：")
                .append(deviceName + "，位置：")
                .append(position + "，临时密码")
                .append(tvLPsw.getText().toString().replace(" ", "") + "，*临时密码仅可以打开保险箱一次*");
        return buf.toString();
    }

    private String buildTransactionId(String type) {
        // Example: with type "text" at 12345 ms this returns "text12345"; with a null type it
        // returns "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @OnClick({R.id.msg_share, R.id.wx_share, R.id.img_copy})
    public void onShare(View view) {
        switch (view.getId()) {
            case R.id.wx_share:
                //初始化一个 WXTextObject 对象
                WXTextObject textObj = new WXTextObject();
                textObj.text = buildShareText();
                //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = buildShareText();


                //构造一个 Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("text");//transaction 字段用于唯一标识一个请求
                req.message = msg;
                req.scene = 0;

                //调用 api 接口发送数据到微信
                WxApiManager.getInstance().getApi(getApplicationContext()).sendReq(req);

                break;

            case R.id.msg_share:

                // ACTION_SENDTO with an empty smsto: address opens an SMS app with no recipient
                // and the text in sms_body.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", buildShareText());
                startActivity(intent);

                break;

            case R.id.img_copy:
                // Copies the same share text as a plain-text clip with the label "text".
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text" ,
                        buildShareText()));
                cn.droidlover.xdroidmvp.util.ToastUtil.show("已复制到剪贴板");
                break;
        }
    }

}
