/*
 * Describes one managed port: its ID, type, medium, link state, bandwidth, VLAN, aggregation
 * membership, flow state and packet counters, plus nested configuration and a capability list.
 * Several int fields hold codes defined by the enum types named in their comments.
 * nPortCapabilityNum is the count that goes with stuPortCapability.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 端口信息
*/
public class NET_PORT_MANAGER_PORT_INFO implements Serializable {

	/**
	* 端口ID
	*/
	public int nPortID;
	/**
	* 端口类型，参考EM_ NET_PORT_MANAGER_PORT_TYPE
	*/
	public int nPortType;
	/**
	* 媒体介质类型，参考 EM_NET_PORT_MANAGER_PORT_MEDIUM_TYPE
	*/
	public int nMediumType;
	/**
	* 端口ID类型，1-二层交换芯片Chip ID，2-MCU ID
	*/
	public int nPortIDType;
	/**
	* 子端口ID，PoE供电模块端口供电插头侧为0，千兆端口侧为1
	*/
	public int nSubPortID;
	/**
	* 端口配置信息
	*/
	public NET_PORT_CFG_INFO stuPortCfgInfo;
	/**
	* 连接状态，参考EM_NET_PORT_MANAGER_LINK_STATE
	*/
	public int nLinkState;
	/**
	* 发送带宽，单位Mbps
	*/
	public int nTxRate;
	/**
	* 接收带宽，单位Mbps
	*/
	public int nRxRate;
	/**
	* 端口能力个数
	*/
	public int nPortCapabilityNum;
	/**
	* 端口能力信息
	*/
	public NET_PORT_CAPABILITY_INFO[] stuPortCapability;
	/**
	* Vlan Id
	*/
	public int nVlanId;
	/**
	* 是否是一条聚合链路的被聚合端口
	*/
	public int nIsInAggrGroup;
	/**
	* 流状态，见 EM_NET_PROT_MANAGER_FLOW_STATE
	*/
	public int nFlowState;
	/**
	* 上行端口的流入接收包总数，nInRate与nOutRate可以用来表征传输延迟，反应网络拥塞。上行端口为只有连接了内部二层交换芯片的端口，非对应连接端口信息为0
	*/
	public long nInRate;
	/**
	* 上行端口的流出发送包总数，nInRate与nOutRate可以用来表征传输延迟，反应网络拥塞。上行端口为只有连接了内部二层交换芯片的端口，非对应连接端口信息为0
	*/
	public long nOutRate;
	/**
	* 分口速率类别
	* {@link EM_NET_SPLIT_PORT_SPEED_TYPE}
	*/
	public int nSplitPortSpeedType;

	private static final long serialVersionUID = 1L;
	public NET_PORT_MANAGER_PORT_INFO() {
		// Nested objects are created up front so callers can write into them without null checks.
		this.stuPortCfgInfo = new NET_PORT_CFG_INFO();
		// The capability array always has 64 slots, whatever nPortCapabilityNum holds, and that
		// count stays zero here. Each slot is filled below so no element is null.
		this.stuPortCapability = new NET_PORT_CAPABILITY_INFO[64];
		for (int i = 0; i < this.stuPortCapability.length; i++) {
			this.stuPortCapability[i] = new NET_PORT_CAPABILITY_INFO();
		}
	}
}
