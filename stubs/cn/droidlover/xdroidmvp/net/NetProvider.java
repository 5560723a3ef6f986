// Stand-in for the XDroidMvp library's NetProvider, the network settings the app registers.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings that XApi reads when it builds the OkHttp client, and the app-wide error hook that
 * ApiSubscriber asks first.
 */
public interface NetProvider {

    /** Interceptors added in array order, or null for none. */
    Interceptor[] configInterceptors();

    /** Lets the app set up TLS on the builder. */
    void configHttps(OkHttpClient.Builder builder);

    /** The cookie jar, or null for none. */
    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    /** Whether XApi logs each request and its response. */
    boolean configLogEnable();

    /** Returns true when the error was dealt with here, so onFail is not called. */
    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
