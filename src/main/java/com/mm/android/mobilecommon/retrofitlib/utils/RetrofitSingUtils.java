package com.mm.android.mobilecommon.retrofitlib.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import xmlutil.ContentMd5Util;

/**
 * The headers of the cloud's PCS-signed requests and their signature: the method, path, content
 * MD5, content type and the x-pcs headers in name order (as signing.RequestSigner.signPcs lays
 * them out), HMAC-SHA256 with the user's key, Base64.
 */
public final class RetrofitSingUtils {
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_MD5 = "Content-MD5";
    public static final String X_PCS_API_VER = "x-pcs-apiver";
    public static final String X_PCS_CLIENT_UA = "x-pcs-client-ua";
    public static final String X_PCS_DATE = "x-pcs-date";
    public static final String X_PCS_NONCE = "x-pcs-nonce";
    public static final String X_PCS_USERNAME = "x-pcs-username";
    public static final String X_PCS_SIGNATURE = "x-pcs-signature";
    public static final String X_DD_ClientType = "X-DD-ClientType";
    public static final String X_DD_Client = "X-DD-Client";
    public static final String X_DD_TraceId = "X-DD-TraceId";
    public static final String X_B3_TraceId = "X-B3-TraceId";
    public static final String X_B3_Spanid = "X-B3-Spanid";

    private RetrofitSingUtils() {
    }

    /** The text a request's signature covers; the api version header is sent empty. */
    public static String getDMSSRequestSign(String method, String path, String contentMD5, String clientUA,
                                            String date, String userName, String nonce, String contentType) {
        return method + "\n"
                + path + "\n"
                + contentMD5 + "\n"
                + contentType + "\n"
                + X_PCS_API_VER + ":" + "\n"
                + X_PCS_CLIENT_UA + ":" + clientUA + "\n"
                + X_PCS_DATE + ":" + date + "\n"
                + X_PCS_NONCE + ":" + nonce + "\n"
                + X_PCS_USERNAME + ":" + userName + "\n";
    }

    public static String hmacSHA256Base64(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return ContentMd5Util.encode(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
