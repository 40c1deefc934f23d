// Stand-in for the device SDK class com.company.NetSDK.DEVICE_NET_INFO_EX2 (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class DEVICE_NET_INFO_EX2 implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public Object stuDevInfo;
    public Object stuPwdEnhance;
}
