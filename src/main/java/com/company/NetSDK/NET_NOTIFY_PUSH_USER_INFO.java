/*
 * Holds one pushed user record from a user-info subscription as fixed-size byte buffers with
 * counts beside them.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * @描述 人员信息推送订阅对应的推送信息
 */ 
public class NET_NOTIFY_PUSH_USER_INFO  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The fingerprint buffers below allow at most 10 entries of 4096 bytes each.
	 */
	public int nFingerPrintDataNum;
	public int nCardNoNum; //卡号个数
	public byte[] szUserID = new byte[64]; //用户ID
	public byte[] szUserName = new byte[512]; //用户名,UTF8编码
	public byte[] szPassword = new byte[32]; //开门密码
	public byte[] szIDCardNo = new byte[20];//身份证号
	public byte[][] szCardNo = new byte[5][32]; //卡号列表
	public int[] nFingerPrintDataLen = new int [10]; //每个指纹数据大小
	public byte[][] szFingerPrintData = new byte[10][4096];  //指纹数据
	public byte[]  szUUID = new byte[64];//UUID
	public int nBinaryDataInfoNum;//有效二进制数据信息个数
	public NET_BINARY_DATA_INFO[] stuBinaryDataInfo = new NET_BINARY_DATA_INFO[20];//二进制数据信息最大个数20

	/**
	 * Creates all 20 binary-data slots up front so none is null; nBinaryDataInfoNum says how many
	 * hold data.
	 */
	public NET_NOTIFY_PUSH_USER_INFO() {
		for(int i = 0; i < this.stuBinaryDataInfo.length;i++){
			this.stuBinaryDataInfo[i] = new NET_BINARY_DATA_INFO();
		}
	}
}
