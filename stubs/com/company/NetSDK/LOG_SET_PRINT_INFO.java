// Stand-in for the device SDK class com.company.NetSDK.LOG_SET_PRINT_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class LOG_SET_PRINT_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSetFilePath;
    public boolean bSetPrintStrategy;
    public int nPrintStrategy;
    public byte[] szLogFilePath = new byte[256];
}
