/*
 * Holds one driver-abnormality event: channel, time, GPS status, action code, a 256-byte video
 * path and a millisecond UTC time, with each nested object created in the constructor.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 驾驶员异常事件
 *
 */
public class DEV_EVENT_TRAFFIC_DRIVER_ABNORMAL_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
	public int nChannelID;                   // 通道号
    public NET_TIME_EX UTC; ///< 事件发生的时间
    public NET_GPS_STATUS_INFO stuGPSStatusInfo; ///< GPS相关状态
    public int nAction;// 事件动作
    public byte szVideoPath[] = new byte[256]; ///< 若是录像事件返回录像文件路径 
    public NET_TIME_EX2 stuUTCex;  //事件发生的UTC时间，带毫秒
    
	public DEV_EVENT_TRAFFIC_DRIVER_ABNORMAL_INFO() {
		this.stuGPSStatusInfo = new NET_GPS_STATUS_INFO();
		this.UTC = new NET_TIME_EX();
		this.stuUTCex = new NET_TIME_EX2();
	}
}
