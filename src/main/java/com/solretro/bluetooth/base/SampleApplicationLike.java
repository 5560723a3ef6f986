/*
 * Bootstraps the app process inside a Tinker application proxy. onBaseContextAttached installs
 * MultiDex and the Bugly Tinker hook. onCreate then sets the static context, starts crash
 * reporting, fonts, utility and BLE libraries, and registers a network provider whose OkHttp
 * interceptors set a fixed User-Agent and rewrite caching. The static context and screen metric
 * fields are shared with the rest of the app and hold real values only after onCreate has run.
 */
package com.solretro.bluetooth.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.bingoogolapple.swipebacklayout.c;
import cn.droidlover.xdroidmvp.util.ToastUtil;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CrashUtils;
import com.clj.fastble.BleManager;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.util.WxApiManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SampleApplicationLike extends DefaultApplicationLike implements Application.ActivityLifecycleCallbacks
{
    public static final String TAG = "Tinker.SampleApplicationLike";
    /**
     * Set once in onCreate to the Application; getContext and CacheInterceptor read it, and it is
     * null before onCreate runs.
     */
    private static Context context;

    /**
     * Display density from the screen metrics, for example 3.0 where 1 dp is 3 pixels; this and
     * the size fields below stay zero until onCreate fills them.
     */
    public static float sScale;
    public static int sWidthDp, sWidthPix, sHeightPix;

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static Context getContext()
    {
        return context;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base)
    {
        super.onBaseContextAttached(base);
        // MultiDex.install runs as soon as the base context attaches, so classes kept in secondary
        // dex files can be loaded by the Tinker install that follows and by onCreate.
        MultiDex.install(base);

        Beta.installTinker(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Assigned before anything else in onCreate so ToastUtil.init below and CacheInterceptor
        // see a non-null context.
        context = getApplication();
        //注册
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", WxApiManager.initialized);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());

        Utils.init(getApplication());
        CrashUtils.init();
        c.a().a(getApplication());
        getApplication().registerActivityLifecycleCallbacks(this);

        // Registers one provider whose answers set the timeouts, logging and interceptors the
        // library uses for its HTTP calls; both timeouts are 6000 ms.
        cn.droidlover.xdroidmvp.net.XApi.registerProvider(new NetProvider()
        {
            @Override
            public RequestHandler configHandler()
            {
                return null;
            }

            @Override
            public long configConnectTimeoutMills()
            {
                return 6000;
            }

            @Override
            public long configReadTimeoutMills()
            {
                return 6000;
            }

            @Override
            public CookieJar configCookie()
            {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable()
            {
                return false;
            }

            @Override
            public boolean handleError(NetError error)
            {
                return false;
            }

            @Override
            public Interceptor[] configInterceptors()
            {
                // Each call builds a new array with fresh instances, and UserAgentInterceptor is
                // listed before CacheInterceptor.
                return new Interceptor[]{new UserAgentInterceptor(), new CacheInterceptor()};
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder)
            {
            }

            @Override
            public boolean configLogEnable()
            {
                return true;
            }
        });
        ToastUtil.init(context);
        sScale = getApplication().getResources().getDisplayMetrics().density;
        sWidthPix = getApplication().getResources().getDisplayMetrics().widthPixels;
        sHeightPix = getApplication().getResources().getDisplayMetrics().heightPixels;
        // Width in dp is pixels divided by density, truncated by the int cast; for example 1080 px
        // at density 3.0 gives 360.
        sWidthDp = (int) (sWidthPix / sScale);

        BleManager.a().a(getApplication());
        BleManager.a().a(true).a(1).b(5);
    }

    /**
     * Lets other code add lifecycle callbacks to the same Application this proxy wraps; they run
     * alongside this class's own callbacks, which are all empty.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks)
    {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

    /**
     * Replaces the User-Agent on every request with a fixed client string; removing the header
     * before adding it leaves exactly one value instead of a second one appended.
     */
    private static class UserAgentInterceptor implements Interceptor
    {

        private UserAgentInterceptor()
        {
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException
        {
            Request request = chain.request().newBuilder().removeHeader("User-Agent").addHeader("User-Agent", "ManJi Android Client" + "/" + "2.1").build();
            return chain.proceed(request);
        }

    }

    /**
     * Chooses the cache policy from the boolean result of cn.droidlover.xdroidmvp.kit.a.f.b on the
     * shared context. When it is true, the request must go to the network and the response is
     * marked fresh for an hour. When it is false, the request may only be served from the HTTP
     * cache, with entries up to a day stale accepted.
     */
    private static class CacheInterceptor implements Interceptor
    {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException
        {
            Request request = chain.request();
            // The check runs here and again after proceed, so the two answers can differ if the
            // state changes while the call is in flight.
            if (cn.droidlover.xdroidmvp.kit.a.f.b(SampleApplicationLike.context))
            {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
            }
            else
            {
                // Under FORCE_CACHE, OkHttp answers only from its cache and returns a 504 response
                // when nothing usable is cached.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            if (cn.droidlover.xdroidmvp.kit.a.f.b(SampleApplicationLike.context))
            {
                int maxAge = 60 * 60;
                return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge).build();
            }
            else
            {
                // 60 * 60 * 24 = 86400 seconds, so entries up to one day past their freshness are
                // still served.
                int maxStale = 60 * 60 * 24;
                return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
            }
        }
    }

}
