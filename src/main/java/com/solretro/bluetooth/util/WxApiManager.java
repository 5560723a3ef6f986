/*
 * Lazily builds one WeChat API handle, registers it under APP_ID and hands it out through a
 * process-wide instance; every getApi call also reruns the installed check, which shows a toast
 * when WeChat is missing.
 */
package com.solretro.bluetooth.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.droidlover.xdroidmvp.util.ToastUtil;

public class WxApiManager {

    private static WxApiManager instance = null;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    public static boolean initialized = false;

    public static WxApiManager getInstance() {
        if (instance == null) {
            instance = new WxApiManager();
        }
        return instance;
    }

    public IWXAPI getApi(Context mContext) {
        if (null == api) {
            api = WXAPIFactory.createWXAPI(mContext, APP_ID, false);
            api.registerApp(APP_ID);
        }
        checkWxInstalled();
        return api;
    }

    /**
     * Reads api directly, so getApi must have run at least once before this is called.
     */
    public void checkWxInstalled() {
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
        }
    }
}
