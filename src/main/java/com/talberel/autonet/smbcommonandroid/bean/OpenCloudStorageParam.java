/*
 * Gathers seven string fields for opening cloud storage on a device channel: a strategy id, a
 * cloud id, a use-now value and trial settings. It renders them in a fixed order either as
 * name=value lines or as a braced debug string. Every field, including the flag-like useNow and
 * trial, is a String. Values therefore go out exactly as the caller set them, with no conversion
 * or validation here.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class OpenCloudStorageParam implements Serializable {

	public String deviceId;
	public String channelId;
	public String strategyId;
	public String deviceCloudId;
	public String useNow;
	public String trial;
	/**
	 * Kept as an unparsed string, and no date format is checked in this class.
	 */
	public String trialEndTime;

	public OpenCloudStorageParam(String deviceId, String channelId, String strategyId, String deviceCloudId, String useNow, String trial, String trialEndTime) {
		this.deviceId = deviceId;
		this.channelId = channelId;
		this.strategyId = strategyId;
		this.deviceCloudId = deviceCloudId;
		this.useNow = useNow;
		this.trial = trial;
		this.trialEndTime = trialEndTime;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceCloudId() {
		return deviceCloudId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getStrategyId() {
		return strategyId;
	}

	public String getTrial() {
		return trial;
	}

	public String getTrialEndTime() {
		return trialEndTime;
	}

	public String getUrlEncodedParam() {
		// Emits all seven fields in declaration order, each followed by a newline, including null
		// ones; for example, an unset trialEndTime adds trialEndTime=null as the last line.
		return  "deviceId" + "=" + deviceId + "\n" + "channelId" + "=" + channelId + "\n" + "strategyId" + "=" + strategyId + "\n" + "deviceCloudId" + "=" + deviceCloudId + "\n" + "useNow" + "=" + useNow + "\n" + "trial" + "=" + trial + "\n" + "trialEndTime" + "=" + trialEndTime + "\n";
	}

	public String getUseNow() {
		return useNow;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceCloudId(String deviceCloudId) {
		this.deviceCloudId = deviceCloudId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	public void setTrial(String trial) {
		this.trial = trial;
	}

	public void setTrialEndTime(String trialEndTime) {
		this.trialEndTime = trialEndTime;
	}

	public void setUseNow(String useNow) {
		this.useNow = useNow;
	}

	@NonNull
	@Override
	public String toString() {
		// Uses the same field order as getUrlEncodedParam, but with colons and commas inside
		// braces instead of lines.
		return  "{" + "deviceId" + ":" + deviceId + "," + "channelId" + ":" + channelId + "," + "strategyId" + ":" + strategyId + "," + "deviceCloudId" + ":" + deviceCloudId + "," + "useNow" + ":" + useNow + "," + "trial" + ":" + trial + "," + "trialEndTime" + ":" + trialEndTime + "}";
	}

	public OpenCloudStorageParam() {}
}
