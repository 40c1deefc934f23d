// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_NORTALIX_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_NORTALIX_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nMaxNortaLixNum;
    public int nRetNortaLixNum;
    public NET_NORTALIX_INFO[] pstuNortaLixInfo = new NET_NORTALIX_INFO[0];

    public NET_CFG_NORTALIX_INFO() {}

    /** room for capacity entries, as the SDK fills them */
    public NET_CFG_NORTALIX_INFO(int capacity) {
        nMaxNortaLixNum = capacity;
        pstuNortaLixInfo = new NET_NORTALIX_INFO[capacity];
        for (int i = 0; i < capacity; i++) {
            pstuNortaLixInfo[i] = new NET_NORTALIX_INFO();
        }
    }
}
