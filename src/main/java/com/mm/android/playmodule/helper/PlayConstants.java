/*
 * Holds public static, non-final values that any code can reassign.
 */
package com.mm.android.playmodule.helper;

public class PlayConstants {
    public static int invalidValue = -1;
    public static String separator = "&&";
    public static long timeoutMillis = 3000;
}
