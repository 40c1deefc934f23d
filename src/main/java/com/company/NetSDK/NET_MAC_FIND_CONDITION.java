/*
 * Filter for a MAC search by directly connected port, MAC text, information type, port type and
 * sub-port number, with every number starting at 0.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_MAC_FIND_CONDITION implements Serializable {
    public int 			nPortID;		        // 直连本设备的端口ID，@see CLIENT_GetCurrentPortID
    public byte[]		szMAC = new byte[18];	// MAC地址
    public int 			nType;			        // 信息类型
    public int 			nPortType;		        // 端口的类型，具体请参见“EM_LOGICPORT_TYPE的相关定义”
    public int 			nSubPortID;		        // 二级端口号
    private static final long serialVersionUID = 1L;
}
