/*
 * Checked exception that carries an integer error code (default 1), an extra expandCode (default
 * 1), an optional description and a string code; each constructor sets only the fields its
 * arguments name and leaves the rest at their defaults.
 */
package com.mm.android.care.common.exception;

import android.text.TextUtils;

public class BusinessException extends Exception
{
    public int    errorCode      = 1;

    public int    expandCode     = 1;

    public String errorDescription = null;

    public String errorCodeString = null;

    public BusinessException() {

    }

    public BusinessException(int i) {
        errorCode = i;
    }

    public BusinessException(int i, int j) {
        errorCode = i;
        expandCode = j;
    }

    public BusinessException(int i, String s) {
        errorCode = i;
        // A null or empty description leaves errorDescription null instead of storing an empty
        // string.
        if (!TextUtils.isEmpty(s)) {
            errorDescription = s;
        }

    }

    public BusinessException(int i, Throwable throwable) {
        super(throwable);
        errorCode = i;
    }

    /**
     * The string goes into errorCodeString, not the exception message, so getMessage() stays null
     * here.
     */
    public BusinessException(String s) {
        errorCodeString = s;
    }

    public BusinessException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public BusinessException(Throwable throwable) {
        super(throwable);
    }
}
