/*
 * Shows one user's key details from the "user" extra and lets that key be deleted or synced.
 * initData fills the views from the bean and shows the time and period rows according to the key
 * type. The delete button asks for confirmation and hands a DelUserEvent to the presenter.
 * syncEleKey starts a device search when needed, sets a lock listener and sends the key type
 * command. The first lock result asks the presenter to sync. A second result, a failure or an
 * error ends the screen through onDeleted.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.DelUserEvent;
import com.solretro.bluetooth.home.model.SyncEvent;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PeriodUtil;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;

public class UserDetailsActivity extends XSwipeBackActivity {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    /**
     * Read from the intent in initData. Every later step reads from this bean, so the extra must
     * be present.
     */
    UserListModel.UserListBean user;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.rel_time)
    RelativeLayout relTime;
    @BindView(R.id.rel_hex)
    RelativeLayout relHex;
    @BindView(R.id.tv_hex)
    TextView tvHex;
    /**
     * Lets only the first lock result start the presenter sync. Any later result finishes the
     * screen.
     */
    boolean syncStarted = false;

    public static void start(Context context, UserListModel.UserListBean user) {
        ((Activity) context).startActivityForResult(new Intent(context, UserDetailsActivity.class).putExtra("user", user), 10000);
    }

    public UserDetailsPresenter createPresenter() {
        return new UserDetailsPresenter();
    }

    public void showLoading(String msg) {
        idTvLoadingDialogText.setText(msg);
        showLoadingView();
    }

    public void showLoadingView() {
        loadingDataLayout.setVisibility(View.VISIBLE);

    }

    public void showError(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }


    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("用户详情");
        user = (UserListModel.UserListBean) getIntent().getSerializableExtra("user");
        tvNickname.setText(user.getName());
        // The mobile number is shown through PhoneMasker.mask rather than as the raw value.
        tvMobileNum.setText(PhoneMasker.mask(user.getMobile()));
        com.bumptech.glide.Glide.with(context)
                .load(user.getHeadPic())
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imgHead);
        // status and type are used as indexes into AppInfo arrays, so they must lie within those
        // arrays' bounds.
        tvStatus.setText(AppInfo.keyStatus[user.getEleInfo().getStatus()]);
        tvNum1.setText(user.getFingerCount() + "枚");
        tvNum2.setText(user.getDigitCount() + "条");
        tvNum3.setText(user.getRfCount() + "枚");
        tvLimit.setText(AppInfo.limitType[user.getEleInfo().getType()]);
        tvLimit.setBackgroundResource(AppInfo.limitTypeDraw[user.getEleInfo().getType()]);
        // Types 0 and 1 hide both rows, type 2 shows the time row only, and type 3 shows both
        // rows. Any other type leaves the rows as the layout set them.
        if (user.getEleInfo().getType() == 0 || user.getEleInfo().getType() == 1) {
            relTime.setVisibility(View.GONE);
            relHex.setVisibility(View.GONE);
        } else if (user.getEleInfo().getType() == 2) {
            relTime.setVisibility(View.VISIBLE);
            relHex.setVisibility(View.GONE);
            //设置时间
            tvLimitTime.setText(TimeUtil.formatDateTime(Long.parseLong(user.getEleInfo().getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(user.getEleInfo().getEndTime()) * 1000));
        } else if (user.getEleInfo().getType() == 3) {
            relTime.setVisibility(View.VISIBLE);
            relHex.setVisibility(View.VISIBLE);
            //设置时间
            tvLimitTime.setText(TimeUtil.formatDateTime(Long.parseLong(user.getEleInfo().getStartTime()) * 1000) + " 至 " + TimeUtil.formatDateTime(Long.parseLong(user.getEleInfo().getEndTime()) * 1000));
            //设置period
            tvHex.setText(PeriodUtil.formatPeriod(user.getEleInfo().getPeriodHex()));
        }
    }

    public void syncEleKey() {
        // searchDevice runs unless the list from BleManager.a().o() is non-empty and the b() value
        // of its first element, as a string, equals the stored device id.
        if (!(BleManager.a().o().size() > 0 && (((BleDevice) BleManager.a().o().get(0)).b() + "").equals(AppInfo.getIntence().getDevice_id()))) {
            //蓝牙连接
            BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
        }
        // The listener is set before the command is sent below, so replies to that command reach
        // it.
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                Log.e(AddEleKeyActivity.class.getName(), "蓝牙连接失败");
                // A connection failure also goes through onDeleted, so the screen closes with
                // RESULT_OK.
                onDeleted();
            }

            @Override
            public void onResult(String passVersion) {
                // 创建同步数据
                if (!syncStarted) {
                    syncStarted = true;
                    ((UserDetailsPresenter) getP()).syncEleKey(new SyncEvent(user.getEleInfo().getEle_id() + ""));
                } else {
                    syncStarted = true;
                    onDeleted();
                }
            }

            @Override
            public void onError(String error) {
                onDeleted();
            }

            @Override
            public void onReset() {

            }
        });
        // The key is sent as a string together with the numeric key type.
        BleLockController.init(this).sendKeyTypeCommand(user.getEleInfo().getKey() + "", user.getEleInfo().getType());
        // onDeleted later calls setResult(RESULT_OK) with no data, which replaces this result and
        // drops the type extra.
        setResult(RESULT_OK, getIntent().putExtra("type", 2));
    }

    /**
     * Hides the loading view, shows a toast, reports RESULT_OK with no data and closes the screen.
     */
    public void onDeleted() {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }


    @OnClick({R.id.title_back_iv})
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btn_dele)
    public void onClick() {
        // Only the positive button deletes, passing the user's duid as a string. The negative
        // button just dismisses the dialog.
        new MaterialDialog.Builder(context).title("温馨提示").content("您确定要删除该用户吗？").positiveText("确定").negativeColor(getResources().getColor(R.color.black)).positiveColor(getResources().getColor(R.color.black)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                ((UserDetailsPresenter) getP()).deleteUser(new DelUserEvent(user.getDuid() + ""));
            }
        }).negativeText("取消").show();

    }
}
