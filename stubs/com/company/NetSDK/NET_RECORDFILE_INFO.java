// Stand-in for the device SDK class com.company.NetSDK.NET_RECORDFILE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_RECORDFILE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bHint;
    public boolean bImportantRecID;
    public byte bRecType;
    public int ch;
    public int driveno;
    public int framenum;
    public NET_TIME endtime = new NET_TIME();
    public char[] filename = new char[256];
    public byte nRecordFileType;
    public int size;
    public int startcluster;
    public NET_TIME starttime = new NET_TIME();
}
