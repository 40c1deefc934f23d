// Stand-in for the device SDK class com.company.NetSDK.NET_UPGRADER_SERIAL_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_UPGRADER_SERIAL_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_TIME stuBuild = new NET_TIME();
    public byte[] szSWVersion = new byte[64];
    public byte[] szLanguage = new byte[128];
    public byte[] szSerial = new byte[256];
    public byte[] szChip = new byte[64];
    public int emVendor;
    public int emStandard;
    public byte[] szTag = new byte[256];
    public byte[] szTag2 = new byte[256];
}
