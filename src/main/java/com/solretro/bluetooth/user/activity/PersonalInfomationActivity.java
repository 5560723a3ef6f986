/*
 * Shows and edits the logged-in user's profile: avatar, nickname, masked mobile, sex, birthday,
 * address and a WeChat bind row, all read from the shared user info in LoginContext. Most edits
 * take the same path: a click handler opens a picker, and the chosen value is written to the
 * on-screen text, copied into the LoginContext user info, and sent to the presenter through
 * updateUserInfo with a field code ("1" birthday, "2" address, "3" sex). Avatar changes go through
 * a permission check, then camera cropping or gallery picking, and both end in uploadHeadPic.
 * WeChat binding takes two steps: onBindWx sends an auth request, and the returned code arrives
 * later as a WxLoginEvent on the bus subscription made in initData.
 */
package com.solretro.bluetooth.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.finalteam.rxgalleryfinal.d.a.e;
import cn.finalteam.rxgalleryfinal.d_2;
import cn.finalteam.rxgalleryfinal.utils.h;
import cn.finalteam.rxgalleryfinal.utils.m;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.user.event.HeadEvent;
import com.solretro.bluetooth.user.event.WxLoginEvent;
import com.solretro.bluetooth.util.AddressPickerTask;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.PhotoCropper;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.WxApiManager;
import com.solretro.bluetooth.widget.PhotoPopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfomationActivity extends XSwipeBackActivity {

    /**
     * These views are assigned by the generated ViewBinding class and are set back to null by its
     * unbind.
     */
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.lin_bind_wx)
    LinearLayout linBindWx;
    @BindView(R.id.gray_layout)
    View grayLayout;

    private IWXAPI wxApi;

    /**
     * Passes no extras, because every shown value is read from LoginContext; initData dereferences
     * getUserInfo() directly, so user info must be present before this screen opens.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalInfomationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_infomation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("个人信息");
        titleBackIv.setVisibility(View.VISIBLE);
        // The mobile number is shown only in the form returned by PhoneMasker.mask.
        tvMobile.setText(PhoneMasker.mask(LoginContext.getInstance().getUserInfo().getMobile()));
        // Subscribes before the user can tap the bind row, so the auth code that follows onBindWx
        // is handled; the subscription ends at DESTROY.
        subscribeWxLoginEvent();
        // Sex codes: 1 shows 男 and 2 shows 女, and any other value, 0 included, shows the 未知
        // placeholder. The gender picker writes the same two codes back.
        if (LoginContext.getInstance().getUserInfo().getSex() == 1) {
            tvMale.setText("男");
        } else if (LoginContext.getInstance().getUserInfo().getSex() == 2) {
            tvMale.setText("女");
        } else {
            tvMale.setText("未知");
        }
        // An empty address shows the 未知 placeholder, which pickAddress later treats as having no
        // previous choice.
        if ("".equals(LoginContext.getInstance().getUserInfo().getAddress())) {
            tvAdd.setText("未知");
        } else {
            tvAdd.setText(LoginContext.getInstance().getUserInfo().getAddress());
        }
        // An empty birthday falls back to today's date from TimeUtil.formatDate, so
        // showBirthdayPicker always finds a slash-separated date to split. Stored dashes become
        // slashes, so "1990-05-12" is shown as "1990/05/12".
        if ("".equals(LoginContext.getInstance().getUserInfo().getBirthday())) {
            tvBirthday.setText(TimeUtil.formatDate(System.currentTimeMillis()));
        } else {
            tvBirthday.setText(LoginContext.getInstance().getUserInfo().getBirthday().replace("-", "/"));
        }
        showUserInfo();
        // A value of 1 means WeChat is already bound, so the bind row is hidden. Any other value
        // shows it.
        if (LoginContext.getInstance().getUserInfo().getIsBindWx() == 1) {
            linBindWx.setVisibility(View.GONE);
        } else {
            linBindWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object newP() {
        // Every getP() call in this class casts to PersonalInfomationPresenter, so the presenter
        // must keep that type.
        return createPresenter();
    }

    /**
     * A new popup is created on each avatar tap. onView and popupClickListener read whichever one
     * was created last.
     */
    private PhotoPopupWindow photoPopupWindow;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10003 with RESULT_OK returns the new nickname in the "nick" extra and posts
        // a HeadEvent on the bus. Every other result, including a cancelled 10003, goes to
        // PhotoCropper, which is how camera and crop results reach the listener set in
        // onPhotoOptionSelected.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            tvName.setText(data.getStringExtra("nick"));
            cn.droidlover.xdroidmvp.c.a.a().a(new HeadEvent());
        } else {
            PhotoCropper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick(R.id.lin_add)
    public void onAddress() {
        pickAddress();
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.lin_bind_wx)
    public void onBindWx() {
        // Asks WeChat for the snsapi_userinfo scope. The answer comes back through the
        // WxLoginEvent subscription, not through this method.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";
        WxApiManager.getInstance().getApi(getApplicationContext()).sendReq(req);
    }

    @OnClick(R.id.lin_birthday)
    public void onBirth() {
        showBirthdayPicker();
    }

    @OnClick(R.id.img_head)
    public void onHeadPic() {
        photoPopupWindow = new PhotoPopupWindow(this, popupClickListener);
        // The popup is anchored to the bottom of the R.id.rel view, and grayLayout dims the screen
        // behind it. The dismiss listener hides the dim layer however the popup closes.
        photoPopupWindow.showAtLocation((View) findViewById(R.id.rel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        grayLayout.setVisibility(View.VISIBLE);
        photoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.lin_mod_pwd)
    public void onModPwd() {
        LoginContext.getInstance().gotoModPwd(context);
    }

    @OnClick(R.id.lin_name)
    public void onNickName() {
        LoginContext.getInstance().gotoNick(context);
    }

    @OnClick(R.id.lin_male)
    public void onSetMale() {
        showGenderPicker();
    }

    @OnClick(R.id.gray_layout)
    public void onView() {
        // Tapping the dim layer closes the popup. grayLayout only becomes visible in onHeadPic,
        // after photoPopupWindow has been assigned.
        if (photoPopupWindow.isShowing()) {
            photoPopupWindow.dismiss();
            grayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the popup option the user tapped, so onPhotoOptionSelected can still read it after
     * the asynchronous permission dialog.
     */
    View clickedView;

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before the permission dialog can appear over it.
            photoPopupWindow.dismiss();
            clickedView = v;
            checkPermissions();
        }
    };

    public static final int PERMISSION_REQUEST_CODE = 2;

    /**
     * Collects only the permissions not yet granted. For example, if CAMERA is granted but
     * READ_EXTERNAL_STORAGE is not, only storage is requested. When nothing is missing, the photo
     * flow continues at once; otherwise it resumes in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        final String[] neededPermissionList = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> permissionsToAsk = new ArrayList<>();
        for (String permission : neededPermissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToAsk.add(permission);
            }
        }
        if (permissionsToAsk.isEmpty()) {
            onPhotoOptionSelected();
        } else {
            ActivityCompat.requestPermissions(this, permissionsToAsk.toArray(new String[permissionsToAsk.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the photo flow with the option saved in clickedView once the permission dialog
        // returns.
        onPhotoOptionSelected();
    }


    private void onPhotoOptionSelected() {
        switch (clickedView.getId()) {
            case R.id.Layout_take_photo:
                // The cropper is started only when this call returns true.
                if (m.c(this, "", 103)) {
                    // PhotoCropper is a shared instance, and its listener is replaced on every
                    // camera choice. The cropped image's path is handed to uploadHeadPic.
                    PhotoCropper.getInstance()
                            .setListener(new PhotoCropper.PhotoCropListener() {
                                @NonNull
                                @Override
                                public Activity getActivity() {
                                    return PersonalInfomationActivity.this;
                                }

                                @Override
                                public void onCropped(@Nullable Uri uri) {
                                    uploadHeadPic(uri.getPath());
                                }

                                @Override
                                public void onCropError(@NonNull String error) {
                                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCropCancelled() {
                                    Toast.makeText(getActivity(), "裁剪被取消", Toast.LENGTH_SHORT).show();
                                }
                            }).start();
                }
                break;
            // The gallery path ends in the same upload, using the callback's response converted
            // with toString as the file path.
            case R.id.Layout_pick_photo:
                // 选择相册
                d_2
                        .a(this)
                        .a(new cn.finalteam.rxgalleryfinal.d.d<e>() {
                            @Override
                            protected void a(e imageMultipleResultEvent) {
                                h.c("只要选择图片就会触发");
                            }
                        })
                        .a(new cn.finalteam.rxgalleryfinal.ui.b.b() {
                            @Override
                            public void a(Object response) {
                                h.c("裁剪完成");
                                uploadHeadPic(response.toString());
                            }

                            @Override
                            public boolean a() {
                                h.c("返回false不关闭，返回true则为关闭");
                                return true;
                            }
                        });
                break;
        }
    }

    /**
     * Both photo paths end here, and the presenter receives only the local file path.
     */
    public void uploadHeadPic(String img) {
        ((PersonalInfomationPresenter) getP()).uploadHeadPic(img);
    }

    /**
     * Opens on the current value: 男 selects index 0, 女 selects index 1, and the 未知 placeholder
     * also falls back to index 0.
     */
    void showGenderPicker() {
        cn.qqtheme.framework.picker.g picker = new cn.qqtheme.framework.picker.g(this, new String[]{"男", "女"});
        picker.k(false);
        picker.b(0.0f);
        if (tvMale.getText().equals("男")) {
            picker.b(0);
        } else if (tvMale.getText().equals("女")) {
            picker.b(1);
        } else {
            picker.b(0);
        }
        picker.f(getResources().getColor(R.color.black));
        picker.i(getResources().getColor(R.color.black));
        picker.x(getResources().getColor(R.color.black));
        picker.w(getResources().getColor(R.color.black));
        picker.g(true);
        picker.e(14);
        picker.a(new cn.qqtheme.framework.picker.g.a() {

            @Override
            public void a(int index, String item) {
                // Index 0 stores sex 1 and index 1 stores sex 2. In both cases the label, the
                // cached user info and the server (field code "3") are updated.
                switch (index) {
                    case 0:
                        tvMale.setText("男");
                        ((PersonalInfomationPresenter) getP()).updateUserInfo("3", "1");
                        LoginContext.getInstance().getUserInfo().setSex(1);
                        break;
                    case 1:
                        tvMale.setText("女");
                        LoginContext.getInstance().getUserInfo().setSex(2);
                        ((PersonalInfomationPresenter) getP()).updateUserInfo("3", "2");
                        break;
                }
            }
        });
        picker.t();
    }

    public void showBirthdayPicker() {
        // Expects the shown birthday to have exactly three numeric parts separated by "/";
        // initData and updateBirthday keep it in that form. For example, "1990/5/12" gives year
        // 1990, month 5 and day 12.
        String[] temp = tvBirthday.getText().toString().split("/");
        int year = Integer.parseInt(temp[0]);
        int month = Integer.parseInt(temp[1]);
        int day = Integer.parseInt(temp[2]);
        String[] now = TimeUtil.formatDate(System.currentTimeMillis()).split("/");
        int displayYear = Integer.parseInt(now[0]);
        int dispalyMarch = Integer.parseInt(now[1]);
        int displayDay = Integer.parseInt(now[2]);
        final cn.qqtheme.framework.picker.c picker = new cn.qqtheme.framework.picker.c(this);
        picker.f(getResources().getColor(R.color.black));
        picker.i(getResources().getColor(R.color.black));
        picker.x(getResources().getColor(R.color.black));
        picker.w(getResources().getColor(R.color.black));
        picker.k(true);
        picker.a(true);
        picker.s(cn.qqtheme.framework.b.b.a(this, 10f));
        // The picker receives today's date, then 1 January 1900, then the currently shown
        // birthday.
        picker.d(displayYear, dispalyMarch, displayDay);
        picker.c(1900, 1, 1);
        picker.e(year, month, day);
        picker.b(false);
        picker.l(50, 0);
        picker.a(new cn.qqtheme.framework.picker.c.d() {
            @Override
            public void a(String year, String month, String day) {
                // The month is parsed to an int, which drops a leading zero while the day is kept
                // as given. For example, "1990", "05", "12" becomes "1990/5/12".
                updateBirthday(year + "/" + Integer.parseInt(month) + "/" + day);
            }
        });
        // Each wheel listener rebuilds the "year/month/day" string from the changed item plus the
        // current values of the other two wheels.
        picker.a(new cn.qqtheme.framework.picker.c.c_2() {
            @Override
            public void a(int index, String item) {
                picker.c(item + "/" + picker.b() + "/" + picker.c());
            }

            @Override
            public void b(int index, String item) {
                picker.c(picker.a() + "/" + item + "/" + picker.c());
            }

            @Override
            public void c(int index, String item) {
                picker.c(picker.a() + "/" + picker.b() + "/" + item);
            }
        });
        picker.t();
    }

    public void updateBirthday(String m) {
        // Nothing is stored or sent when the chosen date equals the shown text. The slash form
        // goes into user info, and initData also accepts the dashed form.
        if (!tvBirthday.getText().toString().equals(m)) {
            tvBirthday.setText(m);
            LoginContext.getInstance().getUserInfo().setBirthday(m);
            ((PersonalInfomationPresenter) getP()).updateUserInfo("1", m);
        }
    }

    private void pickAddress() {
        // Seeds the picker from the shown "province city" text, split at the first space. For
        // example, "广东 深圳" gives province 广东 and city 深圳. Text with no space is used for both, and
        // the 未知 placeholder becomes 北京 for both.
        String s = tvAdd.getText().toString();
        if (s.equals("未知")) {
            s = "北京";
        }
        String province = s;
        String city = s;
        int index = s.indexOf(" ");
        if (index != -1) {
            province = s.substring(0, index);
            city = s.substring(index, s.length()).trim();
        }
        AddressPickerTask task = new AddressPickerTask(this);
        task.setCountyEnabled(true);
        task.setListener(new AddressPickerTask.AddressPickerListener() {
            @Override
            public void onFailed() {
                // If the area data fails to load, only a toast is shown and the address is left
                // unchanged.
                ToastUtil.show("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // When province and city share a name, that name is saved once with no space,
                // which pickAddress later reads back as both. The county is never saved.
                if (province.getAreaName().equals(city.getAreaName())) {
                    updateAddress(province.getAreaName());
                } else {
                    updateAddress(province.getAreaName() + " " + city.getAreaName());
                }
            }
        });
        task.execute(province, city);
    }

    public void updateAddress(String m) {
        // Updates the label, the cached user info and the server (field code "2"), in that order.
        tvAdd.setText(m);
        LoginContext.getInstance().getUserInfo().setAddress(m);
        ((PersonalInfomationPresenter) getP()).updateUserInfo("2", m);
    }

    /**
     * Shows the loading overlay. The result callbacks below that call disloading hide it again.
     */
    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showMessage(String msg) {
        disloading();
        ToastUtil.show(msg);
    }

    public void showError(String msg) {
        disloading();
        ToastUtil.show(msg);
    }

    public void onEmpty() {

    }

    public PersonalInfomationPresenter createPresenter() {
        return new PersonalInfomationPresenter();
    }

    /**
     * Saves the new URL to user info and to SharedPref under "headPic", then reloads the round
     * avatar. It also posts the same HeadEvent that a nickname change sends.
     */
    public void onHeadUploadSuccess(String headUrl) {
        disloading();
        ToastUtil.show("上传成功");
        LoginContext.getInstance().getUserInfo().setHeadPic(headUrl);
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).putString("headPic", headUrl);
        Glide.with(this)
                .load(headUrl)
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new CircleCropTransformation(this))
                .into(imgHead);
        cn.droidlover.xdroidmvp.c.a.a().a(new HeadEvent());
    }


    private void subscribeWxLoginEvent() {
        // Passes each WxLoginEvent's code to the presenter's bindWechat until the activity is
        // destroyed.
        cn.droidlover.xdroidmvp.c.a.a().a(WxLoginEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WxLoginEvent>() {
                    @Override
                    public void accept(WxLoginEvent wxLoginEvent) {
                        ((PersonalInfomationPresenter) getP()).bindWechat(wxLoginEvent.getWxCode());
                    }
                });
    }


    public void showUserInfo() {
        // Loads the avatar URL from user info, showing the default avatar until the image arrives,
        // then sets the nickname. initData and onWxBindSuccess both call it.
        Glide.with(this)
                .load(LoginContext.getInstance().getUserInfo().getHeadPic())
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new CircleCropTransformation(this))
                .into(imgHead);
        tvName.setText(LoginContext.getInstance().getUserInfo().getNickName());
    }

    /**
     * Only hides the bind row; unlike onWxBindSuccess, it leaves the cached user info unchanged.
     */
    public void onWxBound() {
        disloading();
        ToastUtil.show("绑定成功");
        linBindWx.setVisibility(View.GONE);
    }

    /**
     * Also replaces the cached user info with the bean returned by the bind.
     */
    public void onWxBindSuccess(UserModel.UserInfoBean bean) {
        disloading();
        showUserInfo();
        ToastUtil.show("绑定成功");
        linBindWx.setVisibility(View.GONE);
        LoginContext.getInstance().setUserInfo(bean);
    }
}
