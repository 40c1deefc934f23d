/*
 * Holds face data for one user ID: up to five 64-byte MD5 strings and five 64-byte feature-value
 * MD5 strings, each array with its own count field.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 人脸信息
 */
public class NET_FACEINFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public byte[]              szUserID = new byte[32];         // 人员ID
	public byte[][]			   szMD5 = new byte[5][64];         // MD5数组
	public int                 nMD5;                            // szMD5数量
	public byte[][]			   szEigenMD5 = new byte[5][64];    // szMD5的特征值
	public int                 nEigenMD5;                       // szEigenMD5数量
}
