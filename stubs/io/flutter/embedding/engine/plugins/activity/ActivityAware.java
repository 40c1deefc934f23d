// Stand-in for the Flutter engine's ActivityAware (io.flutter; no registry serves it): a plugin
// that FlutterEngine tells of the activity that a container attaches.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
