/*
 * Keeps the last connectivity state between broadcasts and forwards only real changes to Flutter,
 * as a "networkChange" event whose map carries isConnected.
 */
package com.zalletia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

import logging.AppLogger;

/** Follows the phone's network for the whole app: each change of connection is told to Flutter. */
public class NetworkChangeForAppReceiver extends BroadcastReceiver {
    /**
     * Null before the first broadcast, so the first one is always forwarded; the state lives in
     * this receiver instance only.
     */
    private Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // Repeated broadcasts with an unchanged state stop here, before any logging or sending.
        if (lastConnected != null && lastConnected == connected) return;
        lastConnected = connected;
        AppLogger.info("NetworkChangeForAppReceiver", intent.getAction() + " connected=" + connected);
        Map<String, Object> args = new HashMap<>();
        args.put("isConnected", connected);
        FlutterBoost.instance().sendEventToFlutter("networkChange", args);
    }
}
