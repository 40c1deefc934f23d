/*
 * Derives flavor_Mode from the flavor_lag string resource once, on first use of the class, so
 * MainApplication.application must already be set by then.
 */
package com.zalletia.app;

public final class BuildType {
    public static String flavor_Mode;

    static {
        String flavor = MainApplication.application.getResources().getString(R.string.flavor_lag);
        // Only the suffix is checked; a string ending in none of the three suffixes leaves
        // flavor_Mode null.
        if(flavor.endsWith("release")){
            flavor_Mode = "online";
        }else if(flavor.endsWith("test")){
            flavor_Mode = "test";
        }else if(flavor.endsWith("debug")){
            flavor_Mode = "dev";
        }
    }
}
