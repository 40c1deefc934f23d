/*
 * Holds the settings for a cloud M3U playback: credential and key fields, encryption flags, the
 * M3uExtInfo that CloudPBCamera reads for serial and channel, a start time, a file index and a
 * list of record files. Apart from the constructor defaults and the addRecordFile overloads, which
 * edit the held list in place, every member reads or writes a single field.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.CloudCameraParam;
import com.android.dhsdk.play.camera.inner.M3uExtInfo;
import com.android.dhsdk.play.camera.inner.PskNew;
import com.android.dhsdk.play.camera.inner.PskNewObject;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.List;

public class CloudPBCameraParam extends CloudCameraParam {
	private List<PskNewObject> pskNewList;
    private PskNew pskNew;
    private String psk;
    private String pwd;
    private String userName;
    private List<String> pwdList;
	private boolean isEnableSmartSearch;

	private M3uExtInfo m3uExtInfo;
	private int encryptType;
    private boolean isEncrypt;
    private long needBeginTime;
    private int fileIndex;
    private boolean reuseSlicePrefix;
	private List<RecordFileInfo> recordFileList;

	/**
	 * Defaults are encryptType 1, smart search on, file index 0, slice prefix reuse on, an empty
	 * user name and a connect timeout of 20. Every other field declared here keeps its Java
	 * default of null, false or 0.
	 */
	public CloudPBCameraParam(){
		encryptType = 1;
		isEnableSmartSearch = true;
		fileIndex = 0;
		reuseSlicePrefix = true;
		userName = "";
        connTimeout = 20;
	}

	/**
	 * Package-private, so classes in this package can read or set it without the accessors.
	 */
	int connTimeout;
	public int getConnTimeout() {
		return connTimeout;
	}

	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}

	public long getNeedBeginTime() {
		return needBeginTime;
	}

	public void setNeedBeginTime(long needBeginTime) {
		this.needBeginTime = needBeginTime;
	}

	/**
	 * Returns the held list itself, so changes made by the caller show up here.
	 */
	public List<RecordFileInfo> getRecordFileList() {
		return recordFileList;
	}

	public void setRecordFileList(List<RecordFileInfo> recordFileList) {
		this.recordFileList = recordFileList;
	}

	/**
	 * The list starts null, so setRecordFileList must supply one before any addRecordFile overload
	 * is called, or these calls throw NullPointerException.
	 */
	public void addRecordFile(RecordFileInfo recordFileInfo){
		recordFileList.add(recordFileInfo);
	}
	public void addRecordFile(List<RecordFileInfo> recordFileInfos){
		recordFileList.addAll(recordFileInfos);

	}
	/**
	 * index must lie in 0..size, and inserting at size equals a plain add: with three files held,
	 * index 3 puts the new file last.
	 */
	public void addRecordFile(int index, RecordFileInfo recordFileInfo){
		recordFileList.add(index, recordFileInfo);

	}
	public void addRecordFile(int index, List<RecordFileInfo> recordFileInfos){
		recordFileList.addAll(index, recordFileInfos);

	}

	public M3uExtInfo getM3uExtInfo() {
		return m3uExtInfo;
	}

	public void setM3uExtInfo(M3uExtInfo m3uExtInfo) {
		this.m3uExtInfo = m3uExtInfo;
	}

	public String getPsk() {
		return psk;
	}

	public void setPsk(String psk) {
		this.psk = psk;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public List<String> getPwdList() {
		return pwdList;
	}

	public void setPwdList(List<String> pwdList) {
		this.pwdList = pwdList;
	}

	public boolean isEnableSmartSearch() {
		return isEnableSmartSearch;
	}

	public void setEnableSmartSearch(boolean enableSmartSearch) {
		isEnableSmartSearch = enableSmartSearch;
	}

	public int getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
	}

	public boolean isEncrypt() {
		return isEncrypt;
	}

	public void setEncrypt(boolean encrypt) {
		isEncrypt = encrypt;
	}

	public PskNew getPskNew() {
		return pskNew;
	}

	public void setPskNew(PskNew pskNew) {
		this.pskNew = pskNew;
	}

	public int getFileIndex() {
		return fileIndex;
	}

	public void setFileIndex(int fileIndex) {
		this.fileIndex = fileIndex;
	}

    public boolean isReuseSlicePrefix() {
        return reuseSlicePrefix;
    }

    public void setReuseSlicePrefix(boolean reuseSlicePrefix) {
        this.reuseSlicePrefix = reuseSlicePrefix;
    }

    public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<PskNewObject> getPskNewList() {
		return pskNewList;
	}

	public void setPskNewList(List<PskNewObject> pskNewList) {
		this.pskNewList = pskNewList;
	}
}
