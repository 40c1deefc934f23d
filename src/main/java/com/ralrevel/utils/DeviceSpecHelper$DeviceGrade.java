package com.ralrevel.utils;

/**
 * Low to high grades, then UNKNOWN, so ordinal order follows grade.
 */
public enum DeviceSpecHelper$DeviceGrade {
        LOW_END,    // 低端
        MID_END,    // 中端
        HIGH_END,   // 高端
        UNKNOWN     // 未知设备
    }
