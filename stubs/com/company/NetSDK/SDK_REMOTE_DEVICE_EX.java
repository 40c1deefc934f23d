// Stand-in for a device SDK structure (outside code, not served): the extended remote device data, with the field the app reads; no device behind it.
package com.company.NetSDK;

public class SDK_REMOTE_DEVICE_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szPwdEx2 = new byte[128];
}
