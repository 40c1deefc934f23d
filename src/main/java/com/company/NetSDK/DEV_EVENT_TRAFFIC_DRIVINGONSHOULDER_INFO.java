/*
 * Holds one shoulder-driving traffic event with object and vehicle descriptions, lane, speed,
 * resolution, picture buffer info and extended info. The constructor allocates the 128-byte name
 * and every nested object, so a new instance has no null fields.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 交通车辆路肩行驶 对应事件结构体和参照
 */
public class DEV_EVENT_TRAFFIC_DRIVINGONSHOULDER_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
	public int nChannelID; ///< 通道号
	public double PTS; // 时间戳(单位是毫秒)
	public NET_TIME_EX UTC; // 事件发生的时间
    public int  nEventID;                   // 事件ID
    public byte byImageIndex;                 // 多图叠加的第几张图,byImageIndex=0表示单张图或多张叠加图最前一张
    public byte bEventAction;///<事件动作，0表示脉冲事件，1表示持续性事件开始，2表示持续性事件结束
    /**
     * Left unsized at declaration; the constructor allocates 128 bytes.
     */
    public byte[] szName;
    public SDK_MSG_OBJECT stuObject; // 事件相关信息的定义
    /**
     * Separate from stuObject, so vehicle data and object data are held in two distinct
     * SDK_MSG_OBJECT instances.
     */
    public SDK_MSG_OBJECT stuVehicle; // 车辆信息的定义
    public SDK_EVENT_FILE_INFO stuFileInfo; // 文件信息(升级事件,录像事件,抓图事件中作为触发，录像，导入文件等使用)
	public SDK_RESOLUTION_INFO stuResolution; // 长宽信息
    public int nLane;                                  ///< 车道号
    /**
     * Integer km/h; fractional speeds cannot be stored.
     */
    public int nSpeed;                                 ///< 车速单位：km/h
    public int dwSnapFlagMask;                          ///< 智能抓拍相关
    public EVENT_COMM_INFO stCommInfo;                  ///<内存缓冲区接口信息; 因为图片常常较大的特殊性，该部分定义成缓冲区可能就近获取该信息,其他事件也可用
    public NET_EVENT_INFO_EXTEND stuEventInfoEx; // 事件扩展信息
    
	public DEV_EVENT_TRAFFIC_DRIVINGONSHOULDER_INFO() {
		this.szName = new byte[128];
		this.UTC = new NET_TIME_EX();
		this.stuObject = new SDK_MSG_OBJECT();
		this.stuVehicle = new SDK_MSG_OBJECT();
		this.stuFileInfo = new SDK_EVENT_FILE_INFO();	
		this.stuResolution = new SDK_RESOLUTION_INFO();
		this.stCommInfo = new EVENT_COMM_INFO();
        this.stuEventInfoEx = new NET_EVENT_INFO_EXTEND();
	}
}
