// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_UPGRADER_GETSERIAL (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_UPGRADER_GETSERIAL implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRetNum;
    public NET_UPGRADER_SERIAL_INFO[] stuSerialInfo = new NET_UPGRADER_SERIAL_INFO[8];

    public NET_OUT_UPGRADER_GETSERIAL() {
        for (int i = 0; i < stuSerialInfo.length; i++) stuSerialInfo[i] = new NET_UPGRADER_SERIAL_INFO();
    }
}
