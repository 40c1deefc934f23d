package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The message subscription of a device or channel: the alarm types it covers, the message and push switches ("on" or "off"), the push time and whether it is the first query (firstInvoke 1).
 */
public class SubscribeFullBean implements Serializable {
    private List<SubscribeBean> events;
    private String deviceMessageSwitch;
    private String deviceMsgPushSwitch;
    private String deviceMsgPushTime;
    private String channelMessageSwitch;
    private String channelMsgPushSwitch;
    private int firstInvoke;

    public List<SubscribeBean> getEvents() {
        return events;
    }

    public String getDeviceMessageSwitch() {
        return deviceMessageSwitch;
    }

    public String getDeviceMsgPushSwitch() {
        return deviceMsgPushSwitch;
    }

    public String getDeviceMsgPushTime() {
        return deviceMsgPushTime;
    }

    public String getChannelMessageSwitch() {
        return channelMessageSwitch;
    }

    public String getChannelMsgPushSwitch() {
        return channelMsgPushSwitch;
    }

    public int getFirstInvoke() {
        return firstInvoke;
    }
}
