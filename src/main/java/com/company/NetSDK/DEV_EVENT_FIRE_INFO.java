/*
 * Holds the data of one fire event as plain public fields; the constructor creates every nested
 * object and all 20 region points, so no reference field starts as null.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class DEV_EVENT_FIRE_INFO implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public int nChannelID; // 通道号
	public double PTS; // 时间戳(单位是毫秒)
	public NET_TIME_EX UTC; // 事件发生的时间
    public int  nEventID;                   // 事件ID
    public int  nDetectRegionNum;           ///< 警戒区域点个数
    /**
     * Capacity is fixed at 20 entries, which is the upper bound for nDetectRegionNum.
     */
    public SDK_POINT DetectRegion[] = new SDK_POINT[20];    // 警戒区域的点
    public byte byImageIndex;               ///< 多图叠加的第几张图,byImageIndex=0表示单张图或多张叠加图最前一张
    public byte bEventAction;///<事件动作，0表示脉冲事件，1表示持续性事件开始，2表示持续性事件结束
    public byte szSourceDevice[] = new byte[260]; // 源设备
	public byte[] szName = new byte[128];
    public NET_EVENT_INFO_EXTEND stuEventInfoEx;   // 事件扩展信息
	public int nSourceIndex; // 源设备的通道号,0 开始
	public SDK_MSG_OBJECT stuObject; // 事件相关信息的定义
	public SDK_EVENT_FILE_INFO stuFileInfo; // 文件信息(升级事件,录像事件,抓图事件中作为触发，录像，导入文件等使用)
	public int dwSnapFlagMask; // 智能抓拍相关
    public int nOccurrenceCount;              ///< 同一条规则,事件发生次数（比如，同一时刻抓了N张图片，编号分别为1~N,其中一张触发实时事件其余不触发,该值表示N)
	
	public DEV_EVENT_FIRE_INFO() {
		this.UTC = new NET_TIME_EX();
		this.stuObject = new SDK_MSG_OBJECT();
		this.stuFileInfo = new SDK_EVENT_FILE_INFO();
		this.stuEventInfoEx = new NET_EVENT_INFO_EXTEND();
	
        // The bound of 20 must match the array length declared above, or the later slots stay
        // null.
        for(int i = 0; i < 20; ++i) {
        	
        	this.DetectRegion[i] = new SDK_POINT();
        }
	}
}
