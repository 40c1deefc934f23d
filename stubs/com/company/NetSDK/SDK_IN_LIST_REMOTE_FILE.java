// Stand-in for the device SDK class com.company.NetSDK.SDK_IN_LIST_REMOTE_FILE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_IN_LIST_REMOTE_FILE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bFileNameOnly;
    public int emCondition;
    public String pszPath = "";
}
