/*
 * Shows one electronic key handed over by the list screen and lets the user change its note,
 * delete it, or stop and re-enable it. initData fills the views from the ExpandItem1 extra and
 * builds deleteEvent; the click handlers pass events to EditEleKeyPresenter, and the public result
 * methods (onModifySuccess, onStopToggled, deleteKey, showError) update the screen. Each outcome
 * reaches the caller through setResult with a "type" extra: 0 for a changed note, 1 for a toggled
 * status, 2 for a deletion. deleteKey also sends a command to the lock over Bluetooth through
 * BleLockController before the screen closes.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.EleKeyStatusEvent;
import com.solretro.bluetooth.home.model.ExpandItem1;
import com.solretro.bluetooth.home.model.ModelelockEvent;
import com.solretro.bluetooth.home.model.SyncEvent;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.widget.RepeatPopupWindow;

public class EditEleKeyActivity extends XSwipeBackActivity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    RepeatPopupWindow loadingDialog;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_mod)
    Button btnMod;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.btn_stop)
    Button btnStop;
    /**
     * deleteEvent is built once in initData from the key's id and its original note, and onStopEle
     * also reads the id from it; modifyEvent is assigned in onClick before the modify request, so
     * onModifySuccess must only run after onClick.
     */
    ModelelockEvent deleteEvent, modifyEvent;
    @BindView(R.id.lin_repeat)
    LinearLayout linRepeat;
    @BindView(R.id.lin_start)
    LinearLayout linStart;
    @BindView(R.id.lin_end)
    LinearLayout linEnd;

    /**
     * The key being edited, set in initData; every handler and result method reads its id, type,
     * status or note.
     */
    ExpandItem1 expandItem;
    boolean modified=false;

    /**
     * The cast means context must be an Activity; request code 10001 is the code
     * EleKeyActivity.onActivityResult checks before reading the "type" extra.
     */
    public static void start(Context context, MultiItemEntity item) {
        Intent intent = new Intent(context, EditEleKeyActivity.class);
        intent.putExtra("expand", (Parcelable) item);
        ((Activity) context).startActivityForResult(intent, 10001);
    }

    public EditEleKeyPresenter createPresenter() {
        return new EditEleKeyPresenter();
    }

    public void showLoadingText(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * Returns type 0 with the new note, which the list screen writes into the clicked row; the
     * screen stays open, so the result is delivered when the user leaves.
     */
    public void onModifySuccess() {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show("修改电子钥匙成功!");
        Log.e("tag","detail="+modifyEvent.getDetail());
        setResult(RESULT_OK,getIntent().putExtra("detail",modifyEvent.getDetail()).putExtra("type",0));
    }
    public void deleteKey(){
        // Reconnect unless the lock is already the first connected device
        if (!(BleManager.getInstance().getAllConnectedDevice().size() > 0 && (((BleDevice) BleManager.getInstance().getAllConnectedDevice().get(0)).b() + "").equals(AppInfo.getIntence().getDevice_id()))) {
            // Searches for the stored device id only when the first connected device's id differs
            // from it or nothing is connected.
            BleLockController.init(this.context).searchDevice(AppInfo.getIntence().getDevice_id());
        }
        // The listener is set before sendKeyTypeCommand so the command's outcome reaches it;
        // "deleSuc" triggers a sync request with the key's id, while any other message, onFail and
        // onError all show the deletion toast and close the screen.
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onResult(String msg) {
                if(msg.equals("deleSuc")){

                    ((EditEleKeyPresenter) getP()).syncEleKey(new SyncEvent(expandItem.getEle_id()+""));
                }else{
                    onDeleteSuccess();
                }
            }

            @Override
            public void onFail() {
                Log.e(AddEleKeyActivity.class.getName(), "蓝牙连接失败");
                onDeleteSuccess();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onError(String msg) {
                onDeleteSuccess();
            }
        });
        BleLockController.init(this).sendKeyTypeCommand(expandItem.getKey()+"", expandItem.getType());
        // Type 2 is set right after the command is sent, without waiting for the listener, so the
        // list removes the row whatever the lock reports.
        setResult(RESULT_OK,getIntent().putExtra("type",2));
    }
    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Type 1 makes the list screen reload; expandItem still holds the status from before the
     * toggle, so status 1 gives the "stopped" toast and any other value the "re-enabled" toast.
     */
    public void onStopToggled() {
        disloading();
        setResult(RESULT_OK,getIntent().putExtra("type",1));
        if(expandItem.getStatus()==1)
            cn.droidlover.xdroidmvp.util.ToastUtil.show("停用电子钥匙成功!");
        else
            cn.droidlover.xdroidmvp.util.ToastUtil.show("启用电子钥匙成功!");
        finish();
    }
    /**
     * Sets no result itself; the type 2 result comes from deleteKey.
     */
    public void onDeleteSuccess() {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除电子钥匙成功!");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_ele_key;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("编辑电子钥匙");
        tvLimit.setVisibility(View.GONE);
        MultiItemEntity item = (MultiItemEntity) getIntent().getSerializableExtra("expand");
        // The repeat picker writes the chosen period text into tvRepeat on confirm and only
        // dismisses on cancel.
        loadingDialog = new RepeatPopupWindow(this);
        loadingDialog.setOnSelectListener(new RepeatPopupWindow.RepeatPickListener() {
            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }

            @Override
            public void onConfirm(String period) {
                tvRepeat.setText(period);
            }
        });
        expandItem = (ExpandItem1) item;
        // Types 0 and 1 hide the start, end and repeat rows, type 2 shows start and end only, and
        // every other type shows all three.
        if (expandItem.getType() == 0 || expandItem.getType() == 1) {
            linStart.setVisibility(View.GONE);
            linEnd.setVisibility(View.GONE);
            linRepeat.setVisibility(View.GONE);
        } else {
            if (expandItem.getType() == 2) {
                linStart.setVisibility(View.VISIBLE);
                linEnd.setVisibility(View.VISIBLE);
                linRepeat.setVisibility(View.GONE);
            } else {
                linStart.setVisibility(View.VISIBLE);
                linEnd.setVisibility(View.VISIBLE);
                linRepeat.setVisibility(View.VISIBLE);
            }
        }
        tvRepeat.setText(PeriodUtil.formatPeriod(expandItem.getPeriodHex().toString()));
        // Times are stored as seconds in strings: an empty string leaves the field blank,
        // otherwise e.g. "90" becomes 90 * 1000 = 90000 ms before formatting, so a non-empty value
        // must parse as a long.
        tvStartTime.setText("".equals(expandItem.getStartTime())?"":TimeUtil.formatDateTime(Long.parseLong(expandItem.getStartTime()) * 1000L));
        tvEndTime.setText("".equals(expandItem.getEndTime())?"":TimeUtil.formatDateTime(Long.parseLong(expandItem.getEndTime()) * 1000L));
        // The type indexes both AppInfo arrays, so it must be within their bounds.
        tvType.setText(AppInfo.limitType[expandItem.getType()] + "钥匙");
        imgType.setImageResource(AppInfo.limitTypeDraw_Dot[expandItem.getType()]);
        etDetail.setText(expandItem.getDetail());
        deleteEvent = new ModelelockEvent(expandItem.getEle_id() + "", expandItem.getDetail());
        tvNickname.setText(expandItem.getToname());
        tvMobileNum.setText(PhoneMasker.mask(expandItem.getMobile()));
        Glide.with(context).load(expandItem.getHeadPic()).placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().transform(new CircleCropTransformation(context)).into(imgHead);
        // Statuses 0, 2 and 4 hide the stop button, 1 offers a temporary stop, 3 offers
        // re-enabling; any other value leaves the button as the layout defines it.
        switch (expandItem.getStatus()) {
            case 0:
            case 2:
            case 4:
                btnStop.setVisibility(View.GONE);
                break;
            case 1:
                btnStop.setVisibility(View.VISIBLE);
                btnStop.setText("临时停用");
                break;
            case 3:
                btnStop.setVisibility(View.VISIBLE);
                btnStop.setText("重新启用");
                break;
        }
    }

    @Override
    public Object newP() {
        return createPresenter();
    }


    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btn_mod)
    public void onClick() {
        String detail=etDetail.getText().toString();
        // Calls equals on the stored note, so that note must be non-null; an unchanged note only
        // shows a toast and sends no request.
        if(expandItem.getDetail().equals(detail)){
            cn.droidlover.xdroidmvp.util.ToastUtil.show("您未修改备注信息");
        }else{
            modifyEvent=new ModelelockEvent(expandItem.getEle_id()+"",detail);
            ((EditEleKeyPresenter) getP()).modifyEleKey(modifyEvent);
        }
    }

    @OnClick(R.id.btn_dele)
    public void onDele() {
        // The presenter is asked to delete only from the positive button; the negative button just
        // closes the dialog.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要删除当前电子钥匙吗？")
                .positiveText("确定").negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ((EditEleKeyPresenter) getP()).deleteEleKey(deleteEvent);
                    }
                })
                .negativeText("取消")
                .show();
    }

    @OnClick(R.id.btn_stop)
    public void onStopEle() {
        EleKeyStatusEvent statusEvent=null;
        // Status 1 sends an event with value 1, every other status sends 0; the id comes from
        // deleteEvent.
        if(expandItem.getStatus()==1)
            statusEvent = new EleKeyStatusEvent(deleteEvent.getEle_id(), 1);
        else
            statusEvent =new EleKeyStatusEvent(deleteEvent.getEle_id(), 0);
        ((EditEleKeyPresenter) getP()).toggleEleKey(statusEvent);
    }
}
