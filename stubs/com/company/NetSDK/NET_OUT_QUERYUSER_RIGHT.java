// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_QUERYUSER_RIGHT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_QUERYUSER_RIGHT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int dwRightNum;
    public NET_OUT_QUERYUSER_RIGHT_RIGHTLIST[] rightList = new NET_OUT_QUERYUSER_RIGHT_RIGHTLIST[16];
    public NET_OUT_QUERYUSER_RIGHT_USERINFO userInfo = new NET_OUT_QUERYUSER_RIGHT_USERINFO();
    {
        for (int i = 0; i < rightList.length; i++) rightList[i] = new NET_OUT_QUERYUSER_RIGHT_RIGHTLIST();
    }
}
