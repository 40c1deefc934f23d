// Stand-in for the device SDK class com.company.NetSDK.NET_IN_INIT_PWD_AGENT_ACCOUNT_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_INIT_PWD_AGENT_ACCOUNT_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szMac = new byte[40];
    public byte[] szIp = new byte[64];
    public byte[] szPwd = new byte[128];
}
