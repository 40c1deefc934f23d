/*
 * Describes one parking-space-occupied event using the same fields, types and order as the
 * illegal-parking class: identifying fields, an int PTS, UTC time, lane, action and image bytes,
 * snap mask, sequence, and nested object, vehicle, file, resolution, traffic-car, common,
 * parking-image and extension records. Field initializers allocate everything except
 * stuParkingImage, which the constructor creates. A new instance therefore has no null members.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 车位占用
 */
public class DEV_EVENT_TRAFFIC_PARKINGSPACEPARKING_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public int               nChannelID;                                 // 通道号
	public byte[]            szName = new byte[128];                     // 事件名称
	public int               nEventID;                                   // 该次事件ID  
	public int               PTS;                                        // 事件时间戳，单位是毫秒
	public NET_TIME_EX         UTC = new NET_TIME_EX();           // 事件发生的时间
	public int               nLane;                                      // 违章车道  { NET_ROADWAY_NUMBER }
	public byte              bEventAction;                               // 0x01-脉冲事件,0x02-持续性事件开始,0x03-持续性事件结束
	public byte              byImageIndex;                               // 图像序号(多图叠加)
	public int               dwSnapFlagMask;                             // 按位表示的抓拍标志,用于与图片编号相对应 0x80000000 H5N特征图 与特征图相关且不进行车辆信息叠加且不当做抓拍图统计
	public int               nSequence;
	public SDK_MSG_OBJECT    stuObject = new SDK_MSG_OBJECT();        // 违章涉事物体信息
	public SDK_MSG_OBJECT    stuVehicle = new SDK_MSG_OBJECT();       // 车辆属性
	public SDK_EVENT_FILE_INFO   stuFileInfo = new SDK_EVENT_FILE_INFO();
	public SDK_RESOLUTION_INFO stuResolution = new SDK_RESOLUTION_INFO();
	public DEV_EVENT_TRAFFIC_TRAFFICCAR_INFO  stTrafficCar = new DEV_EVENT_TRAFFIC_TRAFFICCAR_INFO();
	public EVENT_COMM_INFO     stCommInfo = new EVENT_COMM_INFO();
	/**
	 * Left without an initializer; the constructor supplies its instance.
	 */
	public NET_INTELLIGENCE_IMAGE_INFO	stuParkingImage;                   // 车辆全景图片
	public NET_EVENT_INFO_EXTEND stuEventInfoEx = new NET_EVENT_INFO_EXTEND();

	/**
	 * Creates stuParkingImage, the only field not set at declaration. A new constructor that skips
	 * this leaves it null.
	 */
	public DEV_EVENT_TRAFFIC_PARKINGSPACEPARKING_INFO() {
		stuParkingImage = new NET_INTELLIGENCE_IMAGE_INFO();
	}


}
