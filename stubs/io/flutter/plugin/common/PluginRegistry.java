// Stand-in for the Flutter engine's PluginRegistry listener types (io.flutter; no registry serves
// it). ActivityPluginBinding hands activity and permission results to them.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
