package com.mm.android.care.common.mm.params;

/**
 * A device configuration write: the error code on failure.
 */
public class OUT_SetNewDevConfig {
    public int nErrorCode;
}
