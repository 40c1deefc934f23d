// Stand-in for the device SDK class com.company.NetSDK.MEDIAFILE_SMD_RECORD_FILE_PARAM (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class MEDIAFILE_SMD_RECORD_FILE_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] emSmdRecordType = new int[64];
    public int emVideoStream;
    public int nChannelID;
    public int nSmdRecordTypeNum;
    public NET_TIME stuBeginTime = new NET_TIME();
    public NET_TIME stuEndTime = new NET_TIME();
}
