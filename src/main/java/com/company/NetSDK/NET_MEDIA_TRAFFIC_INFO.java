/*
 * Describes one stored media item, either a video file or a snapshot picture. It holds the
 * channel, start and end times in local and real-UTC form, disk location fields, an event list,
 * plate and vehicle attributes as fixed text buffers, record flags and a thumbnail checksum. The
 * constructor creates the four NET_TIME members, and the arrays come from their initializers.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_MEDIA_TRAFFIC_INFO implements Serializable {
	 public int                  nChannelID;       // 录像通道
	 public int             	 nType;            // 0:录像文件 1:抓拍图片
	 public NET_TIME             stuStartTime;     // 录像文件开始时间，与nCluster一起表示指定查询开始时间
	 public NET_TIME             stuEndTime;       // 录像文件结束时间,搜索该时间点之前的录像，结束时间需要进行判断，为了保证实时抓取最后一个图片后不漏一张
	 public int             	 nDisk;
	 public int             	 nCluster;         // 与stStartTime 联合起来搜索
	 public int             	 nPartition;
	 /**
	  * nEventCount tells how many leading entries of nEventLists are meaningful, and 0 means all
	  * events. The array has room for 256 entries.
	  */
	 public int             	 nEventCount;      // 要搜索的事件个数，为0表示搜索全部事件，下面表示要给nEvent配置数值
	 public int[]                nEventLists = new int[256]; 
	 /**
	  * Packs a date into one decimal integer as yyyymmdd, so 1 March 2021 is 2021*10000 + 3*100 +
	  * 1 = 20210301.
	  */
	 public int             	 nEventDate;       // 用日期表示的时间,格式年月日，如：20210301表示2021年3月1日
	 public int             	 nEventTime;       // 用时间表示的时间，如：20210301070912,表示3月1日早上7点9分12秒
	 public byte[]               szEvent = new byte[16];   // 事件轮空 "Pro:xxx;"
	 public int                  nMediaType;       // 0:表示非智能录像
	 public int             	 nRepeat;          // 1:事件未上传，0:事件已上传
	 public int             	 nIndexInGroup;    
	 public int             	 nGroupID;
	 public NET_TIME             stuStartTimeRealUTC; // 录像文件开始时间，真实的UTC时间
     public NET_TIME             stuEndTimeRealUTC;   // 录像文件结束时间，真实的UTC时间
     public long                 nEventDateex;	      // 以年月日表示的时间 不受时区影响
     public int                  nPicIndex;           // 图片在相同的事件ID为szEventCode中的第几张图片，nType为0时(录像时)，则为默认值0，nPicIndex从1开始计数
     public byte[]               szPlateNumber = new byte[32]; // 车牌号,nMediaType为1时有效
     public byte[]               szPlateColor = new byte[16]; // 车牌颜色(参照ITS_VEHICLE_COLOR_TYPE enum定义)
     public byte[]               szMachineName = new byte[16]; // 生成图片的设备的名称,nMediaType为1时有效
     public byte[]               szEventCode = new byte[8];   // 事件编号,类似于"PK09","PK10",与Event对应,nType为0时(录像时)，为默认值""
	 public byte[]               szEventScene = new byte[32];  // 情景编号
     public int[]                emFlagLists = new int[128];   // 录像或图片的标志(参照EM_RECORD_TYPE enum定义，加工标记由若干EM_RECORD_TYPE按位取或得到)
     public byte[]               szVehicleType = new byte[8];  // 车辆类型,nMediaType为1时有效(参照ITS_VEHICLE_TYPE_TYPE enum定义)
     public byte[]               szVehicleColor = new byte[16]; // 车身颜色(参照ITS_VEHICLE_COLOR_TYPE enum定义)
     public byte[]               szVehicleLogo = new byte[32];  // 车辆logo(参照ITS_VEHICLE_LOGO_TYPE enum定义)
     public byte[]               szVehicleSeries = new byte[16]; // 车系(参照ITS_VEHICLE_SERIES_TYPE enum定义)
     public int             	 nVideoStream;                   // 录像码流类型:-1,表示未知，0表示主码流，2表示辅码流1，3表示辅码流2, 一般情况下，主码流的质量大于辅码流1的质量，辅码流1大于辅码流2
     /**
      * Only emFlagLists[0] through emFlagLists[nFlagCount-1] carry flags. The rest of the 128
      * slots stay 0 and are not meaningful.
      */
     public int             	 nFlagCount;                     // emFlagLists的有效元素个数     
     public boolean              bRealUTC;                       // 以下UTC时间是否是真实的UTC时间,如果该字段为false,以下字段如果需要显示的话,需要当地时区减去时差才可以
     public byte[]               szMd5 = new byte[64];           // 缩略图的MD5
    
	 /**
	  * Creates all four NET_TIME members so that none starts null. Everything else keeps its
	  * default: counts are 0, and nVideoStream is 0, which by its comment means the main stream,
	  * not unknown (-1).
	  */
	 public NET_MEDIA_TRAFFIC_INFO(){
	    stuStartTime = new NET_TIME();
	    stuEndTime = new NET_TIME();
	    stuStartTimeRealUTC = new NET_TIME();
	    stuEndTimeRealUTC = new NET_TIME();
	 } 	
    private static final long serialVersionUID = 1L;
}
