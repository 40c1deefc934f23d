/*
 * Describes snapshot manager capabilities: manual and offline snapshot info; support flags for
 * local URLs, FTP path mode, pre-alarm lists, uploads of unrecognized vehicles and snapshot
 * schedules; and the encrypted upload notification capability.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 图片服务管理能力
*/
public class NET_SNAP_MANAGER_CAPS_INFO implements Serializable {

	/**
	* 手动抓拍能力
	*/
	public NET_MANUAL_SNAPSHOT stuManualSnapshot;
	/**
	* 脱机抓拍信息
	*/
	public NET_TRANSFER_OFFLINE stuTransferOffline;
	/**
	* 是否支持图片本地路径
	*/
	public boolean bSupportPicLocalURL;
	/**
	* 是否支持Ftp模式的图片路径
	*/
	public boolean bSupportFtpPathMode;
	/**
	* 是否支持图片的预报警列表
	*/
	public boolean bSupportPreAlarmList;
	/**
	* 是否支持未识别车辆图片上传
	*/
	public boolean bSupportFtpUpNoplate;
	/**
	* 是否支持上传图片关联的抓拍定时计划
	*/
	public boolean bSupportSnapSchedule;
	/**
	* 图片上传加密通知能力集信息
	*/
	public NET_SUPPORT_ENCRYPT_NOTIFY stuSupportEncryptNotify;

	private static final long serialVersionUID = 1L;
	/**
	 * Creates all three nested objects, so the whole structure exists before it is filled.
	 */
	public NET_SNAP_MANAGER_CAPS_INFO() {
		stuManualSnapshot = new NET_MANUAL_SNAPSHOT();
		stuTransferOffline = new NET_TRANSFER_OFFLINE();
		this.stuSupportEncryptNotify = new NET_SUPPORT_ENCRYPT_NOTIFY();
	}
}
