package com.velvara.lock.gesture.patternlocker;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PatternLockerStrings {
    public static final int gestureLeftTimes = com.zalletia.R.string.gestureLeftTimes;
    public static final int skipText = com.zalletia.R.string.skipText;
}
