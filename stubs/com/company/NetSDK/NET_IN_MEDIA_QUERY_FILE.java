// Stand-in for the device SDK class com.company.NetSDK.NET_IN_MEDIA_QUERY_FILE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_MEDIA_QUERY_FILE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int byVideoStream;
    public int[] emFalgLists = new int[64];
    public int nChannelID;
    public int nEventCount;
    public int[] nEventLists = new int[64];
    public int nFalgCount;
    public int nMediaType;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public String szDirs;
}
