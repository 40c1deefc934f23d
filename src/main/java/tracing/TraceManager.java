package tracing;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Tracer;

/** The trace chain's tracer and the app and device attributes that every span carries. */
public class TraceManager {
    public static String appKey = "";
    public static String deviceId = "";
    public static String appVersion = "";
    private static boolean enabled;

    public static Tracer getTracer() {
        return GlobalOpenTelemetry.getTracer("dhtracechain");
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
