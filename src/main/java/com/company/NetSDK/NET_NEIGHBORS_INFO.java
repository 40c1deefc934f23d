/*
 * Describes one neighbouring device: the remote port ID and device name as byte buffers, plus
 * basic and extended device info objects created by their field initializers.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_NEIGHBORS_INFO implements Serializable {
	public byte[]    szRemotePortId = new byte[64];          // 邻居设备的远端端口ID
    public byte[]    szRemoteDevice = new byte[128];         // 远方设备名称
    public NET_NEM_CONNECT_DEVICE_INFO  stuDeviceInfo = new NET_NEM_CONNECT_DEVICE_INFO();      // 邻居设备信息
    public NET_NEM_CONNECT_DEVICE_INFOEx  stuDeviceInfoEx = new NET_NEM_CONNECT_DEVICE_INFOEx();	// 扩展邻居设备信息
    private static final long serialVersionUID = 1L;
}
