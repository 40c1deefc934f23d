// Stand-in for the device SDK class com.company.NetSDK.FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bCardNoEnable;
    public boolean bTimeEnable;
    public int nOrderNum;
    public NET_TIME stEndTime = new NET_TIME();
    public NET_TIME stStartTime = new NET_TIME();
    public FIND_RECORD_ACCESSCTLCARDREC_ORDER[] stuOrders = new FIND_RECORD_ACCESSCTLCARDREC_ORDER[16];

    public FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX() {
        for (int i = 0; i < stuOrders.length; i++) {
            stuOrders[i] = new FIND_RECORD_ACCESSCTLCARDREC_ORDER();
        }
    }
}
