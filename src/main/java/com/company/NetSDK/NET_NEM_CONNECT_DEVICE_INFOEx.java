/*
 * Extra neighbour device details: a serial number and a device class, each in a 64-byte buffer.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_NEM_CONNECT_DEVICE_INFOEx implements Serializable {
   public byte[] szSerialNo = new byte[64];            // 设备序列号
   public byte[] szDeviceClass = new byte[64];         // 设备类别
   private static final long serialVersionUID = 1L;
}
