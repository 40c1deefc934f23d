/*
 * Adds the headers the compressed client sends: the shared ApiClient's token when it is non-empty,
 * Compress-Type 1, a JSON content type and the app language. It then forwards the request. The
 * token comes from getInstance even when the client was built by a getTmpInstance object. Because
 * it uses addHeader, any same-named header already on the request is kept.
 */
package com.mm.android.mobilecommon.retrofitlib.api;

import android.text.TextUtils;

import com.mm.android.mobilecommon.retrofitlib.https.LanguageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头Token拦截
 */

public class CompressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        if (!TextUtils.isEmpty(ApiClient.getInstance().getToken()))
            builder.addHeader("X-Subject-Token", ApiClient.getInstance().getToken());
        builder.addHeader("Compress-Type", "1");
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.addHeader("Accept-Language", LanguageUtils.getLanguage());
        Request changeReq = builder.method(request.method(), request.body()).build();
        Response response = chain.proceed(changeReq);

        return response;
    }
}
