/*
 * Platform link configuration of the same shape as NET_CFG_VSP_I12015, plus switches and intervals
 * for smart snapshots, smart recording and image transfer. It uses its own open-platform type, and
 * its update URL prefix buffer is 64 bytes. The constructor builds all 1024 camera entries and the
 * open-platform object, so none of them start as null, while nVideoNum is kept apart from the
 * fixed array length.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_CFG_VSP_I1AH  implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean                        	bEnable;                               	// 是否使能
    public byte[]                      		szServerAddr = new byte[32];           	// 服务器地址
    public int                            	nHeartBeatInterval;                    	// 心跳间隔
    public int                            	nStatusReportInterval;                 	// 状态上报间隔
    public boolean							bIntellSnapEnable;						// 智能抓拍使能开关
    public boolean							bIntellShootEnable;						// 智能抓录使能开关
    public int								nIntellInterval;						// 智能抓拍间隔
    public int								nImageTransInterval;					// 图片传输间隔
    public byte[]                           szDeviceID = new byte[32];             	// 设备id
    public byte[]                           szPhoneNumber = new byte[128];         	// 电话号码
    public int                            	nReCount;												// 重试次数
    public int                            	nVideoNum;												// 摄像头数量
    public NET_VSP_I1_VIDEO_INFO[]          stuVideo = new NET_VSP_I1_VIDEO_INFO[1024];	// 摄像头信息
    public int                            	nTestMode;                             	// 0:线上1:功测2:老化
    public int                            	nUpgradeDataSupplyNumOnceMax;         	//升级包数据一次最大供包个数
    public byte[]                           szSoftwareVersion = new byte[128]; 		// 设备软件版本号
    public NET_VSP_I1AH_OPEN_CPU_INFO		stuOpenCPU;								// 开放平台信息
    /**
     * 64 bytes here, twice the 32-byte buffer in NET_CFG_VSP_I12015, so a prefix that fits here
     * may not fit there.
     */
    public byte[]                           szOtaUpgradeUrlPrefix = new byte[64];  	// 热更新下载地址前缀
    public int                              nStartUpgraderTime;         //升级时间点

    public boolean                          bStartUpgraderTimeEx;       //nStartUpgraderTimeEx是否有效
    /**
     * 64-bit form of nStartUpgraderTime, used only when bStartUpgraderTimeEx is true.
     */
    public long                             nStartUpgraderTimeEx;       //升级时间点, nStartUpgraderTimeEx > 1

    public NET_CFG_VSP_I1AH()
    {
    	 // Builds every one of the 1024 camera entries so that no stuVideo element is null.
    	 for(int i = 0; i < this.stuVideo.length; i++)
	     {
	    	 this.stuVideo[i] = new NET_VSP_I1_VIDEO_INFO();
	     }
    	
    	this.stuOpenCPU = new NET_VSP_I1AH_OPEN_CPU_INFO();
    }
}
