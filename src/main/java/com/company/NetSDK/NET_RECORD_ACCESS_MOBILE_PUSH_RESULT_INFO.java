package com.company.NetSDK;

import java.io.Serializable;

/**
* Mobile_Push_Result
* 表单类型或 CFG_CMD_ACCESS_EVENT 中 Method 规格内记录
*/
public class NET_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO implements Serializable {

	/**
	* 编号
	*/
	public int nRecNo;
	/**
	* 通道号
	*/
	public int nChannel;
	/**
	* 产生时间
	*/
	public int nCreateTime;
	/**
	* 推送到服务器类型
	*/
	public int emPushToServerType;
	/**
	* 事件名称
	*/
	public byte[] szEventName;
	/**
	* APP振铃注册ID
	*/
	public byte[] szAppRegisterID;
	/**
	* AppID
	*/
	public byte[] szAppID;
	/**
	* 设备名称
	*/
	public byte[] szDevName;
	/**
	* 推送结果
	*/
	public int emPushResult;
	/**
	* 产生时间
	*/
	public long nCreateTimeEx;
	/**
	* 是否使用 nCreateTimeEx 字段
	*/
	public boolean bUseCreateTimeEx;

	private static final long serialVersionUID = 1L;
	/**
	 * Allocates the four text buffers. Numeric fields start at 0 and bUseCreateTimeEx at false.
	 */
	public NET_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO() {
		// The event name holds at most 30 bytes.
		szEventName = new byte[30];
		szAppRegisterID = new byte[256];
		szAppID = new byte[256];
		szDevName = new byte[64];
	}
}
