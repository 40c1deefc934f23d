/*
 * Declares static native calls whose bodies live in a native library; the Java class holds no
 * state of its own. Most calls pair an NET_IN_ object with an NET_OUT_ object and a wait time, and
 * all but three of them take an lLoginID handle first.
 */
package com.company.NetSDK;

public class INetSDKEx
{
    /**
     * Takes only an interval and returns nothing, so it reports no success or failure back to the
     * caller.
     */
    public static native void PTZCmdSendIntervalTime(int nInterval);
    /**
     * Returns a long rather than the boolean the other paired calls return.
     */
    public static native long HttpOemLogin(NET_IN_HTTP_OEM_LOGIN pstInParam, NET_OUT_HTTP_OEM_LOGIN pstOutParam);
    public static native boolean InitDevAccountHttpOem(NET_IN_INIT_DEVICE_ACCOUNT_HTTP_OEM pstInitAccountParam, NET_OUT_INIT_DEVICE_ACCOUNT_HTTP_OEM pstInitAccountRet, int nWaitTime);
    public static native boolean SetEzSysInfo(long lLoginID, NET_IN_SET_EZ_SYS_INFO pNetSetCfg, NET_OUT_SET_EZ_SYS_INFO pNetSetRet, int nWaitTime);
    public static native boolean GetEzSysInfo(long lLoginID, NET_IN_GET_EZ_SYS_INFO pNetGetCfg, NET_OUT_GET_EZ_SYS_INFO pNetGetRet, int nWaitTime);
    public static native boolean SetEzNetWorkInfo(long lLoginID, NET_IN_SET_EZ_NETWORK_INFO pNetSetCfg, NET_OUT_SET_EZ_NETWORK_INFO pNetSetRet, int nWaitTime);
    public static native boolean GetEzNetWorkInfo(long lLoginID, NET_IN_GET_EZ_NETWORK_INFO pNetGetCfg, NET_OUT_GET_EZ_NETWORK_INFO pNetGetRet, int nWaitTime);
    public static native boolean SetEzWlanApInfo(long lLoginID, NET_IN_SET_EZ_WLAN_AP_INFO pNetSetCfg, NET_OUT_SET_EZ_WLAN_AP_INFO pNetSetRet, int nWaitTime); 
    public static native boolean GetEzWlanApInfo(long lLoginID, NET_IN_GET_EZ_WLAN_AP_INFO pNetGetCfg, NET_OUT_GET_EZ_WLAN_AP_INFO pNetGetRet, int nWaitTime);
    public static native boolean GetMiscElecInfo(long lLoginID, NET_IN_GET_MISC_ELEC_INFO pInBuf, NET_OUT_GET_MISC_ELEC_INFO pOutBuf, int nWaitTime);
}
