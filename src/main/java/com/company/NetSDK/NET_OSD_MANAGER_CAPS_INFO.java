/*
 * Carries OSD capability flags for one channel, plus the supported time-title formats and
 * font-size range as fixed arrays with separate counts, and a pre-built user-defined title
 * structure.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OSD_MANAGER_CAPS_INFO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int nChannel; //通道号
	public boolean bSupportChannelTitle; //是否支持通道标题
	public boolean bSupportTimeTitle; //是否支持时间标题
	public boolean bSupportCustomTitle;  //是否支持自定义标题
	public byte[][] szSupportTimeTitleFormat = new byte[16][16]; //支持的时间格式，取值为时间格式串(如%Y-%m-%d%H:%M:%S)
	public boolean bSupportOneClickLockOSD; // 是否支持用于控制叠加信息显示的一键锁定
	public boolean bSupportFontSizeSetting; //是否支持字体大小设置
	public boolean bSupportFontColourSetting; //是否支持字体颜色设置
	public int nFontSizeRangeNum; //字体尺寸范围个数
	/**
	 * Up to 16 font sizes; nFontSizeRangeNum gives how many entries are filled.
	 */
	public int[] nFontSizeRange = new int[16];
	public NET_OSD_CAPS_USER_DEFINED_TITLE_INFO stuUserDefinedTitle = new NET_OSD_CAPS_USER_DEFINED_TITLE_INFO(); //用户自定义标题行属性结构体
	public int nSupportTimeTitleFormatNum;  //支持时间格式个数
}
