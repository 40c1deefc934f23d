package com.company.NetSDK;

import java.io.Serializable;

/**
 * One row of a MAC search result. Instances fill the fixed 256-slot array of the search output.
 */
public class NET_MAC_INFO implements Serializable { 
	public byte[]		szMAC = new byte[18];	// MAC地址
	public int 			nType;			        // 类型(1:设备地址 2:业务地址 3:静态地址)
    public int 			nPortID;		        // 物理端口号
    public int 			nPortType;		        // 端口的类型，具体请参见“EM_LOGICPORT_TYPE的相关定义”
    public int 			nSubPortID;		        // 二级端口号
    public int 			nVlanID;		        // VLAN ID号
    public int 			nKeepState;		        // MAC信息保留状态 1:永久 2:定时	
	public int          nPort;	                // 该条MAC地址对应的端口
    private static final long serialVersionUID = 1L;
}
