package com.mm.android.unifiedapimodule;

/**
 * Switches for trying features under test; all off in a release.
 */
public class TestOption {
    /** Plays through the plan model of the play screens. */
    public static boolean OPEN_PLAN_MODEL = false;
}
