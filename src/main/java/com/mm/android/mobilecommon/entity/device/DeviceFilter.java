/*
 * Carries paging values plus site and device-type criteria for a device query. The filter methods
 * accept everything when their criterion is empty. The catalog helpers turn a catalog name into
 * include and exclude lists for the query.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 设备查询过滤 
 */
public class DeviceFilter {

	public int pageNum = 1;
	public int pageSize = 20;
	private String siteId = "";
	private String deviceType = "";

	/**
	 * 根据catalog转换catalog参数数组
	 */
	public List<String> convert2CatalogArrays(String catalog) {
		// Any name not matched below returns null, the same as an empty one.
		if (TextUtils.isEmpty(catalog)) {
			return null;
		} else if ("IPC".equals(catalog)) {
			return Collections.singletonList("IPC");
		} else if ("PTZ".equals(catalog)) {
			return Collections.singletonList("PTZ");
		} else if ("NVR".equals(catalog)) {
			return Collections.singletonList("NVR");
		} else if ("XVR".equals(catalog)) {
			// The "XVR" catalog is sent as "DVR".
			return Collections.singletonList("DVR");
		} else if ("VTO".equals(catalog)) {
			return Collections.singletonList("VTO");
		}
		return null;
	}

	/**
	 * 过滤deviceType
	 */
	public boolean filterDeviceType(int deviceTypeId) {
		boolean selected = false;
		// An empty deviceType accepts every id. A code other than 01, 02, 03, 04 or 99 leaves
		// selected false and rejects every id.
		if (TextUtils.isEmpty(deviceType)) {
			return true;
		}
		if (deviceType.equals("01")) {
			// 无线设备
			selected = deviceTypeId == 12;
		} else if (deviceType.equals("02")) {
			// 门禁
			selected = deviceTypeId == 5 || deviceTypeId == 6
					|| deviceTypeId == 15;
		} else if (deviceType.equals("03")) {
			// 报警
			selected = deviceTypeId == 17;
		} else if (deviceType.equals("04")) {
			// 考勤
			selected = deviceTypeId == 11;
		} else if (deviceType.equals("99")) {
			// 其他类型
			selected = deviceTypeId == 2 || deviceTypeId == 3
					|| deviceTypeId == 7 || deviceTypeId == 8
					|| deviceTypeId == 9 || deviceTypeId == 10
					|| deviceTypeId == 13 || deviceTypeId == 14
					|| deviceTypeId == 16;
		}
		return selected;
	}

	/**
	 * 过滤站点id
	 */
	public boolean filterSiteId(String siteId) {
		if (TextUtils.isEmpty(this.siteId)) {
			return true;
		}
		// TextUtils.equals tolerates null, so a null argument only matches a null filter value. A
		// null filter value has already returned true above.
		return TextUtils.equals(this.siteId, siteId);
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * 根据catalog获取需排除的catalog参数数组
	 */
	public List<String> getExcludeCatalogArrays(String catalog) {
		// "Others" excludes VTH and the five catalogs convert2CatalogArrays maps to. Every other
		// catalog, including null, excludes only VTH.
		if (TextUtils.equals(catalog, "Others")) {
			return Arrays.asList("VTH", "IPC", "PTZ", "NVR", "DVR", "VTO");
		} else {
			return Collections.singletonList("VTH");
		}
	}

	public String getSiteId() {
		return siteId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
}
