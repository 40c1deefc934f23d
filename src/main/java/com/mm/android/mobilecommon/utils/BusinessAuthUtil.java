/*
 * Groups server error codes that mean a login or token failure and maps them to the app's own int
 * codes. errorCodesString and errorCodesInt are parallel arrays of eleven items matched by index.
 * autoLoginErrorCodesInt is a separate list that is checked on its own.
 */
package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;

public class BusinessAuthUtil {
    public static final int Unauthorized = 401; // 401

    public static final int USER_FREEZE = 1107; // 用户被锁定

    public static final int THIRD_TOKEN_INVALID = 2004;   //三方应用登录中间件token失效

    public static final int USER_SINGLE_SIGN_ERROR = 1112;  //用户以被抢

    public static final int REQUEST_PARAMS_ERROR_CONTENT_MD5_ERROR = 11006;

    public static final int REQUEST_PARAMS_ERROR_ILLEGAL_CLIENT_INTERVERTION = 11007;

    public static final int REQUEST_PARAMS_ERROR_REQUEST_USERNAME_ERROR = 11010;

    public static final int REQUEST_PARAMS_ERROR_SIGNATURE_FORMAT_ERROR = 11012;

    public static final int REQUEST_USERNAME_OR_PSW_ERROR = 12000;  //用户名或者密码错误

    public static final int REQUEST_LOGIN_EXPIRED = 12001;  // 登录过期

    public static final int REQUEST_TOKEN_INVALID = 12002; //  token无效

    private static String[] errorCodesString = new String[]{
            "" + Unauthorized,
            "" + USER_FREEZE,
            "" + THIRD_TOKEN_INVALID,
            "" + USER_SINGLE_SIGN_ERROR,
            "" + REQUEST_PARAMS_ERROR_CONTENT_MD5_ERROR,
            "" + REQUEST_PARAMS_ERROR_ILLEGAL_CLIENT_INTERVERTION,
            "" + REQUEST_PARAMS_ERROR_REQUEST_USERNAME_ERROR,
            "" + REQUEST_PARAMS_ERROR_SIGNATURE_FORMAT_ERROR,
            "" + REQUEST_USERNAME_OR_PSW_ERROR,
            "" + REQUEST_LOGIN_EXPIRED,
            "" + REQUEST_TOKEN_INVALID
    };
    /**
     * Entry i is the result for errorCodesString[i]: for example, "1107" maps to 2008 and "12002"
     * maps to 2027. Both arrays must keep the same order and length.
     */
    private static int[] errorCodesInt = new int[]{
            3,
            2008,
            13,
            2027,

            3,
            3,
            3,
            3,

            3,

            13,
            2027
    };

    // 自动登录时需要退出登录的错误码
    private static int[] autoLoginErrorCodesInt = new int[]{
            16,
            2029,
            2030,
            22004,
            23038,
            2031,
    };

    /**
     * Keeps the last matching index. An unmatched or null code leaves the index at 0 and returns
     * 3, the same result as "401".
     */
    public static int getAuthIntCode(String authCode) {
        int target = 0;
        for (int i = 0; i < errorCodesString.length; i++) {
            if (TextUtils.equals(authCode, errorCodesString[i])) {
                target = i;
            }
        }

        return errorCodesInt[target];
    }

    /**
     * Checks the mapped codes, not the server codes, so 3 returns true but 401 returns false.
     */
    public static boolean isAuthFailed(int authCode) {
        for (int i = 0; i < errorCodesInt.length; i++) {
            if (authCode == errorCodesInt[i]) {
                return true;
            }
        }

        return false;
    }

    public static boolean isAutoLoginFailNeedLogout(int authCode) {
        for (int i : autoLoginErrorCodesInt) {
            if (authCode == i) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks the raw server code as text; a null code returns false.
     */
    public static boolean isAuthFailed(String authCode) {
        for (int i = 0; i < errorCodesString.length; i++) {
            if (TextUtils.equals(authCode, errorCodesString[i])) {
                return true;
            }
        }

        return false;
    }

}
