/*
 * Retrofit converter factory that resolves each request or response type to a Gson TypeAdapter and
 * wraps it in the matching converter. One Gson instance is shared, so its settings carry through
 * to both reading and writing.
 */
package com.mm.android.sassmodule.okhttp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CareGsonConverterFactory extends Converter.Factory {
    public static CareGsonConverterFactory create() {
        return create(new Gson());
    }

    private final Gson gson;

    /**
     * Rejects a null Gson here, so the failure shows up at setup rather than on the first request.
     */
    public static CareGsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new CareGsonConverterFactory(gson);
    }

    private CareGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // No type is ever declined, so this factory accepts whatever type it is asked about. Any
        // factory that must run first has to be registered before it.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CareGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CareGsonResponseBodyConverter<>(gson, adapter);
    }
}
