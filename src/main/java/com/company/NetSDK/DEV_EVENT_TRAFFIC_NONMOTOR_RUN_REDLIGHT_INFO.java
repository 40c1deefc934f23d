/*
 * Holds one non-motor-vehicle red-light event as plain public fields: channel, name bytes, event
 * ID, PTS and UTC times, lane, action code, sequence, the non-motor object, and shared
 * common-info, file, extended-time and extension records. The name buffer and every nested record
 * are created where they are declared, so a new instance has no null members and can be filled in
 * place.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 非机动车闯红灯事件
 */
public class DEV_EVENT_TRAFFIC_NONMOTOR_RUN_REDLIGHT_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
    public int nChannelID;                                          // 通道号
    /**
     * Fixed 128-byte buffer, allocated once and left at that length by this class.
     */
    public byte[] szName = new byte[128];
    public int nEventID;                                            // 该次事件ID  
    public double PTS;
    public NET_TIME_EX UTC = new NET_TIME_EX();                     // 事件发生的时间
    public int nLane;                                               // 违章车道  { NET_ROADWAY_NUMBER }
    public int nAction;                                             // 0x1-脉冲,0x2-开始,0x3-停止
    public int nSequence;
    public VA_OBJECT_NONMOTOR stuNonMotor = new VA_OBJECT_NONMOTOR();// 车辆信息
    public EVENT_COMM_INFO stCommInfo = new EVENT_COMM_INFO();      // 通用事件 
    public SDK_EVENT_FILE_INFO stuFileInfo = new SDK_EVENT_FILE_INFO();
    public NET_TIME_EX2 stuUTCex = new NET_TIME_EX2();
    public NET_EVENT_INFO_EXTEND stuEventInfoEx = new NET_EVENT_INFO_EXTEND();
	
	/**
	 * Left empty because the field initializers already allocate everything.
	 */
	public DEV_EVENT_TRAFFIC_NONMOTOR_RUN_REDLIGHT_INFO() {
		
	}
     
}
