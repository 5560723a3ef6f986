/*
 * Performs login for LoginFragment: toLogin builds a parameter map, serializes it with Gson,
 * passes the JSON through RsaUtil.encryptWithPublicKey and posts the result to the box service
 * login endpoint. The response stream is bound to the fragment's DESTROY event. A reply with code
 * 0 stores the secret, the salt made for this request and the user model, updates LoginContext and
 * then calls showLoginSuccess; every other outcome calls showLoginFail.
 */
package com.solretro.bluetooth.login.fragment;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.model.UserModel;
import com.solretro.bluetooth.util.RsaUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends XPresent<LoginFragment> {

    /**
     * One shared SecureRandom supplies the salt for each request.
     */
    private static final SecureRandom RANDOM = new SecureRandom();



//    登录接口

    public void toLogin( String phone, String password) {
        getV().showLoading();
        // A raw Map lets the Integer customer value sit beside the String values; Gson writes it
        // as a JSON number, not a string.
        Map params = new HashMap<String, String>();
        params.put("u", phone);
        params.put("p", Codec.d.b(password));
        // Current time in whole seconds, as text: 12345678 ms becomes "12345".
        params.put("t", System.currentTimeMillis() / 1000 + "");
        // The salt is 0 to 99999, sent as decimal text; this same map entry is read back on
        // success, so the stored salt matches the one sent.
        params.put("salt", RANDOM.nextInt(100000) + "");
        params.put("os", "0");
        params.put("customer", 10001);

        String data = new Gson().toJson(params);
        String encry = RsaUtil.encryptWithPublicKey(data, getV().getContext());
        Log.e("tag",encry);
        ApiClient.getBoxService().login(
                RequestBody.create(MediaType.parse("application/json"), encry)
        ).compose(XApi.g())
                .compose(getV().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserModel>() {
                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, unlike in onFail; then the empty message makes
                        // the fragment show its generic failure toast.
                        super.onError(t);
                        getV().showLoginFail("");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showLoginFail("");
                    }

                    @Override
                    public void onNext(UserModel model) {

                        if (model.getCode() == 0) {
                            // The callback captures params, so the salt read here belongs to this
                            // request even if another login has started since.
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getContext()).putString("firstLogin_secret", model.getSecret());
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV().getContext()).putString("firstLogin_salt", (String) params.get("salt"));
                            cn.droidlover.xdroidmvp.cache.ObjectCache.a(getV().getContext()).a("user", model);
                            LoginContext.getInstance().setSalt( (String) params.get("salt"));
                            LoginContext.getInstance().setUserInfo(model.getUserInfo());
                            getV().showLoginSuccess(model, phone);

                        } else
                            getV().showLoginFail(model.getMsg());

                    }
                });
    }
}
