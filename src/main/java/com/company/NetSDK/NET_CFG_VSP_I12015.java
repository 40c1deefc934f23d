/*
 * Configuration for a platform link, held as public fields the caller reads or writes, with text
 * kept in fixed-size byte arrays. The constructor builds all 1024 camera entries and the
 * open-platform object, so no array element or nested object starts as null. nVideoNum holds a
 * camera count separate from the array, whose length stays 1024.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_CFG_VSP_I12015  implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean                        	bEnable;                               	// 是否使能
    public byte[]                      		szServerAddr = new byte[32];           	// 服务器地址
    public int                            	nHeartBeatInterval;                    	// 心跳间隔
    public int                            	nStatusReportInterval;                 	// 状态上报间隔
    public byte[]                           szDeviceID = new byte[32];             	// 设备id
    public byte[]                           szPhoneNumber = new byte[128];         	// 电话号码
    public int                            	nReCount;												// 重试次数
    public int                            	nVideoNum;												// 摄像头数量
    public NET_VSP_I1_VIDEO_INFO[]          stuVideo = new NET_VSP_I1_VIDEO_INFO[1024];	// 摄像头信息
    public byte[]                           szOtaUpgradeUrlPrefix = new byte[32];  	// 热更新下载地址前缀
    public int                            	nTestMode;                             	// 0:线上1:功测2:老化
    public int                            	nUpgradeDataSupplyNumOnceMax;         	//升级包数据一次最大供包个数
    public byte[]                           szSoftwareVersion = new byte[128]; 		// 设备软件版本号
    public NET_OPEN_CPU_INFO				stuOpenCPU;								// 开放平台信息
    public int                              nStartUpgraderTime;         //升级时间点

    public boolean                          bStartUpgraderTimeEx;       //nStartUpgraderTimeEx是否有效
    /**
     * 64-bit form of nStartUpgraderTime, used only when bStartUpgraderTimeEx is true; per its note
     * the value must be above 1.
     */
    public long                             nStartUpgraderTimeEx;       //升级时间点, nStartUpgraderTimeEx > 1

    public NET_CFG_VSP_I12015()
    {
    	 // Fills every slot up front so callers can write stuVideo[i] fields directly, at the cost
    	 // of building 1024 objects for each instance.
    	 for(int i = 0; i < this.stuVideo.length; i++)
	     {
	    	 this.stuVideo[i] = new NET_VSP_I1_VIDEO_INFO();
	     }
    	
    	this.stuOpenCPU = new NET_OPEN_CPU_INFO();
    }
}
