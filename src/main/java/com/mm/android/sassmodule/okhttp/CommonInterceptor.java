/*
 * Application interceptor that stamps each request with client headers, then either signs it or
 * tags its language. Token, version, device, user and area values are read from EnvironmentInfo on
 * every call. The signing key comes from the callback ApiClient passes in, or from EnvironmentInfo
 * when the callback is null. POST requests get extra account headers and an X-DD-Signature
 * computed over body, path, method, content type and the headers set so far. Other requests get
 * the time, nonce and client headers plus an X-DD-Language value.
 */
package com.mm.android.sassmodule.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    private QuerySignKeyCallback callback;

    CommonInterceptor(QuerySignKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String versionKey = "X-DD-Version";
        String deviceKey = "X-DD-Device-Id";
        String clientTypeKey = "X-DD-ClientType";
        String clientKey = "X-DD-Client";
        String timeKey = "X-DD-Time";
        String nonceKey = "X-DD-Nonce";
        String clientUAKey = "X-DD-Language";

        final Request origin = chain.request();
        final Request.Builder builder = origin.newBuilder();
        // The token is sent as stored, including any 'Bearer ' prefix that the gateway signing
        // callback strips.
        builder.header("Authorization", EnvironmentInfo.getToken());
        builder.header("cos-request-version", EnvironmentInfo.getAppVersion());

        builder.header("x-pcs-client-ua",EnvironmentInfo.getClientUaInfo());

        String char_language = EnvironmentInfo.getClientUaLanguage();
        // A null or empty client language falls back to the default locale's language code, e.g.
        // 'en'.
        char_language = TextUtils.isEmpty(char_language) ? Locale.getDefault().getLanguage() : char_language;

        // POST requests carry a signature here, other requests carry the language
        String signatureKey = clientUAKey;

        if ("POST".equals(origin.method())) {
            builder.header("userId", EnvironmentInfo.getUserId());
            builder.header("clientType", "1");
            builder.header("appSource", "ecloudbaseapp");
            builder.header("cos_user_area", EnvironmentInfo.getUserArea());

            // One timestamp feeds both X-DD-Time and cos-request-timestamp, so the two always
            // match.
            long time = System.currentTimeMillis();
            String timestamp = String.valueOf(time);
            String nonce = RequestSignXDD.getRequestNonce(32);
            builder.header(timeKey, timestamp);
            builder.header(nonceKey, nonce);

            //计算公共参数
            String X_DD_Version = EnvironmentInfo.getAppVersion();
            builder.header(versionKey, X_DD_Version);

            String X_DD_Device_Id = EnvironmentInfo.getDeviceId();
            builder.header(deviceKey, X_DD_Device_Id);

            long timeOffset = -time;
            builder.header("timeoffset",timeOffset + "");
            builder.header("cos-request-timestamp", timestamp);

            origin.header("X-DD-Country");

            MediaType contentType = null;
            String body = "";

            RequestBody requestBody = origin.body();
            if (requestBody != null) {
                contentType = requestBody.contentType();
                okio.Buffer buffer = new okio.Buffer();
                // The body is copied into a buffer only to get its text for the signature. The
                // request still carries the original body object.
                requestBody.writeTo(buffer);
                body = buffer.readUtf8();
            }

            builder.header(clientTypeKey, "phone");
            builder.header(clientKey, "Android");
            builder.header(clientUAKey, char_language);

            String uri = origin.url().encodedPath();
            // The path is signed without the gateway prefix, e.g. '/gateway/api/x' is signed as
            // 'api/x'.
            if (uri.startsWith("/gateway/")) {
                uri = uri.replaceFirst("/gateway/", "");
            }

            // The header snapshot is taken here, so X-DD-Signature and the trace headers added
            // afterwards are not part of the signed input.
            String sign = RequestSignXDD.getRequestSign(body,
                    uri,
                    origin.method(),
                    contentType != null ? contentType.toString() : "",
                    callback != null ? callback.getSignKey() : EnvironmentInfo.getSignKey(),
                    builder.build().headers());
            char_language = sign;
            signatureKey = "X-DD-Signature";
        }
        else {
            long time = System.currentTimeMillis();
            String timestamp = String.valueOf(time);
            String nonce = RequestSignXDD.getRequestNonce(32);
            builder.header(timeKey, timestamp);
            builder.header(nonceKey, nonce);

            //计算公共参数
            String X_DD_Version = EnvironmentInfo.getAppVersion();
            builder.header(versionKey, X_DD_Version);

            String X_DD_Device_Id = EnvironmentInfo.getDeviceId();
            builder.header(deviceKey, X_DD_Device_Id);

            builder.header(clientTypeKey, "phone");
            builder.header(clientKey, "Android");
        }

        // On POST this writes X-DD-Signature with the signature; on other methods it writes
        // X-DD-Language with the resolved language.
        builder.header(signatureKey, char_language);

        builder.header("X-B3-TraceId", TraceIdGenerator.random32());
        builder.header("X-B3-SpanId", TraceIdGenerator.random16());

        final Request request = builder.method(origin.method(), origin.body()).build();
        return chain.proceed(request);
    }

    public interface QuerySignKeyCallback {
        String getSignKey();
    }
}
