/*
 * Input for continuous angle adjustment on one channel: a direction code, the channel, and a speed
 * whose stated range is 1 to 8.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_ADJUST_ANGLE_CONTINUOUSLY implements Serializable {
	// 移动方向 @EM_ANGLE_ADJUST_DIRECTION 
	public int                emDirection;
	
    // 通道号
	public int                nChannel;
	
	// 移动速度，范围: [1, 8]，数值越大移动越快，超过范围的取有效边界值
	public int                nVelocity;
    private static final long serialVersionUID = 1L;
}
