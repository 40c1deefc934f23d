package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * An alarm threshold of a device and the range (minimum, maximum) it may take.
 */
public class DeviceAlarmThreshold implements Serializable {
    public int threshold;
    public List<Integer> range;
}
