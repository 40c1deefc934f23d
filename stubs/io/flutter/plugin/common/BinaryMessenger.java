// Stand-in for the Flutter engine's BinaryMessenger (io.flutter; no registry serves it). No Dart
// side runs here: channels register their handlers on this messenger, and a caller playing the
// Dart side reaches them through send and listen.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();

    /** Registers the method or stream handler of a channel; null removes it. */
    void setHandler(String channel, Object handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    /** Delivers a call to the channel's handler; with none, the call is not implemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        Object handler = handlers.get(channel);
        if (handler instanceof MethodChannel.MethodCallHandler) {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    /** Starts listening on an event channel; returns false when no stream handler is set. */
    public boolean listen(String channel, Object arguments, EventChannel.EventSink sink) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof EventChannel.StreamHandler)) return false;
        ((EventChannel.StreamHandler) handler).onListen(arguments, sink);
        return true;
    }
}
