// Stand-in for FlutterBoost's plugin (com.idlefish.flutterboost; no registry serves it), which
// tells the Dart side that the app went to the background or foreground. No Dart side runs here:
// the change is logged.
package com.idlefish.flutterboost;

import android.util.Log;

public class FlutterBoostPlugin {
    public void onBackground() {
        Log.d("FlutterBoost", "app in background");
    }

    public void onForeground() {
        Log.d("FlutterBoost", "app in foreground");
    }
}
