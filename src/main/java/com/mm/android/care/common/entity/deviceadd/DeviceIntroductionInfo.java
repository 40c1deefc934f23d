/*
 * Holds introduction content for a device model: the language, the update time, and two
 * string-to-string maps of image entries and text entries.
 */
package com.mm.android.care.common.entity.deviceadd;

import java.util.HashMap;

public class DeviceIntroductionInfo {
	String deviceModel;
	HashMap<String, String> imageInfos;
	String language;
	HashMap<String, String> strInfos;
	String updateTime;
	
	
	public String getDeviceModel() {
		return deviceModel;
	}
	/**
	 * Returns the stored map itself, not a copy, so a caller's changes alter this object.
	 * Likewise, setImageInfos and setStrInfos keep the caller's map reference.
	 */
	public HashMap<String, String> getImageInfos() {
		return imageInfos;
	}
	public String getLanguage() {
		return language;
	}
	public HashMap<String, String> getStrInfos() {
		return strInfos;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public void setImageInfos(HashMap<String, String> imageInfos) {
		this.imageInfos = imageInfos;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setStrInfos(HashMap<String, String> strInfos) {
		this.strInfos = strInfos;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	
}
