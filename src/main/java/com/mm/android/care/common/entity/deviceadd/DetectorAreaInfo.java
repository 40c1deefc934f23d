/*
 * A selectable area entry, pairing an area name with a selection flag. They start as null and
 * false.
 */
package com.mm.android.care.common.entity.deviceadd;

public class DetectorAreaInfo {
	private String areaName;
	private boolean isSelected;
	public String getAreaName() {
		return areaName;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
