/*
 * Holds three fixed integer resource identifiers as public constants for other code to read.
 */
package com.talberel.android.localfile;

public final class LocalFileValues {
    public static final int emptyMessageId = 2131099703;
    public static final int titleId = 2131099952;
    public static final int hintId = 2131100145;
}
