// Stand-in for the device SDK class com.company.NetSDK.USER_INFO_NEW (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class USER_INFO_NEW implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public char[] name = new char[256];
    public char[] passWord = new char[256];
}
