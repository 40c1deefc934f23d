/*
 * Holds three @IdRes view identifiers that PatternBaseView uses to find its title, subtitle and
 * locker views.
 */
package com.velvara.lock.gesture.patternlocker;

import androidx.annotation.IdRes;

public final class PatternLockerIds {
    @IdRes
    public static final int lockerViewId = 2131366146;
    @IdRes
    public static final int subtitleTextId = 2131368048;
    @IdRes
    public static final int titleTextId = 2131368098;
}
