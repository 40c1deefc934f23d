/*
 * Bundles common reserved parameters: a raw reserved byte block, offline and picture path
 * settings, snapshot image types, custom trigger info, feature vector flags, and lists of linked
 * alarm IDs and motion detection events. Each list is a fixed-capacity array paired with a count
 * field (nImageTypeNum, nAlarmIDListNum, nPreAlarmListNum). bNeedFeatureVectorVaild and
 * bFlagCustomInfo mark whether bNeedFeatureVector and szCustomInfo are valid.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 通用保留信息
*/
public class NET_RESERVED_COMMON implements Serializable {

	/**
	* 保留字节
	*/
	public byte[] bReservedIntelBox;
	/**
	* 脱机参数
	*/
	public NET_OFFLINE_PARAM stuOfflineParam;
	/**
	* 指定存放图片的路径类型
	*/
	public NET_RESERVED_PATH stuPath;
	/**
	* 路径模式
	*/
	public int emPathMode;
	/**
	* 智能仓储出入通道类型
	* {@link EM_INTEL_BOX_ENTRANCE_TYPE}
	*/
	public int emOrder;
	/**
	* 图片抓拍类型的数量
	*/
	public int nImageTypeNum;
	/**
	* 图片抓拍类型，取值范围{@link EM_SNAPSHOT_TYPE}
	*/
	public int[] nImageType ;
	/**
	* 自定义触发信息
	*/
	public byte[] szCustomInfo;
	/**
	* 是否需要图片特征向量
	*/
	public boolean bNeedFeatureVector;
	/**
	* VO图层
	*/
	public int nVOLayer;
	/**
	* VO图片类型
	*/
	public int nVOImageType;
	/**
	* 是否需要图片特征向量有效标识
	*/
	public boolean bNeedFeatureVectorVaild;
	/**
	* 抓图标志掩码
	*/
	public int dwSnapFlagMask;
	/**
	* 当前事件关联的报警事件ID的个数
	*/
	public int nAlarmIDListNum;
	/**
	* 当前事件关联的报警事件ID列表
	*/
	public NET_ALARM_ID_LIST[] stuAlarmIDList;
	/**
	* 标记有无设置景别
	*/
	public boolean bSetEventsType;
	/**
	* 当前事件关联的动检事件个数
	*/
	public int nPreAlarmListNum;
	/**
	* 当前事件关联的动检事件列表
	*/
	public NET_PRE_ALARM[] stuPreAlarmList;

	private static final long serialVersionUID = 1L;
	public NET_RESERVED_COMMON() {
		// Fixed sizes: 1024 reserved bytes, 32 image-type slots and 512 bytes of custom info; all
		// counts start at zero.
		bReservedIntelBox = new byte[1024];
		stuOfflineParam = new NET_OFFLINE_PARAM();
		stuPath = new NET_RESERVED_PATH();
		nImageType = new int[32];
		szCustomInfo = new byte[512];
		// Both object lists are filled slot by slot so no element is null: 32 alarm ID entries and
		// 16 motion detection entries.
		stuAlarmIDList = new NET_ALARM_ID_LIST[32];
		for (int i = 0; i < stuAlarmIDList.length; i++) {
			stuAlarmIDList[i] = new NET_ALARM_ID_LIST();
		}
		stuPreAlarmList = new NET_PRE_ALARM[16];
		for (int i = 0; i < stuPreAlarmList.length; i++) {
			stuPreAlarmList[i] = new NET_PRE_ALARM();
		}
	}
	/**
	* 标记 szCustomInfo 是否有效
	*/
	public boolean bFlagCustomInfo;
}
