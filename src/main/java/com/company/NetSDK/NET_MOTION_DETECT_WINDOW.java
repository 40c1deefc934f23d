package com.company.NetSDK;

import java.io.Serializable;

/**
 * 移动侦测区域信息 
 *
 */
public class NET_MOTION_DETECT_WINDOW implements Serializable{
	/**
	 * nRegion is fixed at 32 by 32 bytes, 1024 bytes in all, whatever nMotionRow and nMotionCol
	 * hold.
	 */
	private static final long serialVersionUID = 1L;
	/** 区域ID*/
	public int  nId;
	/** 灵敏度 0~100*/
	public int  nSensitive;
	/** 阈值 0~100*/
	public int  nThreshold;
	/** 区域名称*/
	public byte[] szName = new byte[256];
	/** 区域中行数*/
	public int  nMotionRow;
	/** 区域中列数*/
	public int  nMotionCol;
	/** 区域信息,从高位到低位按行排列每22×18 字节表示一个区域，每bit 表示22×18 中改行对应列是否启用*/
	public byte [][]nRegion = new byte[32][32];
	public byte [] szResvered = new byte[256];
}
