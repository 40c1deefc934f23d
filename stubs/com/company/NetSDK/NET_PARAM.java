// Stand-in for the device SDK class com.company.NetSDK.NET_PARAM (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int byNetType;
    public int nConnectTime;
    public int nGetConnInfoTime;
    public int nGetDevInfoTime;
    public int nSearchRecordTime;
    public int nSubConnectSpaceTime;
    public int nWaittime;
}
