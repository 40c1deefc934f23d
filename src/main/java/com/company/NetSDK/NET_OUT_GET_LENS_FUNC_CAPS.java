/*
 * Lens capabilities: magnification, angle-adjust lock and support state, maximum horizontal and
 * vertical angles, maximum speed, and scene-correction capabilities.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_GET_LENS_FUNC_CAPS implements Serializable {
	/**
	 * Creates the scene-correction capabilities object so that it never starts null. The numeric
	 * fields stay 0 and bSupportAngleAdjustLock stays false until filled.
	 */
	public NET_OUT_GET_LENS_FUNC_CAPS(){
		stuSceneCorrection = new NET_SCENE_CORRECTION_CAPS();	
	}
	public int            nDepthField;               // 镜头放大倍数
	public boolean		  bSupportAngleAdjustLock;   // 是否支持云台解锁，TRUE为支持
	public int            emSupportAngleAdjust;      // 是否支持云台调整, @EM_SUPPORT_TYPE_STATE
	public int            nMaxHorizontalAngle;       // 支持最大水平角度
	public int            nMaxVerticalAngle;         // 支持最大俯仰角度
	public int            nMaxVelocity;              // 云台支持的最大转速
	public NET_SCENE_CORRECTION_CAPS  stuSceneCorrection;          /* 场景校正能力 */                           
    private static final long serialVersionUID = 1L;
}
