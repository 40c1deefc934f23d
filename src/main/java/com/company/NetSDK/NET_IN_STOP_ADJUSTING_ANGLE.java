/*
 * Names only the channel whose angle adjustment is to stop.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_STOP_ADJUSTING_ANGLE implements Serializable {
    // 通道号
	public int                nChannel;
    private static final long serialVersionUID = 1L;
}
