// Stand-in for the Flutter engine's launch settings (io.flutter; no registry serves it): the
// background mode that a container intent carries.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
