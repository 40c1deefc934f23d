/*
 * Holds one people-count detection rule as serializable public fields with fixed-size byte buffers
 * and object arrays. The constructor fills every array slot, so callers can write into entries
 * without null checks.
 */
package com.company.NetSDK;

import java.io.Serializable;

// 当前状态人数检测
public class CFG_IVS_MAN_NUM_DETECTION_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public int nAreaID; // 也是ChannelID
	public byte[] szRuleName = new byte[128]; // 配置名称
	public boolean bRuleEnable; // 使能开关
	public int nDetectType; // 检测类型
	public byte bTrackEnable; // 是否跟踪，值同nDetectType对应，TRUE：跟踪
	public int nSensitivity; // 灵敏度
	public byte[][] szObjectTypes = new byte[16][128]; // 目标类型（number类型，只是更新了值为有效值的选择范围）
	/**
	 * Count of rows in szObjectTypes that hold valid types, out of 16.
	 */
	public int nObjectTypeNum; // 有效目标类型个数
	public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE(); // 报警触发动作
	public CFG_TIME_SECTION[][] stuTimeSection = new CFG_TIME_SECTION[7][10]; // 时间表结构体
	public int nPlanId; 
	/**
	 * Number of used entries in stuDetectRegion, which has 20 slots.
	 */
	public int nDetectRegionPoint; // 顶点个数
	public CFG_POLYGON[] stuDetectRegion = new CFG_POLYGON[20]; // 检测区域,顶点坐标归一化到[0-8192]
	public boolean bStayDetectEnable; // 是否启用滞留检测
	public int nStayMinDuration; // 滞留检测时间阀值，单位：秒
	public boolean bManNumAlarmEnable; // 人数报警使能开关
	public int nThreshold; // 人数报警阀值，人数 >= nThreshold 时触发报警
	
	public int nMinHeight; // 近景设置的最小高度，单位(像素点)
	public int nMaxHeight; // 近景设置的最大高度，单位(像素点)
	public int nPtzPresetId; // 预置点号
	
	/**
	 * Creates 7 x 10 = 70 time sections and 20 polygons up front, because Java object arrays start
	 * as nulls.
	 */
	public CFG_IVS_MAN_NUM_DETECTION_INFO(){
		for(int i=0;i<7;i++){
			for(int j=0;j<10;j++){
				stuTimeSection[i][j] = new CFG_TIME_SECTION();
			}
		}
		
		for(int i=0;i<20;i++){
			stuDetectRegion[i] = new CFG_POLYGON();
		}
	}
}
