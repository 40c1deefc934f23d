package tracing;

import android.content.Context;

import com.mm.android.care.common.utils.DeviceUtils;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Tracer;

import logger2.NorveBexLogger;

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

    /** Switches the trace chain on with the trace server's app key and this app and device. */
    public static void start(Context context) {
        appKey = NorveBexLogger.INSTANCE.getServerInfo().getAppKey();
        deviceId = DeviceUtils.getDeviceId(context);
        appVersion = DeviceUtils.getAppVersionName(context);
        enabled = true;
    }
}
