/*
 * Converter factory for the compressed client that pairs one Gson instance with a type adapter for
 * each declared type. It returns a converter for every type, so no later factory is consulted.
 * Responses go through MyResponseBodyConverter, which decodes Base64 and gunzips before parsing.
 */
package com.mm.android.mobilecommon.retrofitlib.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MyConverterFactory extends Converter.Factory {
    public static MyConverterFactory create() {
        // Uses a Gson with default settings.
        return create(new Gson());
    }

    public static MyConverterFactory create(Gson gson) {
        // Fails at once on null, so the converters never hold a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        return new MyConverterFactory(gson);
    }

    private final Gson gson;

    private MyConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyResponseBodyConverter<>(gson, adapter);
    }
}
