/*
 * Holds shared play settings as mutable public statics.
 */
package com.mm.android.chb.playmodule.helper;

public class PlayConstants {

    public static int DEFAULT_INDEX = -1;
    /** The selected window, as the presenters' callers name DEFAULT_INDEX. */
    public static int CURRENT_WINDOW = DEFAULT_INDEX;
    /**
     * Copied from DEFAULT_INDEX (-1) when the class initializes, as CURRENT_WINDOW is; assigning
     * DEFAULT_INDEX later changes neither.
     */
    public static int DEFAULT_WINDOW = DEFAULT_INDEX;

    public static int MAX_WINDOW_COUNT = 5;

    public static int counter = 0;

    public static int MODE_ONE = 1;

    public static int MODE_TWO = 2;

    public static String SEPARATOR = "&&";

    public static long DELAY_MILLIS = 3000;
}
