/*
 * Media file record with up to 8 URL strings of 260 bytes each, a count of the valid URLs, and a
 * 260-byte file path.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 媒体文件信息
 *
 */
public class NET_MEDIAFILE_GENERAL_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**  数据外链字符串, 最大8个http url */
	public byte[][] szObjectUrls = new byte[8][260];
	
	/**  数组szObjectUrls的有效元素个数*/
	public int nObjectUrlNum;
	
	/**图片存储路径,pBuffer为空，表示去存储路径取 最大长度260    */
	public byte szFilePath[] = new byte[260];
}
