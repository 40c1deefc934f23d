/*
 * Holds the state of the Wi-Fi link in use: its name, its signal as a 0–100 number and as a text
 * level, and two flags. Each field is read and written through its own getter and setter, with no
 * checks.
 */
package com.mm.android.care.common.entity.wifi;

import com.mm.android.care.common.entity.DataInfo;

public class CurWifiInfo extends DataInfo {
	private String SSID;// 当前WIFI名称
	private int intensity;// 当前WIFI信号，0~100
	/**
	 * The text level sits beside intensity, and nothing here keeps the two in step.
	 */
	private String sigStrength;// 当前WIFI信号，Medium,
								// Low,Strong
	private boolean linkEnable;
	private boolean isLock;// 是否锁定连接的WIFI

	public int getIntensity() {
		return intensity;
	}

	public String getSSID() {
		return SSID;
	}

	public String getSigStrength() {
		return sigStrength;
	}

	public boolean isLinkEnable() {
		return linkEnable;
	}

	public boolean isLock() {
		return isLock;
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public void setLinkEnable(boolean linkEnable) {
		this.linkEnable = linkEnable;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}

	public void setSigStrength(String sigStrength) {
		this.sigStrength = sigStrength;
	}

}
