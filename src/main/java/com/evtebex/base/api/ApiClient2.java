package com.evtebex.base.api;

import com.evtebex.base.util.Singleton;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.c_2;
import retrofit2.f_2;

/**
 * Holds one HTTP client and one Retrofit instance for the process.
 */
public class ApiClient2 {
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
     * Throws NullPointerException when either argument is null.
     */
    public <T> T createService(ApiConfig apiConfig, Class<T> aService) {
        if (apiConfig == null) {
            throw new NullPointerException("ApiConfig is null");
        }
        if (aService == null) {
            throw new NullPointerException("Service is null");
        }
        // Only the first ApiConfig passed in builds the client and Retrofit; later configs,
        // including a different base URL, are ignored.
        if (httpClient == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            if (apiConfig.getCallFactory() != null) {
                httpBuilder.a(apiConfig.getCallFactory());
            }
            // Timeouts are taken as milliseconds; -1 skips the call so the client default stays.
            if (apiConfig.getConnectTimeout() != -1) {
                httpBuilder.c(apiConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (apiConfig.getReadTimeout() != -1) {
                httpBuilder.a(apiConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            if (apiConfig.getWriteTimeout() != -1) {
                httpBuilder.b(apiConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            }
            if (apiConfig.getInterceptors() != null) {
                for (Interceptor interceptor : apiConfig.getInterceptors()) {
                    httpBuilder.a(interceptor);
                }
            }
            if (apiConfig.getCookieJar() != null) {
                httpBuilder.a(apiConfig.getCookieJar());
            }
            httpClient = httpBuilder.build();
        }
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(apiConfig.getBaseUrl());
            retrofitBuilder.client(httpClient);
            if (apiConfig.getCallAdapterFactories() != null) {
                for (f_2.a_2 callAdapterFactory : apiConfig.getCallAdapterFactories()) {
                    retrofitBuilder.a(callAdapterFactory);
                }
            }
            if (apiConfig.getConverterFactories() != null) {
                for (c_2.a_2 converterFactory : apiConfig.getConverterFactories()) {
                    retrofitBuilder.a(converterFactory);
                }
            }
            retrofit = retrofitBuilder.build();
        }
        // Every service shares the same Retrofit instance and therefore the same base URL.
        return retrofit.create(aService);
    }
}
