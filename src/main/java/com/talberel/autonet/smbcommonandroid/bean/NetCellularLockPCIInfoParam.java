/*
 * Holds one device id for a PCI lock info query and renders it as a single name=value line or a
 * braced debug string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class NetCellularLockPCIInfoParam implements Serializable {

	public String	deviceId;

	public NetCellularLockPCIInfoParam(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * A null id yields deviceId=null, because string concatenation turns a null reference into
	 * that text.
	 */
	public String getUrlEncodedParam() {
		return  "deviceId" + "=" + deviceId + "\n";
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@NonNull
	@Override
	public String toString() {
		return  "{" + "deviceId" + ":" + deviceId + "}";
	}

	public NetCellularLockPCIInfoParam() {}
}
