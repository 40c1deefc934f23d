/*
 * Query conditions for highway media file searches, held as fixed-size arrays paired with count
 * fields that say how many leading entries are used. The constructor only creates the four
 * NET_TIME objects. Every array is allocated where it is declared, and every count starts at 0.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 媒体文件查询条件
 */
public class NET_MEDIAFILE_HIGHWAY_PARAM implements Serializable{
	private static final long serialVersionUID = 1L;
	/** 事件类型*/
	public byte[][] szEventType         = new byte[128][32];           
	/**
	 * Number of valid rows in szEventType, whose array holds 128.
	 */
	public int      nEventTypeNum;                    
	/** 速度下限*/
	public int      nSpeedLow;  
	/** 排序方式*/
	public byte[]         szOrder            = new byte[8]; 
	/** 车牌号*/
	public byte[][]       szPlateNumber        = new byte[64][32];           
	/**
	 * Number of valid rows in szPlateNumber, whose array holds 64.
	 */
	public int            nPlateNumberNum; 
	/** 车牌号匹配方式*/
	public int            emOperatorPlateNumber;
	/** 道路名称*/
	public byte[]       szRoadName        = new byte[256];            
	public int            nSpeedHight;   
	public int            nSort;    
	public int            nChannelID;                     // 通道号     
	/**
	 * nPreAlarmNum counts the valid entries of this 8-element array.
	 */
	public int[]          nPreAlarm              = new int[8];               
	public int            nPreAlarmNum; 
	
	/**
	 * nChannelsNum counts the valid entries in nChannels, which holds 256.
	 */
	public int      		nChannelsNum;                   
	public int      		nVideoStream;                   
	/** 录像类型个数*/
	public int      		nFileTypeNum;                   
	/* 事件类型个数*/
	public int      		nEventCount;                    
	/** 事件标志, 数组元素个数*/
	public int      		nFlagCount;                     
	/** 支持在多个通道上查询,最多可同时对256个通道查询*/
	public int[] 	 		nChannels = new int[256];                  
	/** 起始时间*/
	public NET_TIME 		stuStartTime;                   
	/** 结束时间*/
	public NET_TIME 		stuEndTime; 
	
	/** 录像类型 参见NET_RECORD_TYPE  emFileType[nFileTypeNum]*/
	public int[] 	 		emFileType = new int[8];                    
	/**
	 * Holds up to 256 event entries; nEventCount gives how many are in use.
	 */
	public int[] 	 		nEventLists = new int[256];
	/**事件标志 参见 NET_MEDIAFILE_FLAG_TYPE emFlagLists[nFlagCount] */
	public int[] 	 		emFlagLists = new int[128];                    
	
	/**是否只支持真实UTC时间*/
	public boolean 	        bOnlySupportRealUTC;            
	/**基于本地时间的查询起始时间*/
	public NET_TIME 		stuStartTimeRealUTC;            
	/**基于本地时间的查询结束时间*/ 
	public NET_TIME 		stuEndTimeRealUTC; 
	
	public NET_MEDIAFILE_HIGHWAY_PARAM(){
		stuStartTime = new NET_TIME();
		stuEndTime = new NET_TIME();
		stuStartTimeRealUTC = new NET_TIME();
		stuEndTimeRealUTC = new NET_TIME();
	}
}
