// Stand-in for a device SDK data structure (outside code, not served): the SIP server settings of a building-intercom device, as the SIP config handlers read and write them; no device behind it.
package com.company.NetSDK;

public class NET_CFG_SIP_SERVER_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bUserEnable;
    public byte[] szAddres = new byte[128];
    public int nPort;
    public byte[] szAuthID = new byte[64];
    public byte[] szAuthPassword = new byte[64];
    public byte[] szRegisterRealm = new byte[128];
    public byte[] szSIPServerLoginUserName = new byte[64];
    public byte[] szSIPServerLoginPWD = new byte[64];
}
