/*
 * A plain holder of eight string values describing the result of binding a device. Accessors pass
 * values through unchanged and give no defaults, so any field that was never set reads as null.
 */
package com.mm.android.care.common.entity.deviceadd;

public class DeviceBindResult {
	/**
	 * The fields are package-private, so code in this package can read or write them without the
	 * accessors. Even recordSaveDays and serviceTime are kept as text and never parsed.
	 */
	String  authSiteId;
	String authType;
	String bindStatus;
	String deviceName;
	String recordSaveDays;
	String serviceTime;
	String streamType;
	String userAccount;
	

	public String getAuthSiteId() {
		return authSiteId;
	}
	public String getAuthType() {
		return authType;
	}
	public String getBindStatus() {
		return bindStatus;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getRecordSaveDays() {
		return recordSaveDays;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public String getStreamType() {
		return streamType;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public void setAuthSiteId(String authSiteId) {
		this.authSiteId = authSiteId;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setRecordSaveDays(String recordSaveDays) {
		this.recordSaveDays = recordSaveDays;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public void setStreamType(String streamType) {
		this.streamType = streamType;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	} 
	

}
