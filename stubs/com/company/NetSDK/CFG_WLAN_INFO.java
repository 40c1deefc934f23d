// Stand-in for one WLAN entry of the device SDK's CFG_NETAPP_WLAN (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_WLAN_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szWlanName = new byte[32];
    public boolean bEnable;
    public byte[] szSSID = new byte[36];
    public boolean bConnectEnable;
    public boolean bLinkEnable;
    public int nLinkMode;
    public int nEncryption;
    public boolean bKeyFlag;
    public int nKeyID;
    public byte[][] szKeys = new byte[4][128];
    public CFG_WLAN_NETWORK stuNetwork = new CFG_WLAN_NETWORK();
}
