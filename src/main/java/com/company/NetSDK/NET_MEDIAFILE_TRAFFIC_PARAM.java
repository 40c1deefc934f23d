/*
 * Query conditions for traffic media file searches, pairing each fixed-size array with a count of
 * its used entries. The arrays are allocated where they are declared.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 媒体文件查询条件
 *
 */
public class NET_MEDIAFILE_TRAFFIC_PARAM implements Serializable{
	private static final long serialVersionUID = 1L;
	/** 交通事件*/
	public byte[][] szEvent         = new byte[64][32];    
	/** szEvent数组元素个数*/
	public int      nEventNum;            
	/** 类型匹配方式 */
	public int      emOperatorType;
	/**
	 * Type strings, up to 64 of 32 bytes each; nTypeNum counts the filled rows and emOperatorType
	 * sets how they match.
	 */
	public byte[][] szType        = new byte[64][32];   
	public int      nTypeNum;             
	/** 交通事件匹配方式*/      
	public int      emOperatorEvent;         
	public int      nChannelID;           
	/**
	 * Counts for emFileType (8 slots), nEventLists (256) and emFlagLists (128), in that order.
	 */
	public int      nFileTypeNum;         
	public int      nEventCount;          
	public int      nFlagCount; 
	/** 支持在多个通道上查询,最多可同时对256个通道查询*/
	public int 	 	nChannels[] = new int[256];        
	/** 起始时间*/
	public NET_TIME stuStartTime;         
	/** 结束时间*/
	public NET_TIME stuEndTime;           
	public int 	 	nVideoStream; 
	/** 录像类型 参见NET_RECORD_TYPE*/
	public int 	 	emFileType[] = new int[8];      
	/** 事件列表*/
	public int 	 	nEventLists[] = new int[256];        
	/** 事件标志*/
	public int 	 	emFlagLists[] = new int[128];          
	/** nChannels数组有效元素个数*/
	public int      nChannelsNum;         
	/** 是否只支持真实UTC时间*/
	public boolean 	bOnlySupportRealUTC;  


	/** 基于本地时间的查询起始时间*/
	public NET_TIME stuStartTimeRealUTC;  
	/** 基于本地时间的查询结束时间*/

	public NET_TIME stuEndTimeRealUTC;    
	/**
	 * The four times start as new NET_TIME objects, so a caller can set their fields without null
	 * checks.
	 */
	public NET_MEDIAFILE_TRAFFIC_PARAM(){
		stuStartTime = new NET_TIME();
		stuEndTime = new NET_TIME();
		stuStartTimeRealUTC = new NET_TIME();
		stuEndTimeRealUTC = new NET_TIME();
	}
}
