/*
 * Runs a change-password screen with three fields: the old password, the new password, and
 * etAdminPsw, which must repeat the new one. Each field has a clear icon that shows only while the
 * field holds text, and the last two also have an icon that toggles whether the text is visible.
 * ModpwdActivity_ViewBinding wires the views and clicks. onSubmit checks the input locally and
 * only then passes the old and new password to the presenter's changePassword. showError and
 * onModifySuccess both hide the loading overlay before their toast, so either can end a wait
 * started by showLoading or showLoadingText.
 */
package com.solretro.bluetooth.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.util.ToastUtil;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.util.TextUtil;

/**
 * The presenter comes from newP, and getP() in onSubmit returns it.
 */
public class ModpwdActivity extends XSwipeBackActivity<ModpwdPresenter> {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_admin_psw)
    EditText etAdminPsw;
    /**
     * The three clear icons start from whatever visibility the layout gives them, until the first
     * text change in their field runs its watcher.
     */
    @BindView(R.id.old_canel)
    ImageView oldCanel;
    @BindView(R.id.new_canel)
    ImageView newCanel;
    @BindView(R.id.psw_canel)
    ImageView pswCanel;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    /**
     * The two visibility icons appear and disappear together with the clear icons of the same
     * fields.
     */
    @BindView(R.id.new_hint)
    ImageView newHint;
    @BindView(R.id.psw_hint)
    ImageView pswHint;


    /**
     * No extras are attached, and initData reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModpwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("修改密码");
        titleBackIv.setVisibility(View.VISIBLE);
        // Each watcher acts only in afterTextChanged, so the icons follow the final content. This
        // includes text emptied by a clear icon, because setText("") fires the watcher and hides
        // the icons again.
        etOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    oldCanel.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the field's width does
                    // not jump while the user types.
                    oldCanel.setVisibility(View.INVISIBLE);
                }
            }
        });
        etNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the first character shows both icons, and deleting the last one hides
                // both.
                if (s.length() > 0) {
                    newCanel.setVisibility(View.VISIBLE);
                    newHint.setVisibility(View.VISIBLE);
                } else {
                    newCanel.setVisibility(View.INVISIBLE);
                    newHint.setVisibility(View.INVISIBLE);
                }
            }
        });
        etAdminPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    pswCanel.setVisibility(View.VISIBLE);
                    pswHint.setVisibility(View.VISIBLE);
                } else {
                    pswCanel.setVisibility(View.INVISIBLE);
                    pswHint.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mod_pwd;
    }

    @Override
    public ModpwdPresenter newP() {
        // Builds a new presenter on each call through createPresenter.
        return createPresenter();
    }

    public ModpwdPresenter createPresenter() {
        ModpwdPresenter mPresenter = new ModpwdPresenter();
        return mPresenter;
    }

    /**
     * Switches the field between hidden and visible password input.
     */
    public void togglePswVisibility(EditText mEtPw) {
        Log.e("tag", "" + mEtPw.getInputType());
        // Only an input type equal to 144 switches back to a text-class password. Any other type,
        // including the one the field starts with, switches to the visible-password variation, so
        // the first press reveals the text.
        if (mEtPw.getInputType() == 144) {
            mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mEtPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        mEtPw.setSelection(mEtPw.length());  //切换后将EditText光标置于末尾
    }

    public void showError(String errorMsg) {
        // The overlay is hidden before the toast, so a failed request does not leave the screen
        // blocked.
        disloading();
        ToastUtil.show(errorMsg);
    }

    public void onModifySuccess() {
        disloading();
        ToastUtil.show("修改成功");
        // On success the screen closes, and the user returns to the previous one.
        this.finish();
    }

    public void showLoadingText(String msg) {
        idTvLoadingDialogText.setText(msg);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        // GONE hides the overlay from showLoading or showLoadingText. The loading text view keeps
        // the visibility showLoadingText gave it.
        loadingDataLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        this.finish();
    }

    @OnClick({R.id.old_canel, R.id.new_canel, R.id.psw_canel})
    public void onClick(View view) {
        // One handler serves all three clear icons, chosen by the clicked view's id. Clearing a
        // field also hides its own icons through its watcher.
        switch (view.getId()) {
            case R.id.old_canel:
                etOldPsw.setText("");
                break;
            case R.id.new_canel:
                etNewPsw.setText("");
                break;
            case R.id.psw_canel:
                etAdminPsw.setText("");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.new_hint, R.id.psw_hint})
    public void onHint(View view) {
        // Maps each visibility icon to its field. etOldPsw has no such icon and is never toggled.
        switch (view.getId()) {
            case R.id.new_hint:
                togglePswVisibility(etNewPsw);
                break;
            case R.id.psw_hint:
                togglePswVisibility(etAdminPsw);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_add)
    public void onSubmit() {
        String oldPsw = etOldPsw.getEditableText().toString();
        String newPsw = etNewPsw.getEditableText().toString();
        String adminPsw = etAdminPsw.getEditableText().toString();
        // The checks run in a fixed order, and the first failure shows its toast and stops. For
        // example, old "abc", new "abc" and repeat "abc" pass the emptiness and match checks, then
        // stop at "same as old".
        if (oldPsw.equals("")) {
            ToastUtil.show("老密码不能为空");
            return;
        }
        if (newPsw.equals("")) {
            ToastUtil.show("新密码不能为空");
            return;
        }
        // The comparison is exact: no trimming and case-sensitive, so "abc" and "abc " count as
        // different. An empty repeat field already fails here, because newPsw is known to be
        // non-empty.
        if (!newPsw.equals(adminPsw)) {
            ToastUtil.show("两次密码不相同");
            return;
        }
        if (oldPsw.equals(newPsw)) {
            ToastUtil.show("老密码不能与新密码相同");
            return;
        }
        if (TextUtil.containsChinese(newPsw) || TextUtil.containsChinese(newPsw)) {
            ToastUtil.show("密码中不能有中文");
            return;
        }
        // Passes only the old and new password; the repeat field was needed only for the match
        // check above.
        getP().changePassword(etOldPsw.getEditableText().toString(), etNewPsw.getEditableText().toString());
    }
}
