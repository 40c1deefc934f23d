// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_MEDIA_QUERY_FILE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_MEDIA_QUERY_FILE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte byVideoStream;
    public int nChannelID;
    public int nCluster;
    public int nDriveNo;
    public int nFileSize;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public char[] szFilePath = new char[256];
    public byte[] szThumbnail = new byte[256];
}
