// Stand-in for the device SDK class com.company.NetSDK.MEDIAFILE_SMD_RECORD_FILE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class MEDIAFILE_SMD_RECORD_FILE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nChannelID;
    public int nCluster;
    public int nDriveNo;
    public int nFileSize;
    public int nVideoStream;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public char[] szFilePath = new char[256];
}
