/*
 * Carries the device id and channel id used to query detection sensitivity, and renders them
 * either as newline-separated key=value lines or as a brace form.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <调用SDK事件对应服务传入参数结构>
 */
@Keep
public class QueryDetectionSensitiveParam implements Serializable {

	public String deviceId;//设备id

	public String channelId;//通道id

	public QueryDetectionSensitiveParam(String deviceId, String channelId) {
		this.deviceId = deviceId;
		this.channelId = channelId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUrlEncodedParam() {
		// Gives two lines, each ending in "\n"; null ids print as "null".
		return "deviceId=" + deviceId +  "\n"+"channelId=" + this.channelId +  "\n" ;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + "}";
	}

    /**
     * Leaves both ids null.
     */
    public QueryDetectionSensitiveParam() {}
}
