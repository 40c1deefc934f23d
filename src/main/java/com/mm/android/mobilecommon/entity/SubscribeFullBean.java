/*
 * Carries one subscription reply as plain fields, each read and written through its own getter and
 * setter with no checks or conversion. The switch fields are free text, so any value, including
 * null, is stored as given, and callers decide what "on" and "off" mean. The alarm types live in
 * events, a list of SubscribeBean items that the bean shares by reference rather than copying.
 */
package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The message subscription of a device or channel: the alarm types it covers, the message and push switches ("on" or "off"), the push time and whether it is the first query (firstInvoke 1).
 */
public class SubscribeFullBean implements Serializable {
    /**
     * No constructor sets these, so each string is null and firstInvoke is 0 until a setter or
     * deserializer fills it; a reader comparing switches should therefore handle null.
     */
    private String openApiMsgSwitch;
    private String messageSwitch;
    private List<SubscribeBean> events;
    private String deviceMessageSwitch;
    private String deviceMsgPushSwitch;
    /**
     * The push time is kept as text with no parsing here, so its format is whatever the setter is
     * given.
     */
    private String deviceMsgPushTime;
    private String channelMessageSwitch;
    private String channelMsgPushSwitch;
    private int firstInvoke;

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<SubscribeBean> getEvents() {
        return events;
    }

    public void setEvents(List<SubscribeBean> events) {
        this.events = events;
    }

    public String getDeviceMessageSwitch() {
        return deviceMessageSwitch;
    }

    public void setDeviceMessageSwitch(String deviceMessageSwitch) {
        this.deviceMessageSwitch = deviceMessageSwitch;
    }

    public String getDeviceMsgPushSwitch() {
        return deviceMsgPushSwitch;
    }

    public void setDeviceMsgPushSwitch(String deviceMsgPushSwitch) {
        this.deviceMsgPushSwitch = deviceMsgPushSwitch;
    }

    public String getDeviceMsgPushTime() {
        return deviceMsgPushTime;
    }

    public void setDeviceMsgPushTime(String deviceMsgPushTime) {
        this.deviceMsgPushTime = deviceMsgPushTime;
    }

    public String getChannelMessageSwitch() {
        return channelMessageSwitch;
    }

    public void setChannelMessageSwitch(String channelMessageSwitch) {
        this.channelMessageSwitch = channelMessageSwitch;
    }

    public String getChannelMsgPushSwitch() {
        return channelMsgPushSwitch;
    }

    public void setChannelMsgPushSwitch(String channelMsgPushSwitch) {
        this.channelMsgPushSwitch = channelMsgPushSwitch;
    }

    public int getFirstInvoke() {
        return firstInvoke;
    }

    public void setFirstInvoke(int firstInvoke) {
        this.firstInvoke = firstInvoke;
    }

    public String getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(String messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public String getOpenApiMsgSwitch() {
        return openApiMsgSwitch;
    }

    public void setOpenApiMsgSwitch(String openApiMsgSwitch) {
        this.openApiMsgSwitch = openApiMsgSwitch;
    }
}
