package com.mm.android.mobilecommon.exception;

/**
 * The business error of this module under its own name: codes and description are the common
 * BusinessException's.
 */
public class BusinessException extends com.mm.android.care.common.exception.BusinessException {

    public BusinessException() {
    }

    public BusinessException(int i) {
        super(i);
    }

    public BusinessException(int i, int j) {
        super(i, j);
    }

    public BusinessException(int i, String s) {
        super(i, s);
    }

    public BusinessException(int i, Throwable throwable) {
        super(i, throwable);
    }

    public BusinessException(String s) {
        super(s);
    }

    public BusinessException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public BusinessException(Throwable throwable) {
        super(throwable);
    }
}
