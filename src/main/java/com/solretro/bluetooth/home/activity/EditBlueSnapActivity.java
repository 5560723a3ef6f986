/*
 * Shows one temporary lock password that the caller passes in. It picks one of three panels by the
 * item's type and lets the user share, copy or delete the password. start launches the screen for
 * a result, putting the item under "expand" and a mode under "type", and initData reads both back.
 * Deletion goes from a confirmation dialog to the presenter. syncToDevice sets RESULT_OK,
 * registers a lock listener and sends the item's key to the lock; its callbacks either hand the
 * item's num_id to the presenter or close the screen through onDeleteSucceeded.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.BlueSnapEvent;
import com.solretro.bluetooth.home.model.BlueSnapItem1;
import com.solretro.bluetooth.home.model.SyncAddNumlockEvent;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.WxApiManager;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import cn.droidlover.xdroidmvp.util.ToastUtil;

public class EditBlueSnapActivity extends XSwipeBackActivity<EditBlueSnapPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.lin_style1)
    LinearLayout linStyle1;
    @BindView(R.id.lin_style2)
    LinearLayout linStyle2;
    @BindView(R.id.lin_style3)
    LinearLayout linStyle3;
    @BindView(R.id.tv_psw1)
    TextView tvPsw1;
    @BindView(R.id.tv_id1)
    TextView tvId1;
    @BindView(R.id.tv_psw2)
    TextView tvPsw2;
    @BindView(R.id.tv_id2)
    TextView tvId2;
    @BindView(R.id.tv_curr_time1)
    TextView tvCurrTime1;
    @BindView(R.id.tv_date_y_time1)
    TextView tvDateYTime1;
    @BindView(R.id.tv_psw3)
    TextView tvPsw3;
    @BindView(R.id.tv_id3)
    TextView tvId3;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date_y_time3)
    TextView tvDateYTime3;
    @BindView(R.id.btn_dele)
    Button btnDele;
    @BindView(R.id.msg_share)
    ImageView msgShare;
    @BindView(R.id.wx_share)
    ImageView wxShare;
    @BindView(R.id.img_copy)
    ImageView imgCopy;


    /**
     * The entry from the launching intent. Every fill method, the delete dialog and buildShareText
     * read it, so it must be set in initData before any click handler runs.
     */
    BlueSnapItem1 item;
    /**
     * Mode from the intent, 0 when the extra is absent. Only 0 hides the delete button; any other
     * value shows it.
     */
    int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_blue_snap;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("查看临时密码");
        // If the intent carries no "expand" extra, item is null and the item.getType() call below
        // throws a NullPointerException.
        item = (BlueSnapItem1) getIntent().getSerializableExtra("expand");
        type = getIntent().getIntExtra("type", 0);
        // Types 0, 1 or 2, and 3 each show one of the three panels. Any other type fills no text
        // and leaves the panels as the layout defines them.
        if (item.getType() == 0) {
            linStyle2.setVisibility(View.VISIBLE);
            linStyle1.setVisibility(View.GONE);
            linStyle3.setVisibility(View.GONE);
            fillPermanentStyle();
        } else if (item.getType() == 1 || item.getType() == 2) {
            linStyle2.setVisibility(View.GONE);
            linStyle1.setVisibility(View.GONE);
            linStyle3.setVisibility(View.VISIBLE);
            fillCountOrTimeStyle();
        }
        if (item.getType() == 3) {
            linStyle2.setVisibility(View.GONE);
            linStyle1.setVisibility(View.VISIBLE);
            linStyle3.setVisibility(View.GONE);
            fillPeriodStyle();
        }

        if (type == 0) {
            btnDele.setVisibility(View.GONE);
        } else {
            btnDele.setVisibility(View.VISIBLE);
        }

    }

    private void fillPeriodStyle() {
        // The code shown comes from TimeUtil.buildCmdCode on type, start, end and pwd, then goes
        // through PhoneMasker.mask. buildShareText uses the same code without PhoneMasker.
        tvPsw1.setText(PhoneMasker.mask(TimeUtil.buildCmdCode(item.getType(), item.getStartTime(), item.getEndTime(), item.getPwd())));
        tvId1.setText("自定义");
        //时间转换
        tvCurrTime1.setText(PeriodUtil.formatPeriod(item.getPeriodHex()));
        // Start and end are parsed as whole seconds and multiplied by 1000 for formatDateTime, so
        // "1600000000" becomes 1600000000000. A null or non-numeric value throws
        // NumberFormatException here.
        tvDateYTime1.setText(TimeUtil.formatDateTime(Long.parseLong(item.getStartTime()) * 1000L) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(item.getEndTime()) * 1000L));
    }

    private void fillCountOrTimeStyle() {
        tvPsw3.setText(PhoneMasker.mask(TimeUtil.buildCmdCode(item.getType(), item.getStartTime(), item.getEndTime(), item.getPwd())));
        // Type 1 always shows a fixed count of one. Type 2 shows the start-to-end range, parsed as
        // in fillPeriodStyle.
        if (item.getType() == 1) {
            tvId3.setText("单次");
            tvType.setText("有效次数");
            tvDateYTime3.setText("1次");
        } else {
            tvId3.setText("限时");
            tvType.setText("有效时间");
            tvDateYTime3.setText(TimeUtil.formatDateTime(Long.parseLong(item.getStartTime()) * 1000L) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(item.getEndTime()) * 1000L));
        }
    }

    private void fillPermanentStyle() {
        tvPsw2.setText(PhoneMasker.mask(TimeUtil.buildCmdCode(item.getType(), item.getStartTime(), item.getEndTime(), item.getPwd())));
        tvId2.setText("永久");
    }

    /**
     * newP delegates here, so this is the one place the presenter is built.
     */
    public EditBlueSnapPresenter createPresenter() {
        return new EditBlueSnapPresenter();
    }

    @Override
    public EditBlueSnapPresenter newP() {
        return createPresenter();
    }

    /**
     * disloading hides only the outer layout, so the text set here stays visible inside it the
     * next time showLoading shows the layout.
     */
    public void showLoadingText(String text) {
        idTvLoadingDialogText.setText(text);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay before the toast so a failed request does not leave the screen blocked.
     */
    public void showError(String msg) {
        disloading();
        ToastUtil.show(msg);
    }

    /**
     * context must be an Activity because it is cast to one. The result reaches that activity's
     * onActivityResult with request code 10001.
     */
    public static void start(Context context, BlueSnapItem1 item, int type) {
        ((Activity) context).startActivityForResult(new Intent(context, EditBlueSnapActivity.class).putExtra("expand", item).putExtra("type", type), 10001);
    }

    /**
     * RESULT_OK is set before any lock reply, so the caller receives it whenever this screen
     * finishes afterwards. onResult hands num_id to the presenter and leaves the screen open;
     * onFail and onError both end in onDeleteSucceeded, which finishes it; onReset does nothing.
     */
    public void syncToDevice() {
        setResult(RESULT_OK);
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                onDeleteSucceeded();
            }

            @Override
            public void onResult(String response) {
                getP().syncAddNumLock(new SyncAddNumlockEvent("" + item.getNum_id()));
            }

            @Override
            public void onError(String message) {
                onDeleteSucceeded();
            }

            @Override
            public void onReset() {

            }
        });
        // Look for the lock first unless it is already the connected device
        if (!(BleManager.a().o().size() > 0 && ("" + ((BleDevice) BleManager.a().o().get(0)).b()).equals(AppInfo.getIntence().getDevice_id()))) {
            // The search runs only when the check above fails. The command below is sent in both
            // cases.
            BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
        }
        // Sends the item's key together with its type to the lock, which is what triggers the
        // listener callbacks.
        BleLockController.init(context).sendUnlockCommand(item.getKey(), item.getType());
    }

    /**
     * Shows the toast, hides the overlay and closes the screen. If syncToDevice has not run, the
     * caller gets the default RESULT_CANCELED.
     */
    public void onDeleteSucceeded() {
        ToastUtil.show("删除成功");
        disloading();
        finish();
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Holds the latest delete request so it outlives the dialog callback; it is replaced on each
     * confirmation.
     */
    BlueSnapEvent deleteEvent;

    @OnClick({R.id.btn_dele})
    public void onDele() {
        // Nothing goes to the presenter unless the positive button is pressed. The negative button
        // has no callback.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content( "您确定要删除当前临时密码吗？")
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // num_id is concatenated into a String, so a numeric id such as 42 becomes
                        // "42".
                        deleteEvent = new BlueSnapEvent("" + item.getNum_id());
                        getP().deleteTempPwd(deleteEvent);
                    }
                }).negativeText("取消").show();
    }

    @OnClick({R.id.title_back_iv})
    public void onBack() {
        finish();
    }

    @OnClick({R.id.msg_share, R.id.wx_share, R.id.img_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_share:
                //短信分享
                Uri uri = Uri.parse("smsto:");
                // "smsto:" with no number opens an SMS composer with no recipient. If no app
                // handles ACTION_SENDTO, startActivity throws ActivityNotFoundException.
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", buildShareText());
                startActivity(it);
                break;
            case R.id.wx_share:
                //微信分享
                final String transaction = createTransactionId("text");
                WXTextObject textObject = new WXTextObject();
                textObject.text = buildShareText();
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObject;
                // The description and the text object carry the same string, which buildShareText
                // rebuilds on each call.
                msg.description = buildShareText();
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = transaction;
                req.message = msg;
                // WXSceneSession sends the message to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                WxApiManager.getInstance().getApi(getApplicationContext()).sendReq(req);
                break;
            case R.id.img_copy:
                //复制到剪切板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the unmasked code on the clipboard, which other apps can read.
                ClipData clip = ClipData.newPlainText("text", buildShareText());
                clipboard.setPrimaryClip(clip);
                ToastUtil.show("已复制到剪贴板");
                break;
        }
    }

    /**
     * Joins the device name from AppInfo and the code from TimeUtil.buildCmdCode without
     * PhoneMasker, unlike the text shown on screen.
     */
    private String buildShareText() {
        StringBuffer sb = new StringBuffer();
        sb.append("我的蓝牙锁：")
                .append(AppInfo.getIntence().getDevice_name())
                .append("，临时密码：")
                .append(TimeUtil.buildCmdCode(item.getType(), item.getStartTime(), item.getEndTime(), item.getPwd()));
        return sb.toString();
    }

    private String createTransactionId(final String type) {
        // A null type yields the bare millisecond count; otherwise the type is prefixed, as in
        // "text1600000000000".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
