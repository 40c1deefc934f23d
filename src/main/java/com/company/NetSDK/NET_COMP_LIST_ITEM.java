/*
 * Lists one area-comparison entry: a channel, a 32-byte scene type, and up to 32 rule-type strings
 * of 32 bytes each, whose used count is kept separately in nRuleTypesCount.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 区域对比功能列表项
 */
public class NET_COMP_LIST_ITEM implements Serializable {
	private static final long serialVersionUID = 1L;
	public int                 nChannel;                 								// 通道信息
	public byte[]              szSceneType = new byte[32];  						    // 场景类型,详见枚举 NET_COMP_AREA_SCENE_TYPE{@link NET_COMP_AREA_SCENE_TYPE}
	public int                 nRuleTypesCount;            								// szRuleTypes的数量
	public byte[][]            szRuleTypes = new byte[32][32];							// 详见枚举 NET_COMP_RULE_TYPE{@link NET_COMP_RULE_TYPE}
}
