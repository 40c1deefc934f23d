package app.prirodex;

import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * Sends messages from native code to the Flutter side: events through FlutterBoost, method calls
 * through the app's method channel on the FlutterBoost engine.
 */
public class FlutterMessenger {
    public static final String CHANNEL = "native_to_flutter";
    private static final FlutterMessenger INSTANCE = new FlutterMessenger();
    private MethodChannel channel;
    private FlutterEngine channelEngine;

    public static FlutterMessenger getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String key, Map<String, Object> args) {
        FlutterBoost.instance().sendEventToFlutter(key, args);
    }

    public void send(String key, Map<String, Object> args) {
        sendEvent(key, args);
    }

    /** Calls a Dart method; without a set-up engine the call is dropped. */
    public void invokeMethod(String method, Map<?, ?> args) {
        MethodChannel methodChannel = channel();
        if (methodChannel == null) {
            Log.w("FlutterMessenger", "no Flutter engine for " + method);
            return;
        }
        methodChannel.invokeMethod(method, new HashMap<>(args));
    }

    public void runAsync(String method, Map<?, ?> args) {
        invokeMethod(method, args);
    }

    private synchronized MethodChannel channel() {
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        if (engine == null) return null;
        if (engine != channelEngine) {
            channel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL);
            channelEngine = engine;
        }
        return channel;
    }
}
