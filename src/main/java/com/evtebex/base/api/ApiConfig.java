package com.evtebex.base.api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.j;
import okhttp3.p;

import retrofit2.c_2;
import retrofit2.f_2;

/**
 * Settings for building the shared HTTP client and Retrofit instance; setters return this for
 * chaining.
 */
public class ApiConfig {
    private String baseUrl;
    /**
     * A value of -1 means unset; the client leaves that timeout at its own default.
     */
    private long readTimeout = -1, writeTimeout = -1, connectTimeout = -1;

    private p.c_2 callFactory;
    private j cookieJar;

    /**
     * These lists stay null until the first add, so callers must null-check the getters.
     */
    private List<Interceptor> interceptors;
    private List<f_2.a_2> callAdapterFactories;
    private List<c_2.a_2> converterFactories;

    public String getBaseUrl() {
        return baseUrl;
    }

    public ApiConfig setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public j getCookieJar() {
        return cookieJar;
    }

    public List<f_2.a_2> getCallAdapterFactories() {
        return callAdapterFactories;
    }

    public p.c_2 getCallFactory() {
        return callFactory;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public ApiConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public List<c_2.a_2> getConverterFactories() {
        return converterFactories;
    }

    public ApiConfig setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ApiConfig setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public ApiConfig setCallFactory(p.c_2 callFactory) {
        this.callFactory = callFactory;
        return this;
    }

    /**
     * Interceptors are kept in insertion order and applied to the client in that order.
     */
    public ApiConfig addInterceptor(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return this;
    }

    public ApiConfig addCallAdapterFactory(f_2.a_2 callAdapterFactory) {
        if (callAdapterFactories == null) {
            callAdapterFactories = new ArrayList<>();
        }
        callAdapterFactories.add(callAdapterFactory);
        return this;
    }

    public ApiConfig setCookieJar(j cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    /**
     * Converter factories are handed to Retrofit in the order added.
     */
    public ApiConfig addConverterFactory(c_2.a_2 converterFactory) {
        if (converterFactories == null) {
            converterFactories = new ArrayList<>();
        }
        converterFactories.add(converterFactory);
        return this;
    }
}
