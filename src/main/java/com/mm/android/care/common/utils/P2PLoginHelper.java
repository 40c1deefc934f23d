package com.mm.android.care.common.utils;

/**
 * Reads the device SDK's login error codes: 1 wrong password, 2 no such user, 5 account locked
 * after too many wrong passwords.
 */
public class P2PLoginHelper {
    private static final int ERROR_PASSWORD = 1;
    private static final int ERROR_NO_USER = 2;
    private static final int ERROR_LOCKED = 5;

    /** A wrong user or password, the account being locked for it included. */
    public static boolean isDevPwdError(int errorCode) {
        return isDevPwdErrorWithoutUnlock(errorCode) || isUserLockedError(errorCode);
    }

    /** A wrong user or password, not counting a locked account. */
    public static boolean isDevPwdErrorWithoutUnlock(int errorCode) {
        return errorCode == ERROR_PASSWORD || errorCode == ERROR_NO_USER;
    }

    public static boolean isUserLockedError(int errorCode) {
        return errorCode == ERROR_LOCKED;
    }
}
