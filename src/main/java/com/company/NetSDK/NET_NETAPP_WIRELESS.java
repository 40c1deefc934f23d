package com.company.NetSDK;

import java.io.Serializable;

/** 
 * 无线网络设置信息 
 *
 */
public class NET_NETAPP_WIRELESS implements Serializable {
	/**
	 * Text fields are fixed byte arrays, so each value must fit its array. For example, szAPNName
	 * holds 32 bytes and szPassword holds 64.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 配置索引号 */
	public int  nIndex;                          
	/** 是否启用(是否是默认路由) */
	public boolean  bEnable;    
	/** APN名称，最长 32 字符 */
	public byte szAPNName[]       = new byte[32];        
	/** 用户名，最长 64 字符 */
	public byte szUserName[]      = new byte[64];        
	/** 密码，最长 64 字符 */
	public byte szPassword[]      = new byte[64];        
	/** 认证方式，见 EM_AUTH_MODE */
	public int  emAuthMode;                      
	/** 工作模式，见 EM_WORK_MODE */
	public int  emWorkMode;                      
	/** 是否激活 */
	public boolean  bActivate;                      
	/** 是否自动拨号 */
	public boolean  bAutoDial;    
	/** 运营商类型， 见 EM_APN */
	public int  emAPN;                           
	/** 拨号后激活链接的测试的目的地址(即 Telnet 地址)，目前只支持 IP 地址 */
	public byte szDailNumber[]   = new byte[32];         
	/** 3G 卡号 */
	public byte szCardNum[]     = new byte[32];         
	/** 每月流量门限，在流量限制功能中使用，单位为 M，0 为不限制 */
	public int n3GFlux;                          
	/** 每天流量门限，在流量限制功能中使用，单位为 M，0 为不限制 */
	public int nDay3GFlux;                       
	/** 上传带宽，单位kBps，0表示不限制 */
	public int n3GFluxUp;                         
	/** 每天上传带宽，单位kBps，0表示不限制 */
	public int nDay3GFluxUp;                      
	/** 时间段，7天每天6段 */
	public SDK_TSECT stuTimeSection[][] = new SDK_TSECT[7][6];
	/** 当月流量管理策略，123456位表示暂停流量，降低上传带宽，降低下传码流，停止上传视频，停止下传码流，不启用流量管理 */
	public int em3GFluxTactic;                   
	/** 当日流量管理策略，123456位表示暂停流量，降低上传带宽，降低下传码流，停止上传视频，停止下传码流，不启用流量管理 */
	public int emDay3GFluxTactic;                
	/** 流量管理策略动作，0-停止接入否则接入*/
	public int emDay3GFluxAction;                      
	/** 连接保持时间 */
	public int nKeepAlive;      
	/** IMEI号，最长 16 字符 */
	public byte[] szIMEI = new byte[16];                       
	/** PIN号，最长 16 字符*/
	public byte[] szPIN = new byte[16];                
	/** 待机数据上传时间,为0时表示不上传待机包数据，单位:分钟 */
	public int nSIMCfg;                       
	/** ICCID号，最长32字符 */
	public byte[] szICCID = new byte[32]; 
	/** 第二张SIM卡信息 */
	public NET_WIRELESS_SIM_INFO stuSIM2;  


	/**
	 * Fills all 42 time sections (7 days times 6 periods) and stuSIM2, so none is null after
	 * construction.
	 */
	public NET_NETAPP_WIRELESS(){
		// The bounds 7 and 6 match the dimensions of stuTimeSection. Resizing that array means
		// changing these loops too, or slots stay null or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0;i < 7; i++){
			for (int j = 0; j < 6; j++){
				stuTimeSection[i][j] = new SDK_TSECT();
			}
		}
		stuSIM2 = new NET_WIRELESS_SIM_INFO();

	}
}
