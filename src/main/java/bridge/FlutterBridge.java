/*
 * Forwards each method call from the Flutter side to ReceiverRegistry and adapts the registry's
 * ResultCallback reply to the MethodResultCallback that the Flutter plugin handed in.
 */
package bridge;

import java.util.Map;

import receivers.ReceiverRegistry;

/** Hands the Flutter side's method calls to the native receivers registered at start. */
public class FlutterBridge {
    private static final FlutterBridge INSTANCE = new FlutterBridge();

    public static FlutterBridge getInstance() {
        return INSTANCE;
    }

    public void callMethod(String method, Map<String, Object> params, MethodResultCallback result) {
        ReceiverRegistry.getInstance().callMethod(method, params, new ResultCallback() {
            @Override
            public void success(Object value) {
                result.success(value);
            }

            @Override
            public void fail(String errorCode, String message, Object details) {
                // A failure keeps its code, message and details; only the method name changes,
                // from fail to error.
                result.error(errorCode, message, details);
            }
        });
    }
}
