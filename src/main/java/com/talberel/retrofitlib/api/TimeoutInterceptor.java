/*
 * An OkHttp interceptor that raises the connect and read timeouts to 75 seconds for device-binding
 * requests and leaves every other request on the client's defaults.
 */
package com.talberel.retrofitlib.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The full URL, including the host and query, is searched, so the path can match anywhere
        // in it.
        String relativeUrl = originalRequest.url().toString();
        if (relativeUrl.contains("device/lorreno/bindDevice")) {
            return chain.withConnectTimeout(75, TimeUnit.SECONDS)
                    .withReadTimeout(75, TimeUnit.SECONDS)
                    .proceed(originalRequest);
        } else {
            return chain.proceed(originalRequest);
        }
    }
}
