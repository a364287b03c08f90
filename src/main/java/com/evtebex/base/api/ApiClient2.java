/*
 * Builds Retrofit service proxies from an ApiConfig. The first createService call creates one
 * OkHttpClient and one Retrofit, and later calls reuse them. Config values that are null or -1
 * leave OkHttp's and Retrofit's own defaults in place, and timeouts are read as milliseconds. Both
 * objects are cached in fields, so only the first ApiConfig's settings take effect; later calls
 * differ only in the service interface they pass.
 */
package com.evtebex.base.api;

import com.evtebex.base.util.Singleton;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.CallAdapter;
import retrofit2.Converter;

public class ApiClient2 {
    /**
     * getInstance delegates to this holder, whose instance() constructs the ApiClient2.
     */
    private static Singleton<ApiClient2> singleton = new Singleton<ApiClient2>() {
        @Override
        public ApiClient2 instance() {
            return new ApiClient2();
        }
    };

    private Retrofit retrofit;

    private OkHttpClient httpClient;

    public static ApiClient2 getInstance() {
        return singleton.getInstance();
    }

    /**
     * Both arguments are checked before anything is built, so a null argument leaves the cached
     * client and Retrofit untouched.
     */
    public <T> T createService(ApiConfig apiConfig, Class<T> aService) {
        if (apiConfig == null) {
            throw new NullPointerException("ApiConfig is null");
        }
        if (aService == null) {
            throw new NullPointerException("Service is null");
        }
        // Built once and kept. For example, if the first config sets a connect timeout of 5000,
        // every later service gets 5 s, whatever its own config says.
        if (httpClient == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            if (apiConfig.getCallFactory() != null) {
                httpBuilder.eventListenerFactory(apiConfig.getCallFactory());
            }
            // -1 is ApiConfig's default and means unset. Any other value goes to OkHttp as-is,
            // where 0 means no timeout.
            if (apiConfig.getConnectTimeout() != -1) {
                httpBuilder.connectTimeout(apiConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (apiConfig.getReadTimeout() != -1) {
                httpBuilder.readTimeout(apiConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            if (apiConfig.getWriteTimeout() != -1) {
                httpBuilder.writeTimeout(apiConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            }
            if (apiConfig.getInterceptors() != null) {
                // Added in list order as application interceptors, so they run in that order
                // around each call.
                for (Interceptor interceptor : apiConfig.getInterceptors()) {
                    httpBuilder.addInterceptor(interceptor);
                }
            }
            if (apiConfig.getConnectionPool() != null) {
                httpBuilder.connectionPool(apiConfig.getConnectionPool());
            }
            if (apiConfig.getCookieJar() != null) {
                httpBuilder.cookieJar(apiConfig.getCookieJar());
            }
            httpClient = httpBuilder.build();
        }
        // Checked separately from httpClient. If building Retrofit throws (for example on a null
        // or malformed base URL), the client stays cached while retrofit stays null, and the next
        // call tries again.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(apiConfig.getBaseUrl());
            retrofitBuilder.client(httpClient);
            // Call adapter and converter factories keep the config's list order, and Retrofit
            // consults them in that order.
            if (apiConfig.getCallAdapterFactories() != null) {
                for (CallAdapter.Factory callAdapterFactory : apiConfig.getCallAdapterFactories()) {
                    retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
                }
            }
            if (apiConfig.getConverterFactories() != null) {
                for (Converter.Factory converterFactory : apiConfig.getConverterFactories()) {
                    retrofitBuilder.addConverterFactory(converterFactory);
                }
            }
            retrofit = retrofitBuilder.build();
        }
        // Each call returns a new proxy, but all proxies share the one Retrofit and OkHttpClient.
        return retrofit.create(aService);
    }
}
