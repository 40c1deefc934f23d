/*
 * Signs POST requests for the main and timeout clients. It adds authorization, body MD5, client
 * UA, date, nonce, user name and trace headers, then an HMAC-SHA256 signature over those values,
 * keyed with the environment password or, for URLs NoAuthApiHelper selects, its AK/SK pair. Other
 * methods are forwarded with their headers unchanged. A signed POST whose response carries an
 * X_PCS_DATE header and a retryable code is re-signed with that server date and sent once more.
 */
package com.mm.android.mobilecommon.retrofitlib.api;

import android.text.TextUtils;

import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.utils.Base64;
import com.lorreno.opensdk.api.utils.Utils;
import com.mm.android.mobilecommon.retrofitlib.utils.RetrofitSingUtils;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import okhttp3.internal.Util;

/**
 * 请求头Token拦截
 */

public class CommonInterceptor implements Interceptor {
    /**
     * Shared by concurrent calls and not thread-safe, hence the synchronized block where it is
     * used; the literal 'Z' fits because the zone is set to GMT there.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    /**
     * With 1, a request reaches the network at most twice.
     */
    private static final int MAX_REQUEST_AGAIN_TIME = 1;

    /**
     * 412 retries on any path; 401 retries only when the encoded path starts with "/device", so a
     * 401 from "/user" is returned as is.
     */
    private boolean shouldRequestAgain(Request request, Response response) {
        if (response.code() == 412) {
            return true;
        }
        if (response.code() == 401 && request.url().encodedPath().startsWith("/device")) {
            return true;
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestUrl = request.url().uri().toString();
        Request.Builder builder = request.newBuilder();
        RequestBody body = request.body();
        // Generated once per request and reused by the retry, so both signatures carry the same
        // nonce.
        String nonce = Utils.randomString(32);
        String userName = ClientEnvironment.getDcloudUser();
        String pwd = ClientEnvironment.getDclouPwd();
        String contentType = null;
        String contentMD5 = "";
        String clientUA = "";

        // For these URLs the AK/SK pair replaces both the user name header value and the signing
        // key.
        if (NoAuthApiHelper.useAkSk(requestUrl)) {
            userName = NoAuthApiHelper.AK;
            pwd = NoAuthApiHelper.SK;
        }

        boolean post = "POST".equals(request.method());
        if (post) {
            // A missing or zero-length body is replaced by one with no media type, which leaves
            // contentType null for the signature.
            if (body == null || body.contentLength() == 0) {
                body = RequestBody.create(null, new Object().toString());
            }

            MediaType mType = body.contentType();
            contentType = mType == null ? null : mType.toString();
            // copy is null only when the request had no body at all; a zero-length original is
            // hashed using the replacement body.
            RequestBody copy = request.body() == null ? null : body;
            // Authorization is skipped for AK/SK URLs and when the provider returns an empty
            // value.
            if (!NoAuthApiHelper.useAkSk(requestUrl)) {
                String authorization = ProviderManager.getAppProvider().getMiddleAuthorization();
                if (!TextUtils.isEmpty(authorization)) {
                    builder.header(RetrofitSingUtils.AUTHORIZATION, authorization);
                }
            }


            // The MD5 is taken from the UTF-8 text of the body that is sent. A request without a
            // body of its own keeps "" and sends no Content-MD5 header.
            if (copy != null) {
                Buffer buffer = new Buffer();
                copy.writeTo(buffer);
                String requestBodyStr = buffer.readString(StandardCharsets.UTF_8);
                contentMD5 = Utils.base64Md5(requestBodyStr);
                if (!TextUtils.isEmpty(contentMD5)) {
                    builder.header(RetrofitSingUtils.CONTENT_MD5, contentMD5);
                }
            } else {
                contentMD5 = "";
            }

            builder.header(RetrofitSingUtils.X_PCS_API_VER, "");
            String clientUAInfo = ClientEnvironment.getClientUaInfo();
            // The encoded value, not the raw info, goes both into the header and into the signed
            // string.
            clientUA = Base64.encode(clientUAInfo.getBytes());  // 添加Base64编码
            builder.header(RetrofitSingUtils.X_PCS_CLIENT_UA, clientUA);
            Date date = new Date();
            String dateStr;
            synchronized (format) {
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                dateStr = format.format(date);
            }
            builder.header(RetrofitSingUtils.X_PCS_DATE, dateStr);
            builder.header(RetrofitSingUtils.X_PCS_NONCE, nonce);
            builder.header(RetrofitSingUtils.X_PCS_USERNAME, userName);

            builder.header(RetrofitSingUtils.X_DD_ClientType, "phone");
            builder.header(RetrofitSingUtils.X_DD_Client, "Android");
            // Each signed request gets fresh IDs from the shared ApiClient: a 32-hex nonce and two
            // 16-hex values.
            builder.header(RetrofitSingUtils.X_DD_TraceId, ApiClient.getInstance().getNonce());
            builder.header(RetrofitSingUtils.X_B3_TraceId, ApiClient.getInstance().generateRandomHexStringTraceId());
            builder.header(RetrofitSingUtils.X_B3_Spanid, ApiClient.getInstance().generateRandomHexStringTraceId());


            // A signing failure is only logged, and the request is then sent without
            // X_PCS_SIGNATURE.
            try {
                String getDMSSRequestSign = RetrofitSingUtils.getDMSSRequestSign(request.method(), request.url().encodedPath(), contentMD5, clientUA, dateStr, userName, nonce, contentType);
                String signature = RetrofitSingUtils.hmacSHA256Base64(getDMSSRequestSign, pwd);
                builder.header(RetrofitSingUtils.X_PCS_SIGNATURE, signature);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(ApiClient.TAG, "getDMSSRequestSign fail");
            }

        }

        // Also used for non-POST requests, which are rebuilt with their original body and headers.
        final Request changeReq = builder.method(request.method(), body).build();
        Response response = chain.proceed(changeReq);
        // Kept so that a retry can be signed with the server's date instead of the device's.
        String originDateStr = response.header(RetrofitSingUtils.X_PCS_DATE);
        int retryTime = 0;
        // Example: a POST gets 412 with a date header and is retried once; a second 412 is
        // returned to the caller.
        while (post && retryTime < MAX_REQUEST_AGAIN_TIME && !TextUtils.isEmpty(originDateStr) && shouldRequestAgain(changeReq, response)) {
            LogUtil.e(ApiClient.TAG, "retry error code: " + response.code());
            // The discarded response's body is closed so its connection can be released before
            // sending again.
            Util.closeQuietly(response.body());
            retryTime++;
            // The builder still holds every earlier header; only the date and signature are
            // replaced, so MD5, nonce and trace IDs are sent again unchanged.
            builder.header(RetrofitSingUtils.X_PCS_DATE, originDateStr);
            try {
                String getDMSSRequestSign = RetrofitSingUtils.getDMSSRequestSign(request.method(), request.url().encodedPath(), contentMD5, clientUA, originDateStr, userName, nonce, contentType);
                String signature = RetrofitSingUtils.hmacSHA256Base64(getDMSSRequestSign, pwd);
                builder.header(RetrofitSingUtils.X_PCS_SIGNATURE, signature);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(ApiClient.TAG, "retry getDMSSRequestSign fail");
            }
            // retry the request
            response = chain.proceed(builder.method(request.method(), body).build());
            LogUtil.i(ApiClient.TAG, "retryTime: " + retryTime);

        }

        return response;
    }
}
