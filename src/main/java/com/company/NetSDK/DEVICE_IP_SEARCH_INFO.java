/*
 * Carries an IP search request: 256 buffers of 64 bytes for IPs, nIpNum of them in use, and a
 * search callback.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class DEVICE_IP_SEARCH_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public int nIpNum; 
	public byte[][] szIP = new byte[256][64]; 
	public CB_fSearchDevicesCBEx cbSearchDevicesEx;
	
	public DEVICE_IP_SEARCH_INFO(){
	}
}
