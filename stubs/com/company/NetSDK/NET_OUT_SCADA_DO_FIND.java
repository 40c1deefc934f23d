// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_SCADA_DO_FIND (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_SCADA_DO_FIND implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nMaxNum;
    public int nRetNum;
    public NET_OUT_SCADA_DO_FIND_PSTUINFO[] pstuInfo = new NET_OUT_SCADA_DO_FIND_PSTUINFO[16];
    {
        for (int i = 0; i < pstuInfo.length; i++) pstuInfo[i] = new NET_OUT_SCADA_DO_FIND_PSTUINFO();
    }
    public NET_OUT_SCADA_DO_FIND() {}
    /** Sizes the arrays of structures to the first count, which is also the most that the caller takes (nMaxNum). */
    public NET_OUT_SCADA_DO_FIND(int n0) {
        nMaxNum = n0;
        pstuInfo = new NET_OUT_SCADA_DO_FIND_PSTUINFO[n0];
        for (int i = 0; i < pstuInfo.length; i++) pstuInfo[i] = new NET_OUT_SCADA_DO_FIND_PSTUINFO();
    }
}
