// Stand-in for the XDroidMvp library's XApi: OkHttp and Retrofit set up from the app's NetProvider.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one OkHttpClient from the registered NetProvider and one Retrofit per base URL on it.
 */
public class XApi {

    private static final String TAG = "XApi";

    private static NetProvider provider;
    private static XApi instance;

    private final Map<String, Retrofit> retrofits = new HashMap<String, Retrofit>();
    private OkHttpClient client;

    private XApi() {
    }

    /**
     * Sets the provider whose settings every client is built from. Clients and Retrofits built
     * before are dropped, so the next request uses the new settings.
     */
    public static synchronized void registerProvider(NetProvider provider) {
        XApi.provider = provider;
        if (instance != null) {
            instance.reset();
        }
    }

    private synchronized void reset() {
        client = null;
        retrofits.clear();
    }

    static NetProvider provider() {
        return provider;
    }

    /**
     * The process-wide instance.
     */
    public static synchronized XApi a() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    /**
     * The Retrofit for baseUrl, made once: with the RxJava2 call adapter when useRx is set and
     * the Gson converter when useGson is set.
     */
    public synchronized Retrofit a(String baseUrl, boolean useRx, boolean useGson) {
        String key = baseUrl + "|" + useRx + "|" + useGson;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            if (useGson) {
                builder.addConverterFactory(GsonConverterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient client() {
        if (client == null) {
            if (provider == null) {
                throw new IllegalStateException("XApi: register a NetProvider before the first request");
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS)
                    .readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            provider.configHttps(builder);
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (provider.configLogEnable()) {
                builder.addInterceptor(new LogInterceptor());
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Subscribes on the io scheduler, delivers on the main thread, and turns a missing model or
     * one that reports an auth or business error into a NetError.
     */
    public static <T extends IModel> FlowableTransformer<T, T> g() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream
                        .flatMap(new Function<T, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(T model) {
                                if (model == null || model.isNull()) {
                                    return Flowable.error(new NetError(model == null ? null : model.getErrorMsg(), NetError.NoDataError));
                                } else if (model.isAuthError()) {
                                    return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
                                } else if (model.isBizError()) {
                                    return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
                                }
                                return Flowable.just(model);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Logs each request line and the response code with its time.
     */
    private static class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Log.d(TAG, "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + " ms)");
            return response;
        }
    }
}
