/*
 * Holds one pedestrian-intrusion event: channel, 128-byte name, event ID, an int PTS, UTC time,
 * action and image-index bytes, snap flag mask, lane, and nested file, resolution, object,
 * common-info and extension records. Each reference field is allocated at declaration, so the
 * empty constructor returns an instance whose members can all be filled in place.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 行人闯入事件
 */
public class DEV_EVENT_TRAFFIC_PEDESTRAIN_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public   int             nChannelID;                                 // 通道号
	public   byte[]          szName = new byte[128];                     // 事件名称
	public   int             nEventID;                                   // 该次事件ID  
	public   int             PTS;                                        // 事件时间戳，单位是毫秒
	public   NET_TIME_EX       UTC = new NET_TIME_EX();           // 事件发生的时间
	public   byte            bEventAction;                               // 1-事件发生 2-事件结束 
	public   byte            byImageIndex;                               // 图像序号(多图叠加)
	public   int             dwSnapFlagMask;                             // 按位表示的抓拍标志,用于与图片编号相对应 0x80000000 H5N特征图 与特征图相关且不进行车辆信息叠加且不当做抓拍图统计
	public   int             nLane;                                      // 车道号
	public   SDK_EVENT_FILE_INFO   stuFileInfo = new SDK_EVENT_FILE_INFO();
	public   SDK_RESOLUTION_INFO   stuResolution = new SDK_RESOLUTION_INFO();
	/**
	 * Placed after the file and resolution records here, unlike the other event classes, where the
	 * object record comes earlier.
	 */
	public   SDK_MSG_OBJECT        stuObject = new SDK_MSG_OBJECT();        // 物体信息
	public   EVENT_COMM_INFO       stCommInfo = new EVENT_COMM_INFO();      // 通用事件
	public NET_EVENT_INFO_EXTEND stuEventInfoEx = new NET_EVENT_INFO_EXTEND();

	/**
	 * Nothing to do here, since the field initializers have already created every nested record.
	 */
	public DEV_EVENT_TRAFFIC_PEDESTRAIN_INFO() {
	}


}
