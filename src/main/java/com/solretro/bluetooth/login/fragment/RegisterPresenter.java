/*
 * Runs the registration screen's two network calls: asking for a verification code for a mobile
 * number, and submitting mobile, code and new password. Each call puts its parameters in a map,
 * turns the map into JSON, encrypts it with CryptoUtil.encryptCbc and posts the ciphertext as an
 * application/json body through ApiClient's box service. Each subscription is tied to the view's
 * DESTROY event. After a successful registration, regedit stores the secret, the salt generated
 * for the request and the user before telling the view. In regedit, both failure paths end in
 * showRegeditFail.
 */
package com.solretro.bluetooth.login.fragment;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.base.BaseModel;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.util.JsonUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends XPresent<RegisterFragment> {

    /**
     * One generator is shared by all presenter instances, and regedit draws a fresh salt from it
     * for each request.
     */
    private static final SecureRandom SALT_RANDOM = new SecureRandom();


    public void getCode(String mobile) {

        Map<String, Object> map = new HashMap<>();
        // Integer division drops the milliseconds, so 12,345,678 ms gives 12345. Here t goes in as
        // a long and reaches the JSON as a number, while regedit sends t as a string.
        map.put("t", System.currentTimeMillis() / 1000);
        map.put("mobile", mobile);
        map.put("os", "0");
       String token = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(JsonUtil.getGson().toJson(map), "YOUR_AES_KEY", "YOUR_AES_IV");
        ApiClient
                .getBoxService()
                .register(RequestBody.create(MediaType.parse("application/json"), token))
                .compose(XApi.<BaseModel>g())
                .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {

                    }
                });
    }

    public void regedit(final String mobile, String code, String newPassWord) {
        getV().showLoading();
        // The map is final because onNext reads the salt back out of it, which keeps the stored
        // salt equal to the one that was sent.
        final Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("os", "0");
        map.put("p", Codec.d.b(newPassWord));
        map.put("t", "" + System.currentTimeMillis() / 1000);
        // The salt is a decimal string from "0" to "99999". It must stay a String because onNext
        // casts map.get("salt") to String, and a boxed Integer would throw ClassCastException
        // there.
        map.put("salt",  ""+SALT_RANDOM.nextInt(100000));
        String realInfo = new Gson().toJson(map);
        String token = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(realInfo, "YOUR_AES_KEY", "YOUR_AES_IV");
        // Binding to FragmentEvent.DESTROY ends the subscription when the fragment is destroyed,
        // so the callbacks below stop calling getV() after that point.
        ApiClient
                .getBoxService()
                .registerCode(RequestBody.create(MediaType.parse("application/json"), token))
                .compose(XApi.<UserModel>g())
                .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A NetError reaches the view through the same showRegeditFail that is
                        // used for a nonzero code.
                        getV().showRegeditFail(error.getMessage());
                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        // Only code 0 counts as success. The secret and salt are saved under
                        // firstLogin_secret and firstLogin_salt before showRegeditSuc runs, so
                        // they are already in place when the view reacts.
                        if (userModel.getCode() == 0) {
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getContext()).putString(
                                    "firstLogin_secret", userModel.getSecret());
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getContext()).putString(
                                    "firstLogin_salt", (String) map.get("salt"));
                            cn.droidlover.xdroidmvp.cache.ObjectCache.a(getV().getContext()).a("user", userModel);
                            LoginContext.getInstance().setSalt((String) map.get("salt"));
                            LoginContext.getInstance().setUserInfo(userModel.getUserInfo());
                            getV().showRegeditSuc(userModel, mobile);

                        }  else {
                            getV().showRegeditFail(userModel.getMsg());
                        }

                    }
                });

    }
}
