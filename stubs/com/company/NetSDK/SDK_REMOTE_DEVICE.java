// Stand-in for a device SDK structure (outside code, not served): the remote device of a camera, with the fields the app reads; no device behind it.
package com.company.NetSDK;

public class SDK_REMOTE_DEVICE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public byte[] szIp = new byte[64];
    public int nPort;
    public int nHttpPort;
    public byte[] szUserEx = new byte[128];
    public byte[] szDevName = new byte[128];
    public byte[] szDevClass = new byte[32];
    public byte[] szDevType = new byte[32];
    public byte[] szSerialNo = new byte[48];
    public byte[] szSoftwareVersion = new byte[64];
    public SDK_REMOTE_DEVICE_EX pstuRemoteDevEx = new SDK_REMOTE_DEVICE_EX();
}
