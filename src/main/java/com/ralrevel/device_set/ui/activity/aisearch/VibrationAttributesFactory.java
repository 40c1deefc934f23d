/*
 * Returns a new Android VibrationAttributes.Builder on each call, leaving all attribute setup to
 * the caller.
 */
package com.ralrevel.device_set.ui.activity.aisearch;

import android.os.VibrationAttributes;

/**
 * 创建震动属性构建器
 */
public final class VibrationAttributesFactory {
    public static VibrationAttributes.Builder createBuilder() {
        return new VibrationAttributes.Builder();
    }

}
