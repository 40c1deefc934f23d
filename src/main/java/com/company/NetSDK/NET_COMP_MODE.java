/*
 * Holds an area-comparison mode laid out like a list item: channel, 32-byte type string, and 32
 * rule-type rows of 32 bytes counted by nRuleTypesCount.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 区域对比模式
 */
public class NET_COMP_MODE implements Serializable {
	private static final long serialVersionUID = 1L;
	public int                 nChannel;                  							   // 通道
	public byte[]              szType = new byte[32];           						   // 模式类型,详见枚举 NET_COMP_AREA_SCENE_TYPE{@link NET_COMP_AREA_SCENE_TYPE}
	public int                 nRuleTypesCount;              							   // szRuleTypes的数量
	public byte[][]            szRuleTypes = new byte[32][32];							   // 详见枚举 NET_COMP_RULE_TYPE{@link NET_COMP_RULE_TYPE}
	
    /**
     * Does nothing; the field initializers already allocate every array.
     */
    public NET_COMP_MODE() {	
    }
}
