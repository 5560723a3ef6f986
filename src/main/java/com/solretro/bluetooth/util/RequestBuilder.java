/*
 * Builds request bodies for the server. Each builder fills a parameter map, turns it into JSON
 * with JsonUtil and encrypts it, mostly with AES-CBC through CryptoUtil.encryptCbc and once with
 * RSA through RsaUtil. Logged-in requests start from buildBaseParams, which adds the user's
 * mobile, a timestamp in seconds, the session salt, os and a stored secret; login and code
 * requests build their own maps. Most builders catch every exception and then return an empty
 * string. Each map builder also stores its map in the static params field, which getSalt2 reads,
 * so its salt comes from whichever builder ran last.
 */
package com.solretro.bluetooth.util;

import android.content.Context;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.BaseEvent;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.home.model.DynamicPwdListBean;
import com.solretro.bluetooth.login.LoginContext;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

    /**
     * Shared by all builders and threads. The local params in several methods hide this field but
     * hold the same map that buildBaseParams stored in it.
     */
    static Map<String, Object> params;

    /**
     * Needs an earlier builder whose map holds salt. buildMobileRequest puts none, so calling this
     * right after it, or before any builder, throws NullPointerException.
     */
    public static String getSalt2() {
        return params.get("salt").toString();
    }

    /**
     * Puts the event object under deviceInfo, so Gson writes it as a nested JSON object inside the
     * base map.
     */
    public static String buildDeviceInfoEventRequest(Context context,DeviceInfoEvent deviceInfoEvent){
        String encryptedStr = "";
        Map<String, Object> params = buildBaseParams(context);
        try {
            String jsonStr = "";
            params.put("deviceInfo", deviceInfoEvent);
            jsonStr = JsonUtil.toJson(params);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    public static String buildDeviceInfoRequest(Context context,DeviceInfo deviceInfo){
        String encryptedStr = "";
        Map<String, Object> params = buildBaseParams(context);
        try {
            String jsonStr = "";
            params.put("deviceInfo", deviceInfo);
            jsonStr = JsonUtil.toJson(params);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    public static String buildDynamicPwdRequest(Context context,DynamicPwdListBean pwdbean){
        String encryptedStr = "";
        Map<String, Object> params = buildBaseParams(context);
        try {
            String jsonStr = "";
            params.put("dynamicInfo", pwdbean);
            jsonStr = JsonUtil.toJson(params);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    /**
     * Uses a fresh random salt from 0 to 99999 as text instead of the session salt, and logs the
     * plain JSON before encrypting.
     */
    public static String buildCodeRequest(Context context,String code) {
        String encryptedStr = "";
        params = new HashMap<>();
        try {
            String jsonStr = "";
            params.put("salt", (int) (Math.random() * 100000) + "");
            params.put("os", "0");
            params.put("code", code);
            params.put("customer", AppInfo.getIntence().getCustomer());
            jsonStr = JsonUtil.toJson(params);
            Log.e("tag", jsonStr);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    /**
     * Pairs key[i] with value[i]. A value array shorter than key throws inside the try, so the
     * result is the empty string; extra values are ignored. Keys such as t or salt overwrite the
     * base entries.
     */
    public static String buildParamsRequest(Context context, String[] key, String[] value) {
        String encryptedStr = "";
        Map<String, Object> params = buildBaseParams(context);
        try {
            String jsonStr = "";
            for (int i = 0; i < key.length; i++) {
                params.put(key[i], value[i]);
            }
            jsonStr = JsonUtil.toJson(params);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    /**
     * Sends the event alone, with no base parameters; JsonUtil.toJson also logs the JSON.
     */
    public static String buildEventRequest(BaseEvent eventLog) {
        String encryptedStr = "";
        try {
            String jsonStr = "";
            jsonStr = JsonUtil.toJson(eventLog);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
            cn.droidlover.xdroidmvp.util.Logger.error("tag", jsonStr);
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    /**
     * Here t is a Long of seconds, while the other builders send t as text. Encryption sits
     * outside the try, so its exceptions reach the caller, and a failure while building encrypts
     * the empty jsonStr.
     */
    public static String buildMobileRequest(String mobile) {
        String jsonStr = "";
        params = new HashMap<>();
        try {
            params.put("t", System.currentTimeMillis() / 1000);
            params.put("mobile", mobile);
            params.put("os", "0");
            params.put("customer", AppInfo.getIntence().getCustomer());
            jsonStr = JsonUtil.toJson(params);
            Log.e("tag", jsonStr);
        } catch (Exception ignore) {
        }
        return cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
    }

    /**
     * The salt here is random from 0 to 99999, and p holds what Codec.d.b returns for pwd. As in
     * buildMobileRequest, encryption errors are not caught.
     */
    public static String buildLoginRequest(String mobile, String code, String pwd,String rand) {
        String jsonStr = "";
        params = new HashMap<>();
        try {
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("os", "0");
            params.put("p", Codec.d.b(pwd));
            params.put("t", System.currentTimeMillis() / 1000 + "");
            params.put("salt", (int) (Math.random() * 100000) + "");
            params.put("rand",rand);
            params.put("customer",AppInfo.getIntence().getCustomer());
            jsonStr = JsonUtil.toJson(params);
        } catch (Exception ignore) {
        }
        return cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
    }

    /**
     * 返回登录用户请求的基本参数
     */
    public static Map<String, Object> buildBaseParams(Context context) {
        // Replaces the static map before filling it. An exception, for example when no user is
        // logged in, stops the filling at that point. Later keys such as os and secret can then be
        // missing, and the call still returns.
        params = new HashMap<>();
        String secret = "" + cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).b("firstLogin_secret", "");
        try {
            params.put("u",LoginContext.getInstance().getUserInfo().getMobile());
            params.put("t", System.currentTimeMillis() / 1000 + "");
            params.put("salt", LoginContext.getInstance().getSalt());
            params.put("os", "0");
            params.put("secret", secret);
        } catch (Exception ignor) {
        }
        return params;
    }


    /**
     * Salt here ranges from 0 to 999999, and pwd is stored exactly as given.
     */
    public static Map<String, Object> buildParamMap(Context context,String userName, String pwd, String customer,String rand) {
        params = new HashMap<>();
        try {
            params.put("u", userName);
            params.put("t", System.currentTimeMillis() / 1000 + "");
            params.put("salt", (int) (Math.random() * 1000000) + "");
            params.put("os", "0");
            params.put("p", pwd);
            params.put("customer",customer);
            params.put("rand",rand);
        } catch (Exception ignor) {
        }
        return params;
    }

    /**
     * Encrypts with RSA instead of AES; RsaUtil returns null on any failure.
     */
    public static String buildRsaRequest(Context context,String u, String p, String customer,String rand) {
        Map<String, Object> params = buildParamMap(context,u,p,customer,rand);
        String buildJson = JsonUtil.toJson(params);
        return RsaUtil.encryptWithPublicKey(buildJson, context);
    }

    /**
     * Same steps as buildEventRequest: the event alone, encrypted with AES and then logged.
     */
    public static String buildEncryptedEventRequest(BaseEvent dynamicInfo){

        String encryptedStr = "";

        try {
            String jsonStr = "";
            jsonStr = JsonUtil.toJson(dynamicInfo);
            encryptedStr = cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(jsonStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
            cn.droidlover.xdroidmvp.util.Logger.error("tag", jsonStr);
        } catch (Exception ignore) {
        }
        return encryptedStr;
    }

    /**
     * An AES body whose salt is the fixed value from buildFixedSaltParams rather than a random or
     * session salt; exceptions are not caught.
     */
    public static String buildAesRequest(Context context, String code,String u, String p, String customer) {
        Map<String, Object> params = buildFixedSaltParams(context,code,u,p,customer);
        String buildJson = JsonUtil.toJson(params);
        return cn.droidlover.xdroidmvp.util.CryptoUtil.encryptCbc(buildJson, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
    }

    /**
     * Puts the user name under mobile, not under u as buildParamMap does.
     */
    public static Map<String, Object> buildFixedSaltParams(Context context,String code, String userName, String pwd, String customer) {
        params = new HashMap<>();
        try {
            params.put("mobile", userName);
            params.put("t", System.currentTimeMillis() / 1000 + "");
            params.put("salt", "123456");
            params.put("os", "0");
            params.put("p", pwd);
            params.put("code", code);
            params.put("customer", customer);
        } catch (Exception ignor) {
        }
        return params;
    }

}
