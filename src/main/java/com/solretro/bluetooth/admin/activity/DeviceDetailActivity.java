/*
 * Shows and edits one device entry picked by index from the shared AppInfo list, and hands deletes
 * and updates to a DeviceDetailPresenter. launch starts the screen for a result with the index in
 * the "pos" extra. initData reads that index back, keeps the entry, and adds watchers that show
 * clear icons and the save button as text is typed. Delete and save pass the entry or its id to
 * the presenter. showMessage, onDeleteSuccess and finishWithResult each hide the loading layer,
 * and the two success paths set RESULT_OK and close the screen.
 */
package com.solretro.bluetooth.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;

public class DeviceDetailActivity extends XSwipeBackActivity<DeviceDetailPresenter> {
    /**
     * Time of the last accepted launch. It is static, so every call shares it, and it starts at 0,
     * so the first call always passes the 500 ms check.
     */
    static long lastLaunchTime;

    //启动跳转方法
    public static void launch(Context context, Fragment fragment,  int pos) {
        // Ignores a launch within 500 ms of the previous accepted one, such as a double tap on a
        // list row. A call at 1000 ms is taken, one at 1300 ms (gap 300) is dropped, and one at
        // 1600 ms (gap 600) is taken.
        if (System.currentTimeMillis() - lastLaunchTime >= 500) {
            lastLaunchTime = System.currentTimeMillis();
            Log.e("tag", "lunch=" + lastLaunchTime);
            // The result comes back to the fragment under request code 10000; this screen sets
            // RESULT_OK only in onDeleteSuccess and finishWithResult.
            fragment.startActivityForResult(new Intent(context, DeviceDetailActivity.class).putExtra("pos", pos), 10000);
        }
    }


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_device_password)
    EditText etDevicePassword;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.psw_hint)
    ImageView pswHint;
    @BindView(R.id.btn_dele)
    Button btnDele;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.name_canel)
    ImageView nameCanel;
    @BindView(R.id.et_device_pos)
    EditText etDevicePos;
    @BindView(R.id.pos_canel)
    ImageView posCanel;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    /**
     * The entry from the AppInfo list at position, read once in initData; onSave writes the form
     * values into this same object before passing it to the presenter.
     */
    DeviceInfo device;
    /**
     * Index into the AppInfo list; onDelete and onDeleteSuccess both rely on it still pointing at
     * the same entry.
     */
    int position = 0;
    String deviceId;

    public void onInputChanged() {

    }

    /**
     * Hides the loading layer first, so a message shown after a request does not leave the screen
     * covered.
     */
    public void showMessage(String msg) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    public DeviceDetailPresenter createPresenter() {
        return new DeviceDetailPresenter();
    }

    /**
     * Removes the entry from the shared list before finishing, so the caller that receives
     * RESULT_OK reads a list without it.
     */
    public void onDeleteSuccess() {
        disloading();
        AppInfo.getIntence().removeList(position);
        setResult(RESULT_OK);
        finish();
    }
    public void finishWithResult(){
        disloading();
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_details_device;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("设备管理");
        titleBackIv.setVisibility(View.VISIBLE);
        // A missing extra falls back to 0, the first entry; an index past the end of the list
        // makes get throw.
        position = getIntent().getIntExtra("pos", 0);
        // The cast requires every list item to be assignable to DeviceInfo.
        device = (DeviceInfo) AppInfo.getIntence().getList().get(position);


        etDevicePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is offered only while a password is typed; emptying the field hides the
                // button again, along with both password icons.
                if (etDevicePassword.getText().length() > 0) {
                    btnSave.setVisibility(View.VISIBLE);
                    pswCanel.setVisibility(View.VISIBLE);
                    pswHint.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                    pswHint.setVisibility(View.INVISIBLE);
                    btnSave.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name field's clear icon is shown only while the field has text.
                if (s.length() > 0) {
                    nameCanel.setVisibility(View.VISIBLE);
                } else {
                    nameCanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        etDevicePos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    posCanel.setVisibility(View.VISIBLE);
                } else {
                    posCanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
        // Starts hidden; the password watcher above shows it once the password field gets text.
        btnSave.setVisibility(View.GONE);
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    /**
     * The three clear icons share one handler and pick the field by view id. Setting empty text
     * fires that field's watcher, which hides the icon again.
     */
    @OnClick({R.id.name_canel, R.id.pos_canel, R.id.psw_canel})
    public void onCancel(View view) {
        switch (view.getId()) {
            case R.id.name_canel:
                etDeviceName.setText("");
                break;
            case R.id.pos_canel:
                etDevicePos.setText("");
                break;
            case R.id.psw_canel:
                etDevicePassword.setText("");
                break;
        }
    }

    @OnClick(R.id.btn_dele)
    public void onDelete() {
        // Asks for confirmation first; only the positive button reaches the presenter.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要删除当前设备吗？")
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Picks the id getter by the entry's concrete type, and the finger and
                        // face ids are turned into strings with + "". An entry of none of these
                        // four types sends nothing.
                        if (AppInfo.getIntence().getList().get(position) instanceof LockListModel.DataBean.BlueListBean) {
                            getP().deleteDevice(((LockListModel.DataBean.BlueListBean) AppInfo.getIntence().getList().get(position)).getDevice_id());
                        } else if (AppInfo.getIntence().getList().get(position) instanceof LockListModel.DataBean.FingerListBean) {
                            getP().deleteDevice(((LockListModel.DataBean.FingerListBean) AppInfo.getIntence().getList().get(position)).getDevice_id() + "");
                        } else if (AppInfo.getIntence().getList().get(position) instanceof LockListModel.DataBean.FaceListBean) {
                            getP().deleteDevice(((LockListModel.DataBean.FaceListBean) AppInfo.getIntence().getList().get(position)).getDevice_id() + "");
                        } else if (AppInfo.getIntence().getList().get(position) instanceof LockListModel.DataBean.EleListBean) {
                            getP().deleteDevice(((LockListModel.DataBean.EleListBean) AppInfo.getIntence().getList().get(position)).getDevice_id());
                        }
                    }
                })
                .negativeText("取消")
                .show();

    }

    @OnClick(R.id.psw_hint)
    public void onHint() {
        // An input type exactly equal to the visible-password variation counts as shown. Any other
        // starting type switches to visible on the first tap.
        if (etDevicePassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etDevicePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etDevicePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        }
        // Puts the cursor back at the end of the text after the input type changes.
        etDevicePassword.setSelection(etDevicePassword.length());
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Fields are checked in the order name, position, password, and only the first empty one
        // is reported. A filled form saves a safe with the typed values.
        if (etDeviceName.getEditableText().length() == 0) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("设备名称不能为空");
        } else if (etDevicePos.getEditableText().length() == 0) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("设备位置不能为空");
        } else if (etDevicePassword.getEditableText().length() == 0) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("管理员密码不能为空");
        } else if (device instanceof LockListModel.DataBean.FingerListBean) {
            LockListModel.DataBean.FingerListBean safe = (LockListModel.DataBean.FingerListBean) device;
            safe.setName(etDeviceName.getText().toString());
            safe.setRemark(etDevicePos.getText().toString());
            safe.setAdminPwd(etDevicePassword.getText().toString());
            getP().updateDevice(safe);
        } else if (device instanceof LockListModel.DataBean.FaceListBean) {
            LockListModel.DataBean.FaceListBean safe = (LockListModel.DataBean.FaceListBean) device;
            safe.setName(etDeviceName.getText().toString());
            safe.setRemark(etDevicePos.getText().toString());
            safe.setAdminPwd(etDevicePassword.getText().toString());
            getP().updateDevice(safe);
        }
    }
}
