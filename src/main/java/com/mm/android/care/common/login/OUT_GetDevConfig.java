package com.mm.android.care.common.login;

/**
 * A device configuration read by number: the objects the caller gives to be filled, and the error
 * code on failure.
 */
public class OUT_GetDevConfig {
    public Object[] outData;
    public int nErrorCode;
}
