/*
 * Output container formats for LCOpenSDK_Convert, each mapped through getConvertType to the
 * integer code the native converter receives.
 */
package com.open.opensdk;

/**
 * 
 * 定义了文件的输出格式
 *
 */
public enum LCOpenSDK_ConvertType {
	ConvertDAV(0),
	ConvertMP4(1),
	ConvertAVI(2),
	ConvertASF(3),
	ConvertFLV(4),
	ConvertMOV(5),
	ConvertMP464(6),
	ConvertMOV64(7),
	ConvertMP4NoSeek(8),
	ConvertWAV(9),
	ConvertTS(10),
	ConvertPS(11),
	ConvertJPEG(12),
	ConvertOrgWithOSD(13),	/** 将带有osd叠加的音视频流封装成不可seek的格式(OSD和录像一个流)*/
	ConvertMP4WithOSD(14),	/** 生成带osd叠加的不可seek的mp4录像文件*/
	ConvertMP4AutoDetect(15),	/** 原声音视频,自动检测视频编码格式*/
	ConvertCondensedMP4(16),	/** 原声音视频,自动检测视频编码格式,每10s取１s的缩略视频*/
	ConvertCondensed_RECODING_Mp4(17),	/** 原声音视频,H.265转H.264,每10s取１s的缩略视频*/
	 ;
	private int convertType;

	LCOpenSDK_ConvertType(int nType)
	{
		this.convertType = nType;
	}

	public int getConvertType()
	{
		return this.convertType;
	}

	/**
	 * Enum constants are shared, so changing a code here changes it for every caller in the
	 * process.
	 */
	public void setConvertType(int convertType) {
		this.convertType = convertType;
	}

}
