// Stand-in for the device SDK class com.company.NetSDK.USER_MANAGE_INFO_NEW (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class USER_MANAGE_INFO_NEW implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public OPR_RIGHT_NEW[] rightList = new OPR_RIGHT_NEW[16];
    public USER_MANAGE_INFO_NEW_USERLIST[] userList = new USER_MANAGE_INFO_NEW_USERLIST[16];
    {
        for (int i = 0; i < rightList.length; i++) rightList[i] = new OPR_RIGHT_NEW();
        for (int i = 0; i < userList.length; i++) userList[i] = new USER_MANAGE_INFO_NEW_USERLIST();
    }
}
