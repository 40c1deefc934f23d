// Stand-in for the device SDK class com.company.NetSDK.NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nInfoNum;
    public int nNortaLixIDNum;
    public int[] nNortaLixIDs = new int[0];
    public NET_BIND_CHANNELS_INFO[] stuInfo = new NET_BIND_CHANNELS_INFO[0];
}
