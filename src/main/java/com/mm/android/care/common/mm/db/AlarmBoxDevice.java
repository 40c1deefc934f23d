/*
 * A Device that also carries a list of AlarmPart children, a current scene value and two flags,
 * with its port defaulting to "0".
 */
package com.mm.android.care.common.mm.db;

import com.mm.android.care.common.entity.db.Device;

import java.io.Serializable;
import java.util.ArrayList;

public class AlarmBoxDevice extends Device implements Serializable {
	
	/**
	 * Starts as an empty list; setChildDevices replaces the reference, so the getter returns
	 * whatever list was last set.
	 */
	private ArrayList<AlarmPart> childDevices = new ArrayList<AlarmPart>();

	private int emCurrentScene;
	private boolean isQueryResult;
	private boolean bEnable;

	/**
	 * Sets the port to "0" up front; getPort repeats the same fallback whenever the stored port is
	 * null.
	 */
	public AlarmBoxDevice() {
		setPort("0");
	}

	public ArrayList<AlarmPart> getChildDevices() {
		return childDevices;
	}

	public int getEmCurrentScene() {
		return emCurrentScene;
	}

	@Override
	public String getPort() {
		// 防止创建之后是空的。
		return null != super.getPort() ? super.getPort() : "0";
	}

	public boolean isQueryResult() {
		return isQueryResult;
	}

	public boolean isbEnable() {
		return bEnable;
	}

	public void setChildDevices(ArrayList<AlarmPart> childDevices) {
		this.childDevices = childDevices;
	}

	public void setEmCurrentScene(int emCurrentScene) {
		this.emCurrentScene = emCurrentScene;
	}

	public void setQueryResult(boolean isQueryResult) {
		this.isQueryResult = isQueryResult;
	}

	public void setbEnable(boolean bEnable) {
		this.bEnable = bEnable;
	}
}
