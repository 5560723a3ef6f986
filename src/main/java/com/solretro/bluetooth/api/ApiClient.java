/*
 * Lazily builds and caches one ApiService and one BoxService through XApi, both against the URL in
 * the system property api.baseUrl, or smartBaseUrl when it is unset.
 */
package com.solretro.bluetooth.api;

import cn.droidlover.xdroidmvp.net.XApi;

public class ApiClient {

    public static final String smartBaseUrl = "https://server.example";
    public static final String smartBackupUrl = "https://server.example";

    private static volatile ApiService apiService;
    private static volatile BoxService boxService;
    public static final String weixinBaseUrl = "https://api.weixin.qq.com/sns/";
    public static final String lotteryBaseUrl = "http://lottery.example/ly/jczq/";

    /**
     * The outer null test skips locking once the service is built; the inner test under the
     * ApiClient.class lock keeps racing threads from building twice, and volatile publishes the
     * finished reference to other threads.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    // The property is read only here, so changing it later leaves the cached
                    // service unchanged.
                    apiService = XApi.a().a(System.getProperty("api.baseUrl", smartBaseUrl), true, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public static BoxService getBoxService() {
        if (boxService == null) {
            synchronized (ApiClient.class) {
                if (boxService == null) {
                    boxService = XApi.a().a(System.getProperty("api.baseUrl", smartBaseUrl), true, true).create(BoxService.class);
                }
            }
        }
        return boxService;
    }

}
