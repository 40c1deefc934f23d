/*
 * Path mode codes as int constants, where unknown is -1 rather than 0, so a default int field of 0
 * reads as asynchronous, not as unknown.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class EM_PATH_MODE implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final int EM_PATH_MODE_UNKNOWN = -1;                                ///< 未知
    public static final int EM_PATH_MODE_ASYNC = 0;                                   ///< 异步
    public static final int EM_PATH_MODE_SYNC = 1;                                    ///< 同步
}
