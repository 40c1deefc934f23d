// Stand-in for the device SDK class com.company.NetSDK.SDK_DDNS_SERVER_CFG (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_DDNS_SERVER_CFG implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int dwAlivePeriod;
    public byte[] szServerType = new byte[32];
    public byte[] szAlias = new byte[32];
    public byte[] szDomainName = new byte[256];
    public byte[] szServerIp = new byte[256];
    public byte[] szDefaultDomainName = new byte[256];
    public byte[] szUserName = new byte[64];
    public byte[] szUserPsw = new byte[64];
    public int dwServerPort;
}
