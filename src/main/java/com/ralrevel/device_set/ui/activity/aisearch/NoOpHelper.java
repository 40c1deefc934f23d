/*
 * Holds one static method that takes no arguments and does nothing.
 */
package com.ralrevel.device_set.ui.activity.aisearch;

public final class NoOpHelper {
    public static void noOp() { }
}
