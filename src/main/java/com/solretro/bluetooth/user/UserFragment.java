/*
 * Shows the user tab: avatar, nickname and masked mobile number from LoginContext's user info.
 * Rows open the about, feedback, usage, personal and gesture-password screens, and there is also a
 * share action and a logout button. initData subscribes to HeadEvent so that each event redraws
 * avatar and nickname, then draws the current info. Logout is reached only through a confirmation
 * dialog and ends at LoginActivity.
 */
package com.solretro.bluetooth.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.c.a;
import cn.droidlover.xdroidmvp.cache.ObjectCache;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.SampleApplicationLike;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternSettingActivity;
import com.solretro.bluetooth.user.event.HeadEvent;
import com.solretro.bluetooth.util.BitmapCompressor;
import com.solretro.bluetooth.util.CircleCropTransformation;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

public class UserFragment extends XLazyFragment {
    @BindView(R.id.lin_gesture)
    LinearLayout linGesture;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Thumbnail edge length in pixels; onShare scales the logo to 60 by 60 before converting it to
     * bytes.
     */
    private static final int thumbSize = 60;
    /**
     * Set in onAttach. setMainTitle, showMainLoading and hideMainLoading all call through it, so
     * they need the fragment to be attached first.
     */
    MainActivity mainActivity;

    public static UserFragment newInstance(String agrs1) {

        UserFragment userFragment = new UserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs1);
        userFragment.setArguments(bundle);
        return userFragment;
    }

    /**
     * The conditional binds more loosely than +. A null type gives only the current millis, and
     * any other type gives type followed by millis: "webpage" at 12345 ms gives "webpage12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Needs LoginContext's user info to be set. It calls getHeadPic() without a Context, so an
     * empty path is not replaced from SharedPref. Glide shows the default avatar placeholder, then
     * the image center-cropped and cut to a circle.
     */
    private void refreshUserInfo() {
        Glide.with(this).load(LoginContext.getInstance().getUserInfo().getHeadPic())
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().transform(new CircleCropTransformation(getActivity()))
                .into(imgHead);
        tvNickname.setText(LoginContext.getInstance().getUserInfo().getNickName());
    }

    /**
     * Blanks firstLogin_secret and firstLogin_salt, which RegisterPresenter writes after
     * registration, and also firstLogin_userName. It then calls ObjectCache's a() and
     * AppInfo.onDestory(), starts LoginActivity, and finishes the host activity.
     */
    private void logout() {
        SharedPref.getInstance(context).putString("firstLogin_secret", "");
        SharedPref.getInstance(context).putString("firstLogin_userName", "");
        SharedPref.getInstance(context).putString("firstLogin_salt", "");
        ObjectCache.a(context).a();


        AppInfo.getIntence().onDestory();

        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * Runs refreshUserInfo for every HeadEvent from the a.a().a(HeadEvent.class) stream until the
     * fragment reaches DESTROY, at which point bindUntilEvent ends the subscription.
     */
    private void subscribeHeadEvent() {
        a.a().a(HeadEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<HeadEvent>() {
                    @Override
                    public void accept(HeadEvent onMsgEvent) throws Exception {
                        refreshUserInfo();
                    }
                });

    }

    public void setMainTitle(String name) {
        mainActivity.showLoading(name);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * The mobile number is drawn only here, after passing through PhoneMasker.mask. A later
     * HeadEvent redraw updates avatar and nickname but leaves the number as first shown.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        subscribeHeadEvent();
        refreshUserInfo();
        tvNickname.setText(LoginContext.getInstance().getUserInfo().getNickName());
        tvMobileNum.setText(PhoneMasker.mask(LoginContext.getInstance().getUserInfo().getMobile()));
    }

    public void showMainLoading() {
        mainActivity.showLoadingLayout();
    }

    public void hideMainLoading() {
        mainActivity.disloading();
    }

    /**
     * Returning null means this fragment runs without a presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.lin_about)
    public void onAbout() {
        LoginContext.getInstance().gotoAbout(getContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MainActivity, so this fragment
        // can only live inside one.
        mainActivity = (MainActivity) activity;
    }

    /**
     * The dialog's positive button runs logout; the negative button has no callback of its own.
     */
    @OnClick(R.id.btn_exit)
    public void onExit() {
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("您确定要退出当前帐号吗？")
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.black))
                .positiveColor(getResources().getColor(R.color.black))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        logout();
                    }
                })
                .negativeText("取消")
                .show();

    }

    @OnClick(R.id.lin_feed_back)
    public void onFeedBack() {
        LoginContext.getInstance().gotoProblemFeedBack(context);

    }

    /**
     * Opens WholePatternSettingActivity with request code 10000 only when SharedPref's b for
     * gesture_pwd_key returns "" and its a for gesture_pwd_check returns false. If either test
     * fails, it goes to gotoGestureActivity instead.
     */
    @OnClick(R.id.lin_gesture)
    public void onGesture() {
        //判断是否设置密码 如果有密码进入手势密码 如果没有进入手势密码设置界面
        if ("".equals(
                SharedPref.getInstance(SampleApplicationLike.getContext())
                        .b("gesture_pwd_key", ""))
                && !SharedPref.getInstance(SampleApplicationLike.getContext())
                .a("gesture_pwd_check", false)
                ) {
            startActivityForResult(new Intent(
                    getActivity(),
                    WholePatternSettingActivity.class),
                    10000);
        } else {
            LoginContext.getInstance().gotoGestureActivity(context);
        }

    }

    @OnClick(R.id.lin_head)
    public void onPersonal() {
        LoginContext.getInstance().gotoPersonal(getContext());
    }

    /**
     * Builds a web-page share. The logo resource is decoded, scaled to a thumbSize square with
     * filtering, and turned into bytes by BitmapCompressor.toByteArray. The message is sent to
     * WXSceneSession with a transaction id from buildTransaction("webpage"), through the API that
     * WxApiManager returns for the application context.
     */
    @OnClick(R.id.wx_share)
    public void onShare() {
        String url = "http://download.example/app/cid/spmeqdxf32ew";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "小智卫士";
        msg.description = "可信赖的智能锁";
        Bitmap thumb = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo),
                thumbSize, thumbSize, true);
        msg.thumbData = BitmapCompressor.toByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        WxApiManager.getInstance().getApi(getActivity().getApplicationContext()).sendReq(req);
    }

    @OnClick(R.id.lin_shuoming)
    public void onUsage() {
        LoginContext.getInstance().gotoUsage(getActivity());

    }
}
