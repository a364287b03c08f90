/*
 * A Retrofit converter factory that claims only return types whose raw type is ServerResult. It
 * parses the body text with the shared Gson instance against the full generic type, so T is filled
 * in as declared. Returning null for any other type lets Retrofit try the next factory.
 */
package com.evtebex.main.api;

import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.bean.api.ServerResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads replies declared as ServerResult&lt;T&gt; from their JSON with Gson; other reply types are
 * left to the other converters.
 */
public class ApiConverterFactory extends Converter.Factory {

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    /**
     * Private, so instances come only from create().
     */
    private ApiConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != ServerResult.class) {
            return null;
        }
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // a malformed body surfaces as Gson's JsonSyntaxException, not as an IOException
                return GsonUtil.getInstance().getGson().fromJson(value.string(), type);
            } finally {
                // Closing in finally releases the body whether parsing succeeds or throws.
                value.close();
            }
        };
    }
}
