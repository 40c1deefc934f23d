/*
 * Holds a device id, two int flags and two room-number strings, with constants naming the
 * doordetail table and its columns for database code to use.
 */
package com.mm.android.mobilecommon.mm.bean;

public class DoorDetail {
	
	/**
	 * COL_ID has no matching field here; the other column constants pair with the fields by name,
	 * with the device id column spelled deivceid, so queries should use the constant rather than
	 * retyping it.
	 */
	public static final String COL_ID = "id";
	public static final String COL_DEVICEID = "deivceid";
	public static final String COL_SUBSCRIBE = "subscribe";
	public static final String COL_SOUNDONLY = "soundonly";
	public static final String COL_ROOMNO = "roomno";
	public static final String COL_SHOWROOMNO = "showroomno";
	public static final String TABLE = "doordetail";
	
	private int deviceId;
	private int subscribe;
	private int soundonly;
	private String roomno;
	private String showroomno;
	
	public DoorDetail(int deviceId, int subscribe, int soundonly, String roomno, String showroomno)
	{
		super();
		this.deviceId = deviceId;
		this.subscribe = subscribe;
		this.soundonly = soundonly;
		this.roomno = roomno;
		this.showroomno = showroomno;
	}
	

	public int getDeviceId() {
		return deviceId;
	}

	public String getRoomno() {
		return roomno;
	}
	
	public String getShowroomno() {
		return showroomno;
	}

	public int getSoundonly() {
		return soundonly;
	}

	public int getSubscribe() {
		return subscribe;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public void setShowroomno(String showroomno) {
		this.showroomno = showroomno;
	}
	public void setSoundonly(int soundonly) {
		this.soundonly = soundonly;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}
	
	/**
	 * Leaves both ints at 0 and both strings null until the setters run.
	 */
	public DoorDetail()
	{
		super();
	}

}
