/*
 * Sets up the application in onCreate: it stores the static context, runs crash-reporting, font,
 * utility and library setup, and registers itself for activity lifecycle callbacks whose handlers
 * are all empty. It also registers an XApi network provider whose OkHttp interceptors replace the
 * User-Agent and choose a cache policy, records screen metrics in static fields, and finally
 * initializes and configures BleManager.
 */
package com.solretro.bluetooth.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.bingoogolapple.swipebacklayout.c;
import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CrashUtils;
import com.clj.fastble.BleManager;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.bugly.Bugly;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static  Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set before anything that calls getContext, such as CacheInterceptor and
        // ToastUtil.init(context).
        context = this;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", WxApiManager.initialized);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        Utils.init(this);
        CrashUtils.init();
        c.a().a(this);
        registerActivityLifecycleCallbacks(this);
        // XApi network settings: 6000 ms connect and read timeouts, logging on, no cookie jar, no
        // request handler, no extra HTTPS setup and no progress dispatch. handleError returns
        // false, so errors are not intercepted here.
        XApi.registerProvider(new NetProvider() {
            @Override
            public boolean handleError(NetError error) {
                /**
                 * 假如这里拦截了错误的统一处理，则应该返回true
                 */
                return false;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 6000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 6000;
            }

            @Nullable
            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Nullable
            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Nullable
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{new UserAgentInterceptor(),new CacheInterceptor()};
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }
        });


        ToastUtil.init(context);
        sScale = getResources().getDisplayMetrics().density;
        sWidthPix = getResources().getDisplayMetrics().widthPixels;
        sHeightPix = getResources().getDisplayMetrics().heightPixels;
        // Width in dp is width in pixels divided by density, then truncated: 1080 px at density
        // 3.0 gives 360.
        sWidthDp = (int) (sWidthPix / sScale);
        // The chained calls that follow configure the same BleManager singleton after init.
        BleManager.getInstance().init(this);
        BleManager
                .getInstance()
                .enableLog(true)
                .a(1)
                .b(3000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * Screen metrics are filled in once in onCreate and are zero until then.
     */
    public static float sScale;
    public static int sWidthPix;
    public static int sWidthDp;
    public static int sHeightPix;

    /**
     * 这里示范添加user-agent公共Header
     */
    private static class UserAgentInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Removing the header before adding it leaves exactly one User-Agent value, replacing
            // any value the request already carried.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent").addHeader("User-Agent", "ManJi Android Client/2.1")
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }
    /**
     * Chooses the cache policy from a check on the app context. When the check is true, the
     * request goes to the network and the response is marked cacheable for 3600 s. When it is
     * false, the request is served only from OkHttp's cache (OkHttp returns a 504 response if
     * nothing is cached), and the response is marked usable up to 86400 s stale.
     */
    private static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Uses MainApplication's static context, so MainApplication.onCreate has to have run.
            // The check is repeated after the response arrives, so the request and response
            // policies can differ if its result changes in between.
            if (cn.droidlover.xdroidmvp.kit.a.f.b(MainApplication.getContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (cn.droidlover.xdroidmvp.kit.a.f.b(MainApplication.getContext())) {
                int maxAge = 60 * 60; // read from cache for 1 hour
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                int maxStale = 60 * 60 * 24; // tolerate 1-day stale
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }

        }
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
