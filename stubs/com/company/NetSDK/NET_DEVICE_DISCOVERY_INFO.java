// Stand-in for the device SDK class com.company.NetSDK.NET_DEVICE_DISCOVERY_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_DEVICE_DISCOVERY_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bIPv4DhcpEnable;
    public int nInit;
    public int nPort;
    public int nVideoInputChannels;
    public byte[] szDeviceClass = new byte[64];
    public byte[] szDeviceType = new byte[64];
    public byte[] szIPv4Address = new byte[64];
    public byte[] szIPv4DefaultGateway = new byte[64];
    public byte[] szIPv4SubnetMask = new byte[64];
    public byte[] szMac = new byte[64];
    public byte[][] szNetCardName = new byte[0][];
    public byte[] szSerialNo = new byte[64];
    public byte[] szVersion = new byte[64];
}
