/*
 * Receives network information: host name, domain, default interfaces, and wired, bonded and
 * bridged card details. The wired and bridge card arrays have a fixed capacity of 16, with a count
 * field next to each.
 */
package com.company.NetSDK;

import java.io.Serializable;

/** 
 * 获取的网络信息
 */
public class NET_OUT_GET_EZ_NETWORK_INFO  implements Serializable{
	private static final long serialVersionUID = 1L;
	public byte[] szHostname = new byte[128]; // 设备网络名称
	public byte[] szDomain = new byte[128]; // 网络域名
	public byte[] szDefaultInterface = new byte[32]; // 默认交互网卡，请使用szDefaultInterfaceList
	public int nWiredNetCardNum; // 有线网卡个数
	public NET_EZ_WIRED_NETCARD_INFO[] stuWiredNetCardInfo = new NET_EZ_WIRED_NETCARD_INFO[16]; // 有线网络卡信息
	public int nBondInfoNum; // 绑定聚合网卡信息个数
	public NET_EZ_BOND_INFO stuBondInfo; // 有线网络聚合卡信息
	public int nBridgeInfoNum; // 桥接网卡信息个数
	public NET_EZ_BRIDGE_INFO[] stuBridgeInfo = new NET_EZ_BRIDGE_INFO[16]; // 桥接网卡信息
	public byte[][] szDefaultInterfaceList = new byte[16][16]; // 默认交互网卡列表，如"bond0"，"eth1"，支持多网卡
	public int nDefaultInterfaceListNum; // 默认交互网卡列表有效个数

		
    /**
     * Builds the bond structure and all 16 wired and 16 bridge entries, so none of these
     * references is null after construction; the no-arg path is the only constructor.
     */
    public NET_OUT_GET_EZ_NETWORK_INFO() {
    	stuBondInfo = new NET_EZ_BOND_INFO();
    	for(int i = 0; i < stuWiredNetCardInfo.length; i++){
    		stuWiredNetCardInfo[i] = new NET_EZ_WIRED_NETCARD_INFO();
    	}
    	
    	for(int i = 0; i < stuBridgeInfo.length; i++){
    		stuBridgeInfo[i] = new NET_EZ_BRIDGE_INFO();
    	}
	}
}
