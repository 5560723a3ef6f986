package com.solretro.bluetooth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solretro.bluetooth.user.event.WxLoginEvent;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back here after an auth request or a share. An auth code goes out as a
 * WxLoginEvent; the screen waiting for it (login, or binding on the profile) decides what to do.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiManager.getInstance().getApi(this).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxApiManager.getInstance().getApi(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            cn.droidlover.xdroidmvp.c.a.a().a(new WxLoginEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
