// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_MOTION_DETECT_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_MOTION_DETECT_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
    public NET_MOTION_DETECT_WINDOW[] stuMotionDetectWindow = new NET_MOTION_DETECT_WINDOW[4];
    {
        for (int i = 0; i < stuMotionDetectWindow.length; i++) stuMotionDetectWindow[i] = new NET_MOTION_DETECT_WINDOW();
    }
}
