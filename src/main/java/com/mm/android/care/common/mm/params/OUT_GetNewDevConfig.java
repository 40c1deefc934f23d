package com.mm.android.care.common.mm.params;

/**
 * A device configuration read: the object the caller gives to be filled, and the error code on failure.
 */
public class OUT_GetNewDevConfig {
    public Object outData;
    public int nErrorCode;
}
