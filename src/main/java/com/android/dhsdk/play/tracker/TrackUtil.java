package com.android.dhsdk.play.tracker;

import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.logger.DHPlayerLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Live play performance: the time from a play request of a camera (its play parameters) to the
 * stream's first result, and the resolution it plays at, written to the player log.
 */
public class TrackUtil {
    private static final String TAG = "TrackUtil";
    private static final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static void trackLivePerformanceStart(String cameraInfo) {
        if (cameraInfo != null) {
            startTimes.put(cameraInfo, System.currentTimeMillis());
        }
    }

    public static void trackLivePerformanceEnd(String cameraInfo, PlayStatusType status) {
        Long start = cameraInfo == null ? null : startTimes.remove(cameraInfo);
        if (start != null) {
            DHPlayerLog.info(TAG, "live play " + status + " after " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public static void trackLivePerformanceResolution(String cameraInfo, int width, int height) {
        DHPlayerLog.info(TAG, "live play resolution " + width + "x" + height);
    }
}
