/*
 * Each check goes through activeNetwork, so a null context, a missing ConnectivityManager or no
 * active network all read as false. The three checks differ only in the connection state they
 * accept.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The phone's network state.
 */
public class NetWorkHelper {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // getSystemService can return null, hence the guard before asking for the active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Whether a network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Whether a network is there (connected or connecting). */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether the connected network is Wi-Fi. */
    public static boolean isWifiNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A Wi-Fi link that is still connecting gives false here, while isNetworkAvailable would
        // give true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
