/*
 * Output buffer for adding cameras by device group, holding one result per group and sized by the
 * caller.
 */
package com.company.NetSDK;

import java.io.Serializable;

/** 
 * 按照设备组添加摄像机接口的输出参数
 */
public class NET_OUT_ADD_LOGIC_BYGROUP_CAMERA   implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int								nGroupCount;
	public NET_ADD_BYGROUP_RESULT[] 		pstAddByGroupResult; // 按照设备组添加摄像机结果
	
	
	public NET_OUT_ADD_LOGIC_BYGROUP_CAMERA(){	
	}
	
	/**
	 * Fills every slot, so size 3 gives nGroupCount 3 and three result objects; the no-arg
	 * constructor leaves the array null.
	 */
	public NET_OUT_ADD_LOGIC_BYGROUP_CAMERA(int size){
		nGroupCount = size;
		pstAddByGroupResult = new NET_ADD_BYGROUP_RESULT[size];
		for(int i = 0; i < size; i++){
			pstAddByGroupResult[i] = new NET_ADD_BYGROUP_RESULT();
		}
	}
}
