// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Download (outside code, not served): part of the open SDK that downloads records from devices and their cloud; a plain stand-in: it keeps the listener and the keys, downloads nothing and answers every start with -1 (failed).
package com.open.opensdk;

import java.util.HashMap;
import java.util.Map;

public class LCOpenSDK_Download {
    private static LCOpenSDK_DownloadListener listener;
    private static final Map<Integer, String> keys = new HashMap<>();

    public static void setListener(LCOpenSDK_DownloadListener downloadListener) { listener = downloadListener; }

    public static synchronized void setKey(int index, String key) { keys.put(index, key); }

    public static int startDownloadWithJsonString(int index, String json) { return -1; }

    public static void pauseDownload(int index) {}

    public static void resumeDownload(int index) {}

    public static synchronized void stopDownload(int index) { keys.remove(index); }
}
