// Stand-in for the device SDK class com.company.NetSDK.NET_IN_SCADA_START_FIND (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_SCADA_START_FIND implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEndTime;
    public int nIDsNum;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public byte[] szDeviceID = new byte[256];
    /** The IDs of the data asked for, one text buffer each (the callers copy into szIDs[0], szIDs[1], ...). */
    public byte[][] szIDs = new byte[32][64];
}
