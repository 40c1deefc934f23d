/*
 * Holds one device row persisted through ORMLite, with its channel and AP ids stored as
 * comma-separated strings. The list getters split those strings into cached lists. Those lists are
 * refilled on each call, so the strings stay the stored source of truth. copyFrom and clone
 * duplicate a record, and list references end up shared between the copies.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.mm.android.mobilecommon.entity.DataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DHDeviceLite extends DataInfo implements Cloneable {
	public static final String TABLE_NAME = "DHDeviceLite";

	public static final String COL_ID = "id";
	public static final String COL_BIND_ID = "bindId";
	public static final String COL_DEVICE_ID = "deviceId";
	public static final String COL_CHANNEL_IDS = "channelIds";
	public static final String COL_AP_IDS = "apIds";

	@DatabaseField(generatedId = true, columnName = COL_ID)
	private int id;
	@DatabaseField(columnName = COL_BIND_ID)
	private long bindId;
	@DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
	private String deviceId;
	@DatabaseField(columnName = COL_CHANNEL_IDS)
	private String channelIds;
	@DatabaseField(columnName = COL_AP_IDS)
	private String apIds;

	/**
	 * Cached list forms of channelIds and apIds. They are not persisted, and their setters do not
	 * update the matching strings.
	 */
	List<String> channelIdList;
	List<String> apIdList;

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void copyFrom(DHDeviceLite newDevice) {
		id = newDevice.id;
		bindId = newDevice.bindId;
		deviceId = newDevice.deviceId;
		channelIds = newDevice.channelIds;
		apIds = newDevice.apIds;
		// The lists are assigned by reference, so after the copy both objects share and mutate the
		// same list instances.
		apIdList = newDevice.apIdList;
		channelIdList = newDevice.channelIdList;
	}

	/**
	 * Returns null, not an empty list, when apIds is null or empty. Otherwise it splits apIds, so
	 * "a,b" gives [a, b], and split drops trailing empties, so "a,," gives [a].
	 */
	public List<String> getApIdList() {
		if (apIds == null || apIds.length() == 0)
			return null;

		String s[] = apIds.split(",");
		if (apIdList == null)
			this.apIdList = new ArrayList<String>();
		// The same cached list is cleared and refilled on each call. A list set through
		// setApIdList, or returned earlier, is overwritten with the contents of apIds.
		apIdList.clear();
		Collections.addAll(apIdList, s);
		return apIdList;
	}

	public String getApIds() {
		return apIds;
	}

	public long getBindId() {
		return bindId;
	}

	/**
	 * Works like getApIdList: null for a missing string, otherwise the cached list refilled from
	 * channelIds, so "1,2" yields [1, 2].
	 */
	public List<String> getChannelIdList() {
		if (channelIds == null || channelIds.length() == 0)
			return null;

		String s[] = channelIds.split(",");
		if (channelIdList == null)
			this.channelIdList = new ArrayList<String>();
		channelIdList.clear();
		Collections.addAll(channelIdList, s);
		return channelIdList;
	}

	public String getChannelIds() {
		return channelIds;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setApIdList(List<String> apIdList) {
		this.apIdList = apIdList;
	}

	public void setApIds(String apIds) {
		this.apIds = apIds;
	}

	public void setBindId(long bindId) {
		this.bindId = bindId;
	}

	public void setChannelIdList(List<String> channelIdList) {
		this.channelIdList = channelIdList;
	}

	public void setChannelIds(String channelIds) {
		this.channelIds = channelIds;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
