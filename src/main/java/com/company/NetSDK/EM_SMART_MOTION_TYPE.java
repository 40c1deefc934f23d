/*
 * Int codes for the kind of target a smart motion check found: 0 for unknown, then 1 to 3 for
 * person, vehicle and animal. A field left at its default of zero therefore reads as unknown.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class EM_SMART_MOTION_TYPE implements Serializable
{
    private static final long serialVersionUID = 1L;
    public final static int    EM_SMART_MOTION_UNKNOWN                          = 0;    ///< 未知类型
    public final static int    EM_SMART_MOTION_HUMAN                            = 1;    ///< 人
    public final static int    EM_SMART_MOTION_VEHICLE                             = 2;    ///< 车辆
    public final static int    EM_SMART_MOTION_ANIMAL                            = 3;    ///< 动物
}
