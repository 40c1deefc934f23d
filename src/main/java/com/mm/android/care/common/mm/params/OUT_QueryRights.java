package com.mm.android.care.common.mm.params;

/**
 * A rights query's result: whether the user holds the right, and the error code when the user's
 * rights could not be read.
 */
public class OUT_QueryRights {
    public boolean nHasRight;
    public int nErrorCode;
}
