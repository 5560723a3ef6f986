/*
 * Shows one lock credential (an RF card, fingerprint or digit password), lets the user rename it
 * or link it to another user, and deletes it through the lock. The caller passes a type and the
 * record. initData casts the record for that type, copies it into a matching UserKeyInfo event,
 * fills the labels and relation line, and seeds selectedUser from the record. Submit writes the
 * edited name and the selected uid into that event and passes it to the presenter's modify call
 * for the type. Delete first sends a type-specific command with the record's key over
 * BleLockController, and the lock listener's onResult then asks the presenter to delete by the
 * event's id.
 */
package com.solretro.bluetooth.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.userinfo.UserKeyInfo;
import com.solretro.bluetooth.home.userinfo.MobileUserInfo;
import com.solretro.bluetooth.home.model.DeleDigitEvent;
import com.solretro.bluetooth.home.model.DeleFingerEvent;
import com.solretro.bluetooth.home.model.DeleRfEvent;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.home.model.FprModDelEvent;
import com.solretro.bluetooth.home.model.ModDigitEvent;
import com.solretro.bluetooth.home.model.ModFingerEvent;
import com.solretro.bluetooth.home.model.ModRfEvent;
import com.solretro.bluetooth.home.model.RfModel;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.ble.BleLockController;

public class FingerDetailsActivity extends XSwipeBackActivity<FingerDetailsPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_more_left)
    TextView tvMoreLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.tv_relation)
    TextView tvRelation;

    /**
     * type must be 1 to 3, or 4 to 6 to hide delete, and model must be the class initData casts to
     * for that type (RfModel, FingerModel or DigitModel), or the cast throws ClassCastException.
     * The record travels under the key "date".
     */
    public static void start(Context context, int type, BaseModel model) {
        Intent intent = new Intent(context, FingerDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("date", model);
        context.startActivity(intent);
    }

    public FingerDetailsPresenter createPresenter() {
        return new FingerDetailsPresenter();
    }
    /**
     * Shows the overlay with the given message. The success, error and lock failure callbacks
     * below hide it through disloading.
     */
    public void showLoading(String msg) {

        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }
    public void showLoadingView() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }
    public void showError(String err) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(err);
    }
    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike onDeleteSuccess, this FprModDelEvent also carries the edited name and the selected
     * user's name, uid as text and mobile; for example, uid 7 goes in as "7".
     */
    public void onModifySuccess() {
        disloading();
        cn.droidlover.xdroidmvp.c.a.a().a(new FprModDelEvent(type, etName.getText().toString(), selectedUser.getName(), selectedUser.getUid() + "", selectedUser.getMobile()));
        finish();
    }

    /**
     * Passes only the type in FprModDelEvent, then hides the overlay and closes the screen.
     */
    public void onDeleteSuccess() {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除成功");
        cn.droidlover.xdroidmvp.c.a.a().a(new FprModDelEvent(type));
        disloading();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_finger;
    }

    /**
     * Record read from the intent, held as MobileUserInfo and cast to RfModel, FingerModel or
     * DigitModel according to type.
     */
    MobileUserInfo model;
    /**
     * Editable copy of the record: submit writes into it and the delete path reads its id.
     */
    UserKeyInfo event;
    DeleRfEvent deleRfEvent;
    /**
     * After initData this is 1, 2 or 3, and every type branch below chooses on it.
     */
    int type;
    /**
     * Name at opening; the watcher compares edits against it without regard to case.
     */
    String originalName;
    /**
     * User the credential is linked to. It is seeded from the record, replaced in
     * onActivityResult, and its uid goes into the event on submit.
     */
    UserListModel.UserListBean selectedUser;
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("指纹密码详情");
        type = getIntent().getIntExtra("type", 0);
        // types 4-6 open the same items as 1-3, without the delete button
        if (type == 4 || type == 5 || type == 6) {
            delete.setVisibility(View.GONE);
            // For example, type 5 becomes 2 and opens as a fingerprint, so later code sees only 1
            // to 3.
            type -= 3;
        } else {
            delete.setVisibility(View.VISIBLE);
        }

        if (type == 1) {
            model = (RfModel) getIntent().getSerializableExtra("date");
            // On top of what the constructor takes, the RF event gets its start time, end time and
            // type set from the RfModel in the next lines.
            event = new ModRfEvent(model);
            ((ModRfEvent)event).setStartTime(((RfModel) model).getStartTime());
            ((ModRfEvent)event).setEndTime(((RfModel) model).getEndTime());
            ((ModRfEvent)event).setType(((RfModel) model).getType());
            tvMoreLeft.setText("RF卡信息");
            tvLeft.setText("卡片名称");
            titleTv.setText("RF卡详情");
        } else if (type == 2) {
            model = (FingerModel) getIntent().getSerializableExtra("date");
            event = new ModFingerEvent(model);
            tvMoreLeft.setText("指纹信息");
            tvLeft.setText("指纹名称");
            titleTv.setText("指纹密码详情");
        } else if (type == 3) {
            model = (DigitModel) getIntent().getSerializableExtra("date");
            event = new ModDigitEvent(model);
            tvMoreLeft.setText("数字信息");
            tvLeft.setText("数字名称");
            titleTv.setText("数字密码详情");
        }

        // A null or empty mobile shows the placeholder whatever the event's toname holds.
        if (model.getMobile() == null || "".equals(model.getMobile())) {
            tvRelation.setText("未选择");
        } else {
            String phone = model.getMobile();
            // An empty toname also gives the placeholder; otherwise toname is followed by the
            // masked phone in brackets, so name A shows as A(masked number).
            tvRelation.setText(("".equals(event.getToname()) ? "未选择" : event.getToname() + "(" + PhoneMasker.mask(phone) + ")"));
        }

        // Seeding from the record means a submit without picking a user keeps the record's own
        // uid.
        selectedUser = new UserListModel.UserListBean();
        selectedUser.setUid(model.getUid());
        selectedUser.setName(model.getName());
        selectedUser.setMobile(model.getMobile());

        etName.setText(event.getName());
        // Puts the cursor after the existing name.
        etName.setSelection(etName.getText().length());
        originalName = event.getName();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // While selectedUser is set, the second clause already enables submit for any
                // non-empty text, so the name comparison only decides when selectedUser is null.
                // Emptying the field disables submit, and typing one character enables it.
                if ((editable.length() != 0 && !editable.toString().equalsIgnoreCase(originalName))
                        || (selectedUser != null && editable.length() != 0)
                        ) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }

            }
        });
        // Lock replies land here. onFail and onError only hide the overlay, onReset does nothing,
        // and onResult ignores its string and asks the presenter to delete the current credential
        // by the event id.
        BleLockController.init(context).setLockListener(new BleLockController.LockListener() {
            @Override
            public void onFail() {
                disloading();
            }

            @Override
            public void onResult(String psw) {
                cn.droidlover.xdroidmvp.util.Logger.error("tag", "指纹数字rf卡详情");
                // Type 1 deletes an RF card, 2 a fingerprint, and any other value a digit
                // password, matching the command chosen in onDelete.
                if (type == 1) {
                    getP().deleteRfCard(new DeleRfEvent(event.getId()));
                } else if (type == 2) {
                    getP().deleteFingerPassword(new DeleFingerEvent(event.getId()));
                } else {
                    getP().deleteDigitPassword(new DeleDigitEvent(event.getId()));
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onError(String err) {
                disloading();
            }
        });
    }

    @Override
    public FingerDetailsPresenter newP() {
        return createPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with request code 10010 is handled. The "userinfo" extra replaces
        // selectedUser, the relation line shows its name and masked mobile, and submit is enabled
        // even when the name is unchanged.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            UserListModel.UserListBean userListBean = (UserListModel.UserListBean) data.getSerializableExtra("userinfo");
            selectedUser = userListBean;
            tvRelation.setText(selectedUser.getName()+"("+PhoneMasker.mask(selectedUser.getMobile())+")");
            submit.setEnabled(true);
        }
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        // The prompt quotes the title set in initData without its last two characters. A title
        // shorter than two characters would make subSequence throw.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要删除当前" + titleTv.getText().subSequence(0, titleTv.getText().length() - 2) + "吗？")
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The overlay stays up until a lock or presenter callback hides it.
                        showLoading("正在删除...");
                        // Unless BleManager.a().o() is non-empty and the text of its first
                        // element's b() equals the stored device id, searchDevice is called with
                        // that id. The command below is sent right after either way, without
                        // waiting here.
                        if (BleManager.a().o().size() > 0 && (((BleDevice) BleManager.a().o().get(0)).b() + "").equals(AppInfo.getIntence().getDevice_id())) {
                        } else {
                            BleLockController.init(context).searchDevice(AppInfo.getIntence().getDevice_id());
                        }
                        // Each type sends its own command with the record's key; the presenter
                        // delete only happens later, from the lock listener's onResult.
                        if (type == 1) {
                            BleLockController.init(context).sendPasswordChange(model.getKey());
                        } else if (type == 2) {
                            BleLockController.init(context).sendFingerprintCommand(model.getKey());
                        } else {
                            BleLockController.init(context).sendCmd0411(model.getKey());
                        }
                    }
                })
                .negativeText("取消").show();
    }

    @OnClick(R.id.submit)
    public void onSubmit() {
        // The event is changed in place, so after a failed modify it still holds the edited name
        // for the next submit.
        event.setName(etName.getText().toString());
        if (selectedUser != null) event.setTouid(selectedUser.getUid() + "");
        // Each cast matches the event class built in initData for the same type.
        if (type == 1) {
            getP().modifyRfCard(((ModRfEvent)event));
        } else if (type == 2) {
            getP().modifyFingerPassword(((ModFingerEvent)event));
        } else {
            getP().modifyDigitPassword(((ModDigitEvent)event));
        }
    }

    @OnClick(R.id.lin_relation)
    public void onRelation() {
        // Opens user management through LoginContext, passing 1.
        LoginContext.getInstance().gotoUserManage(context, 1);
    }
}
