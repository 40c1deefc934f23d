/*
 * Holds a UUID in a 64-byte buffer and a client ID in a 20-byte buffer. The constructor adds
 * nothing to the field initializers.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OFFLINE_PARAM implements Serializable {
	public byte[]                           szUUID        =new byte[64];
	
	public byte[]                           szClientID    =new byte[20];
	public NET_OFFLINE_PARAM() {
		
	}
    private static final long serialVersionUID = 1L;
}
