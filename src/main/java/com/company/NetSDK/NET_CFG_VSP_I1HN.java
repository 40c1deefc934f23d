/*
 * Platform link configuration close to NET_CFG_VSP_I1AH, adding an image transfer switch but with
 * no field for the upgrade packet count. It uses NET_OPEN_CPU_INFO for open-platform data, and its
 * update URL prefix buffer is 64 bytes. The constructor builds all 1024 camera entries and the
 * open-platform object, so none of them start as null.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_CFG_VSP_I1HN  implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean                        	bEnable;                               	// 是否使能
    public byte[]                      		szServerAddr = new byte[32];           	// 服务器地址
    public int                            	nHeartBeatInterval;                    	// 心跳间隔
    public int                            	nStatusReportInterval;                 	// 状态上报间隔
    public boolean							bIntellSnapEnable;						// 智能抓拍使能开关
    public boolean							bIntellShootEnable;						// 智能抓录使能开关
    public boolean							bImageEnable;							// 图片传输使能开关
    public int								nIntellInterval;						// 智能抓拍间隔
    public int								nImageTransInterval;					// 图片传输间隔
    public byte[]                           szDeviceID = new byte[32];             	// 设备id
    public byte[]                           szPhoneNumber = new byte[128];         	// 电话号码
    public int                            	nReCount;												// 重试次数
    public int                            	nVideoNum;												// 摄像头数量
    public NET_VSP_I1_VIDEO_INFO[]          stuVideo = new NET_VSP_I1_VIDEO_INFO[1024];	// 摄像头信息
    public int                            	nTestMode;                             	// 0:线上1:功测2:老化
    public byte[]                           szSoftwareVersion = new byte[128]; 		// 设备软件版本号
    public NET_OPEN_CPU_INFO				stuOpenCPU;								// 开放平台信息
    public byte[]                           szOtaUpgradeUrlPrefix = new byte[64];  	// 热更新下载地址前缀
    public int                              nStartUpgraderTime;         //升级时间点

    public boolean                          bStartUpgraderTimeEx;       //nStartUpgraderTimeEx是否有效
    /**
     * 64-bit form of nStartUpgraderTime, used only when bStartUpgraderTimeEx is true; per its note
     * the value must be above 1.
     */
    public long                             nStartUpgraderTimeEx;       //升级时间点, nStartUpgraderTimeEx > 1

    public NET_CFG_VSP_I1HN()
    {
    	 // Builds every one of the 1024 slots, so stuVideo[i] can be written directly without a
    	 // null check.
    	 for(int i = 0; i < this.stuVideo.length; i++)
	     {
	    	 this.stuVideo[i] = new NET_VSP_I1_VIDEO_INFO();
	     }
    	
    	this.stuOpenCPU = new NET_OPEN_CPU_INFO();
    }
}
