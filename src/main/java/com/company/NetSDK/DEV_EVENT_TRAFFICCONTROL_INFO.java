/*
 * Holds one traffic-control event: channel, time stamps, event ID and action, name, object and
 * file info, and snapshot flags. The constructor allocates the 128-byte name and every nested
 * object, so none begins as null.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 交通管制事件对应的事件结构体和参照
 */
public class DEV_EVENT_TRAFFICCONTROL_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public int nChannelID; // 通道号
	public double PTS; // 时间戳(单位是毫秒)
    public NET_TIME_EX UTC; // 事件发生的时间
    public int  nEventID;                   // 事件ID
    public byte byImageIndex; // 多图叠加的第几张图,byImageIndex=0表示单张图或多张叠加图最前一张
    public byte bEventAction; // 事件动作，0表示脉冲事件，1表示持续性事件开始，2表示持续性事件结束
    /**
     * Sized to 128 bytes in the constructor, not here.
     */
    public byte[] szName;
	public SDK_MSG_OBJECT stuObject; // 事件相关信息的定义
	public SDK_EVENT_FILE_INFO stuFileInfo; // 文件信息(升级事件,录像事件,抓图事件中作为触发，录像，导入文件等使用)
	public int dwSnapFlagMask;    // 智能抓拍相关
    public NET_TIME_EX2 stuUTCex;  //事件发生的UTC时间，带毫秒
	
	public DEV_EVENT_TRAFFICCONTROL_INFO() {
		this.szName = new byte[128];
		this.UTC = new NET_TIME_EX();
		this.stuObject = new SDK_MSG_OBJECT();
		this.stuFileInfo = new SDK_EVENT_FILE_INFO();
		this.stuUTCex = new NET_TIME_EX2();
	}
}
