/*
 * Keeps one @LayoutRes layout identifier, which PatternBaseView inflates into itself.
 */
package com.velvara.lock.gesture.patternlocker;

import androidx.annotation.LayoutRes;

public final class PatternLayoutIds {
    @LayoutRes
    public static final int patternLayoutId = 2131559621;
}
