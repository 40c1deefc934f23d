/*
 * Pairs a numeric token with a device id for an image detection pull, and renders them as
 * name=value lines or a braced debug string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class PullImageDetectParam implements Serializable {

	/**
	 * A boxed Integer, so it may be null and then prints as token=null; a set value prints as
	 * plain decimal digits.
	 */
	public Integer token;
	public String  deviceId;

	public PullImageDetectParam(Integer token, String deviceId) {
		this.token = token;
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public Integer getToken() {
		return token;
	}

	public String getUrlEncodedParam() {
		return  "token" + "=" + token + "\n" + "deviceId" + "=" + deviceId + "\n";
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setToken(Integer token) {
		this.token = token;
	}

	@NonNull
	@Override
	public String toString() {
		return  "{" + "token" + ":" + token + "," + "deviceId" + ":" + deviceId + "}";
	}

	public PullImageDetectParam() {}
}
