/*
 * Output buffer for fetching video output configuration: a caller-sized array of info entries,
 * with its capacity and the count actually returned.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 获取视频输出配置信息输出参数
*/
public class NET_OUT_VIDEO_OUTPUT_MANAGER_GET_VIDEO_OUT_INFO implements Serializable {

	/**
	* 返回结构体数据的数量
	*/
	public int nRetInfoNum;
	/**
	* 结构体数组中节点的总个数
	*/
	public int nMaxInfoNum;
	/**
	* 视频输出配置信息
	*/
	public NET_VIDEO_OUTPUT_INFO[] pstuInfo;

	private static final long serialVersionUID = 1L;
	public NET_OUT_VIDEO_OUTPUT_MANAGER_GET_VIDEO_OUT_INFO(int size) {
		// A size of zero or less falls back to one slot, so the array is never empty; for example,
		// a size of 0 gives an nMaxInfoNum of 1.
		if(size > 0) {
			this.nMaxInfoNum = size;
			pstuInfo = new NET_VIDEO_OUTPUT_INFO[size];
		}else {
			this.nMaxInfoNum = 1;
			pstuInfo = new NET_VIDEO_OUTPUT_INFO[1];
		}
		
		// Loops up to nMaxInfoNum instead of size, so the fallback slot is filled too.
		for (int i = 0; i < nMaxInfoNum; i++) {
			pstuInfo[i] = new NET_VIDEO_OUTPUT_INFO();
		}
	}
}
