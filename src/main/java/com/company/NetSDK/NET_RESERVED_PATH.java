/*
 * Lists the picture path types for an intelligent event in a fixed 16-entry array, with
 * nMaxPathNum as its count.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 指定智能事件，存放图片的路径类型
*/
public class NET_RESERVED_PATH implements Serializable {

	/**
	* 指定智能事件，存放图片的路径类型数目
	*/
	public int nMaxPathNum;
	/**
	* 指定智能事件，存放图片的路径类型，依次为背景图、车辆图、车标图、车窗图、车牌图、人脸轨迹图,对应的类型取值请参照EM_SNAPSHOT_PATH_TYPE 中的定义
	*/
	public int[] emPictruePaths;

	private static final long serialVersionUID = 1L;
	public NET_RESERVED_PATH() {
		emPictruePaths = new int[16];
	}
}
