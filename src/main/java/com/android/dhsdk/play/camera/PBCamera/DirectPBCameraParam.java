/*
 * Carries direct playback settings: a by-time flag, start, end, offset and requested begin times
 * as ints, a record type and a list of record files. The accessors read and write fields one to
 * one, and the addRecordFile overloads edit the list in place.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

public class DirectPBCameraParam extends DirectBaseCameraParam{

	public boolean isPlayBackByTime() {
		return isPlayBackByTime;
	}

	public void setPlayBackByTime(boolean playBackByTime) {
		isPlayBackByTime = playBackByTime;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public int getOffsetTime() {
		return offsetTime;
	}

	public void setOffsetTime(int offsetTime) {
		this.offsetTime = offsetTime;
	}

	public int getNeedBeginTime() {
		return needBeginTime;
	}

	public void setNeedBeginTime(int needBeginTime) {
		this.needBeginTime = needBeginTime;
	}
	private int needBeginTime;
	private int offsetTime;
	private int recordType;
	private int endTime;
	private int startTime;
	/**
	 * Public, so it can be set directly as well as through setPlayBackByTime.
	 */
	public boolean isPlayBackByTime;
	public List<RecordFileInfo> recordFileList;

	/**
	 * Only the list needs setup here, and it starts empty rather than null, so addRecordFile works
	 * at once; the int times start at 0 and the flag at false.
	 */
	public DirectPBCameraParam(){
		recordFileList = new ArrayList<RecordFileInfo>();
	}

	public void addRecordFile(RecordFileInfo recordFileInfo){
		recordFileList.add(recordFileInfo);
	}
	public void addRecordFile(List<RecordFileInfo> recordFileInfos){
		recordFileList.addAll(recordFileInfos);

	}
	public void addRecordFile(int index, RecordFileInfo recordFileInfo){
		recordFileList.add(index, recordFileInfo);

	}
	/**
	 * index must lie in 0..size, so inserting into an empty list needs index 0.
	 */
	public void addRecordFile(int index, List<RecordFileInfo> recordFileInfos){
		recordFileList.addAll(index, recordFileInfos);

	}
}
