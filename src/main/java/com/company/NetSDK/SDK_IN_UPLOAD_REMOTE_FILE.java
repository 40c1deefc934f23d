/*
 * Input parameters for uploading a remote file: local source path, device folder and file name, a
 * 64-byte type buffer, timeout, packet size and progress callback.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * @description CLIENT_UploadRemoteFileEx接口入参
 */
public class SDK_IN_UPLOAD_REMOTE_FILE implements Serializable {
	public String pszFileSrc;	//本地源文件路径
	public String pszFolderDst;	//设备端文件夹
	public String pszFileDst;	//设备端目的文件(为空时,设备端文件保存在与源文件相同文件名)
	public byte[] szFileType = new byte[64];
	public int nTimeOut;		//连接超时时间(毫秒)
	public int nPacketLen ;		//数据包大小
	public CB_fUploadFileCallBackEx cbUploadFileEx;
	private static final long serialVersionUID = 1L;
}
