/*
 * Integer codes for where pictures are stored: local path 0, FTP upload 1, recording server 2.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 图片存放路径
*/
public class NET_PICTURE_PATH_TYPE implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	* 存放在本地
	*/
	public static final int NET_PATH_LOCAL_PATH = 0;
	/**
	* 上传至Ftp服务器
	*/
	public static final int NET_PATH_FTP_PATH = 1;
	/**
	* 存放在录像服务器中
	*/
	public static final int NET_PATH_VIDEO_PATH = 2;
}
