/*
 * Holds the settings that ApiClient2.createService copies into the OkHttp and Retrofit builders;
 * every setter and add method returns this for chaining. Timeouts start at -1, which ApiClient2
 * reads as keeping OkHttp's default, and are otherwise taken as milliseconds. The list fields stay
 * null until their first add, and ApiClient2 treats null as nothing to add. Getters hand out the
 * internal lists themselves, so changing a returned list changes the config.
 */
package com.evtebex.base.api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.CookieJar;
import okhttp3.EventListener;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public class ApiConfig {
    private String baseUrl;
    /**
     * -1 means unset. Any other negative value is passed to OkHttp, which rejects negative
     * timeouts when createService builds the client.
     */
    private long readTimeout = -1, writeTimeout = -1, connectTimeout = -1;

    /**
     * Given to OkHttp as its event listener factory, not as a call factory.
     */
    private EventListener.Factory callFactory;
    private CookieJar cookieJar;
    private ConnectionPool connectionPool;

    /**
     * Each list is created by its first add and keeps insertion order, duplicates included.
     */
    private List<Interceptor> interceptors;
    private List<CallAdapter.Factory> callAdapterFactories;
    private List<Converter.Factory> converterFactories;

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

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public List<CallAdapter.Factory> getCallAdapterFactories() {
        return callAdapterFactories;
    }

    public EventListener.Factory getCallFactory() {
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

    public List<Converter.Factory> getConverterFactories() {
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

    public ApiConfig setCallFactory(EventListener.Factory callFactory) {
        this.callFactory = callFactory;
        return this;
    }

    /**
     * There is no null check here; each entry is passed unchanged to the OkHttp builder in
     * createService.
     */
    public ApiConfig addInterceptor(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return this;
    }

    /**
     * The order of adds sets the order in which Retrofit tries the factories.
     */
    public ApiConfig addCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
        if (callAdapterFactories == null) {
            callAdapterFactories = new ArrayList<>();
        }
        callAdapterFactories.add(callAdapterFactory);
        return this;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public ApiConfig setConnectionPool(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
        return this;
    }

    public ApiConfig setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    /**
     * Same lazy creation as the other lists; converters are registered in add order.
     */
    public ApiConfig addConverterFactory(Converter.Factory converterFactory) {
        if (converterFactories == null) {
            converterFactories = new ArrayList<>();
        }
        converterFactories.add(converterFactory);
        return this;
    }
}
