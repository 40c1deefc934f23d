// Stand-in for the device SDK class com.company.NetSDK.NET_OSD_USER_DEF_TITLE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OSD_USER_DEF_TITLE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_OSD_USER_DEF_TITLE_UNIT[] stuUserDefTitle = new NET_OSD_USER_DEF_TITLE_UNIT[16];
    {
        for (int i = 0; i < stuUserDefTitle.length; i++) stuUserDefTitle[i] = new NET_OSD_USER_DEF_TITLE_UNIT();
    }
}
