package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;

import com.mm.android.mobilecommon.exception.BusinessException;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Turns the result codes of the app's API replies into BusinessExceptions: a reply that succeeded
 * returns quietly, any other throws with its code (auth failures with the code that
 * BusinessAuthUtil maps them to) and the server's message.
 */
public class ApiUtils {
    /** The api code of a request that succeeded. */
    public static final int SUCCESS_CODE = 0;
    /** The code of a DCloud reply that succeeded. */
    public static final String DCLOUD_SUCCESS_CODE = "10000";
    /** The code of a failure that names no code of its own. */
    public static final int UNKNOWN_ERROR_CODE = 1;

    public static void filtration(int httpCode, int code, String message) throws BusinessException {
        if (httpCode == BusinessAuthUtil.Unauthorized) {
            throw new BusinessException(BusinessAuthUtil.getAuthIntCode(String.valueOf(httpCode)), message);
        }
        if (code == SUCCESS_CODE) {
            return;
        }
        throw new BusinessException(code, message);
    }

    public static void filtration(Response response, int code, Headers headers) throws BusinessException {
        filtration(response != null ? response.code() : 0, code, null);
    }

    public static void handleDCloudError(Response response, String code, String msg) throws BusinessException {
        if (TextUtils.equals(DCLOUD_SUCCESS_CODE, code)) {
            return;
        }
        if (BusinessAuthUtil.isAuthFailed(code)) {
            throw new BusinessException(BusinessAuthUtil.getAuthIntCode(code), msg);
        }
        int errorCode = UNKNOWN_ERROR_CODE;
        if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
            try {
                errorCode = Integer.parseInt(code);
            } catch (NumberFormatException ignored) {
            }
        }
        throw new BusinessException(errorCode, msg);
    }
}
