/*
 * Holds one client-information upload record: a fixed 20-byte client ID buffer and the upload time
 * in two forms, both created by the constructor so neither starts null.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 客户端信息上传
 */
public class NET_UPLOAD_CLIENT_INFO implements Serializable {
	public byte []szClientID = new byte[20];  					// 客户端唯一标识 rtsp 上报字段 client_id
	public NET_TIME stuUploadTime;       					    // 客户端信息上传时间 (本地时间)
	public int emUploadFlag;               					    // 上报结束标志 1 代表上报完毕
	private static final long serialVersionUID = 1L;
	public NET_TIME_EX2 stuUploadTimeex;					    // 客户端信息上传时间(扩展)
	
	public NET_UPLOAD_CLIENT_INFO() {
		this.stuUploadTime = new NET_TIME();
		this.stuUploadTimeex = new NET_TIME_EX2();
	}
}
