/*
 * Describes one Wi-Fi network by name, hardware address, authentication mode, 0–100 signal and
 * connection status, with each field set and read on its own and no checks.
 */
package com.mm.android.care.common.entity.wifi;

import com.mm.android.care.common.entity.DataInfo;

public class WifiInfo extends DataInfo{
	private String SSID;// WIFI名称
	private String BSSID;// WIFI的MAC地址
	private String auth;// 验证方式	
	private int intensity;// 当前WIFI信号，0~100
	/**
	 * Status is held as free text, not a boolean, and the setter stores any string, null included.
	 */
	private String status;// 是否连接上指定的WIFI	
	
	
	public String getAuth() {
		return auth;
	}
	public String getBSSID() {
		return BSSID;
	}
	public int getIntensity() {
		return intensity;
	}
	public String getSSID() {
		return SSID;
	}
	public String getStatus() {
		return status;
	}
	public void setAuth(String auth) {
		this.auth = auth;
	}
	public void setBSSID(String bSSID) {
		BSSID = bSSID;
	}
	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}
	public void setSSID(String sSID) {
		SSID = sSID;
	}
	public void setStatus(String status) {
		this.status = status;
	}	
}
