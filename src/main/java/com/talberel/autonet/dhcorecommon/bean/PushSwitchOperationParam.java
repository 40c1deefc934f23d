/*
 * Carries the input for switching message push for one device channel: a device id, a channel id
 * and the switch value, all strings. getUrlEncodedParam gives newline-separated key=value lines
 * and toString gives a brace form of the same three values.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <调用SDK事件对应服务传入参数结构>
 */
@Keep
public class PushSwitchOperationParam implements Serializable {

	public String deviceId;//设备id

	public String channelId;//通道id

	/**
	 * Kept as a String rather than a boolean, so the value goes into both text forms exactly as
	 * the caller sets it.
	 */
	public String messagePushSwitch;//消息推送开关
	public PushSwitchOperationParam(String deviceId, String channelId, String messagePushSwitch) {
		this.deviceId = deviceId;
		this.channelId = channelId;
		this.messagePushSwitch = messagePushSwitch;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getMessagePushSwitch() {
		return messagePushSwitch;
	}

	public String getUrlEncodedParam() {
		// Each of the three pairs ends with "\n", and null values appear as "null".
		return "deviceId=" + deviceId +  "\n"+"channelId=" + this.channelId +  "\n"+"messagePushSwitch=" + this.messagePushSwitch +  "\n" ;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setMessagePushSwitch(String messagePushSwitch) {
		this.messagePushSwitch = messagePushSwitch;
	}

	@Override
	public String toString() {
		return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",messagePushSwitch:" + this.messagePushSwitch + "}";
	}

    /**
     * Leaves all three fields null.
     */
    public PushSwitchOperationParam() {}
}
