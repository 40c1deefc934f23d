/*
 * Carries a device id and a nullable lock flag for a cellular PCI lock, and renders them either as
 * newline-terminated name=value lines or as a brace-wrapped debug string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class NetCellularAutoLockPCIParam implements Serializable {

	public String	deviceId;
	public Boolean lockPCI;

	public NetCellularAutoLockPCIParam(String deviceId, Boolean lockPCI) {
		this.deviceId = deviceId;
		this.lockPCI = lockPCI;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public Boolean getLockPCI() {
		return lockPCI;
	}

	/**
	 * Values are concatenated unescaped, and a null field prints as the text null, so an unset
	 * flag gives deviceId=d1\nlockPCI=null\n.
	 */
	public String getUrlEncodedParam() {
		return  "deviceId" + "=" + deviceId + "\n" + "lockPCI" + "=" + lockPCI + "\n";
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLockPCI(Boolean lockPCI) {
		this.lockPCI = lockPCI;
	}

	@NonNull
	@Override
	public String toString() {
		return  "{" + "deviceId" + ":" + deviceId + "," + "lockPCI" + ":" + lockPCI + "}";
	}

	public NetCellularAutoLockPCIParam() {}
}
