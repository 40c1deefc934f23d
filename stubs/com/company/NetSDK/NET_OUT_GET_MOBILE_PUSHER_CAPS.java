// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_MOBILE_PUSHER_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bAddNotification;
    public boolean bPushEventSchedule;
    public NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT stuChannelSubscribeEvent = new NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT();
}
