// Stand-in for the device SDK class com.company.NetSDK.SDK_REMOTE_FILE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_REMOTE_FILE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bDirectory;
    public long nFileSize;
    public NET_TIME stuCreateTime = new NET_TIME();
    public NET_TIME stuModifyTime = new NET_TIME();
    public byte[] szFileType = new byte[256];
    public byte[] szPath = new byte[256];
}
