// Stand-in for one Wi-Fi entry of the device SDK's WLan config (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;
public class CFG_WLAN_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szWlanName = new byte[32];
    public boolean bEnable;
    public boolean bConnectEnable;
    public boolean bLinkEnable;
    public boolean bKeyFlag;
    public int nKeyID;
    public int nEncryption;
    public byte[] szSSID = new byte[36];
    public byte[][] szKeys = new byte[4][32];
    public CFG_WLAN_NETWORK stuNetwork = new CFG_WLAN_NETWORK();
}
