package com.mm.android.sassmodule.okhttp;

import okhttp3.Headers;

/**
 * This module's name for com.telberen.ecloud.utils.RequestSignXDD (the request signature of the
 * cloud). The interceptor signs with the headers that it has already set: time, nonce, device id
 * and version are read from them.
 */
public class RequestSignXDD extends com.telberen.ecloud.utils.RequestSignXDD {

    public static String getRequestSign(String content, String path, String method, String contentType,
                                        String signKey, Headers headers) {
        return getRequestSign(content, headers.get(SIGN_HEADER_X_TIME), headers.get(SIGN_HEADER_X_NONCE),
                headers.get(SIGN_HEADER_X_DEVICE_ID), path, method, contentType,
                headers.get(SIGN_HEADER_X_VERSION), signKey);
    }
}
