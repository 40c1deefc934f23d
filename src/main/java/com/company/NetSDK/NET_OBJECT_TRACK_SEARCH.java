/*
 * Carries object-track search capability: a support flag, channel and day limits, and up to eight
 * 32-byte object type names.
 */
package com.company.NetSDK;

import java.io.Serializable;

/** 
 * 目标跟踪检索
 */
public class NET_OBJECT_TRACK_SEARCH implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public boolean bSupport;  //是否支持
	public int     nMaxQueryChannels; //最大查询通道数
	public int     nMaxQueryDays;  //最大查询天数
	public int     nObjectTypeListCount;  //目标类型列表数量
	public byte[][] szObjectTypeList = new byte[8][32];   //目标类型列表 
}
