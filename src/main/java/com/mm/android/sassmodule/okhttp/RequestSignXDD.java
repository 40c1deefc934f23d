package com.mm.android.sassmodule.okhttp;

import okhttp3.Headers;

/**
 * The cloud request signature for this module's client: the signed values (time, nonce, device id,
 * version) are read from the headers that CommonInterceptor has already set, and signed by
 * com.telberen.ecloud.utils.RequestSignXDD.
 */
final class RequestSignXDD {
    private RequestSignXDD() {
    }

    static String getRequestNonce(int size) {
        return com.telberen.ecloud.utils.RequestSignXDD.getRequestNonce(size);
    }

    static String getRequestSign(String content, String path, String method, String contentType,
                                 String signKey, Headers headers) {
        return com.telberen.ecloud.utils.RequestSignXDD.getRequestSign(content,
                headers.get("X-DD-Time"), headers.get("X-DD-Nonce"), headers.get("X-DD-Device-Id"),
                path, method, contentType, headers.get("X-DD-Version"), signKey);
    }
}
