/*
 * Holds one pedestrian red-light event: identifying and timing fields, action and image bytes,
 * snap mask, lane, sequence, and nested object, file, resolution, extension and common-info
 * records. Every nested record except stCommInfo is created at declaration. stCommInfo is built by
 * whichever constructor runs, and the two constructors differ only in that step.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 交通行人闯红灯事件
 */
public class DEV_EVENT_TRAFFIC_PEDESTRAINRUNREDLIGHT_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
    public int nChannelID;                                          // 通道号
    public byte[] szName = new byte[128];
    public int nEventID;                                            // 该次事件ID  
    public double PTS;
    public NET_TIME_EX UTC = new NET_TIME_EX();                     // 事件发生的时间    
    public byte bEventAction;                                       // 1-事件发生 2-事件结束 
    public byte byImageIndex;                                       // 图像序号(多图叠加)
    public int dwSnapFlagMask;                                      // 按位表示的抓拍标志,用于与图片编号相对应 0x80000000 H5N特征图 与特征图相关且不进行车辆信息叠加且不当做抓拍图统计
    public int nLane;                                               // 车道号    
    public int nSequence;
    public SDK_MSG_OBJECT stuObject = new SDK_MSG_OBJECT();         // 物体信息    
    public SDK_EVENT_FILE_INFO stuFileInfo = new SDK_EVENT_FILE_INFO();
    public SDK_RESOLUTION_INFO stuResolution = new SDK_RESOLUTION_INFO();
    public NET_EVENT_INFO_EXTEND stuEventInfoEx = new NET_EVENT_INFO_EXTEND();
    /**
     * Declared last and without an initializer, since each constructor builds it differently.
     */
    public EVENT_COMM_INFO stCommInfo;                              // 通用事件 
	
	/**
	 * Uses EVENT_COMM_INFO's no-argument constructor.
	 */
	public DEV_EVENT_TRAFFIC_PEDESTRAINRUNREDLIGHT_INFO() {
		stCommInfo = new EVENT_COMM_INFO();
	}
	
    /**
     * Passes autoFree unchanged to EVENT_COMM_INFO's int constructor. All other fields are set up
     * exactly as in the no-argument form.
     */
    public DEV_EVENT_TRAFFIC_PEDESTRAINRUNREDLIGHT_INFO(int autoFree) {
		stCommInfo = new EVENT_COMM_INFO(autoFree);
	}
    
}
