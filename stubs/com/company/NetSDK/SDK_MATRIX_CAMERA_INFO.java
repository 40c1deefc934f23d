// Stand-in for a device SDK structure (outside code, not served): one camera of SDK_OUT_MATRIX_GET_CAMERAS, with the fields the app reads; no device behind it.
package com.company.NetSDK;

public class SDK_MATRIX_CAMERA_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szDevID = new byte[128];
    public int nUniqueChannel;
    public int emChannelType;
    public int nChannelID;
    public SDK_REMOTE_DEVICE stuRemoteDevice = new SDK_REMOTE_DEVICE();
}
