package com.mm.android.care.common.utils;

/**
 * This module's name for the screen and app-info helpers (com.mm.android.mobilecommon.utils.UIUtils),
 * with the live-view functions the app offers.
 */
public class UIUtility extends com.mm.android.mobilecommon.utils.UIUtils {

    /** The live-view function buttons the app offers, by name, comma separated. */
    public static String getLiveFunctionIcon() {
        return "PTZ,FishEye,Wiper,LightSound";
    }
}
