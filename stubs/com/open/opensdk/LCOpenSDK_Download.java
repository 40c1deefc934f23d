// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Download (outside code, not served): part of the open SDK
// that downloads records from devices and their cloud; a plain stand-in: it keeps the listener and the keys, and a download
// of a LAN device's recording (the direct kind) asks the device SDK stand-in for that device's records of the channel in the
// asked range; where one is there it writes a file with no frames at the asked path and reports, on a thread of its own as
// the SDK does, the progress (whole) and the end in the state that the app reads as done for the direct kind ("39890").
// A range with no recording, a device that doesn't answer, a request it can't read and the cloud kinds (RTSP and HTTP,
// whose stream server is not here) are refused: -1, and the failed state ("-1") goes to the listener.
package com.open.opensdk;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_TIME;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

public class LCOpenSDK_Download {
    private static LCOpenSDK_DownloadListener listener;
    private static final Map<Integer, String> keys = new HashMap<>();

    public static void setListener(LCOpenSDK_DownloadListener downloadListener) { listener = downloadListener; }

    public static synchronized void setKey(int index, String key) { keys.put(index, key); }

    /** Starts the download of the task (index) that the JSON describes: 0, or -1 when refused (see above). */
    public static int startDownloadWithJsonString(int index, String json) {
        final boolean done = download(json);
        final LCOpenSDK_DownloadListener to = listener;
        new Thread(() -> {
            if (to == null) return;
            if (done) to.onDownloadProgress(index, 1f, 0);
            to.onDownloadState(index, done ? "39890" : "-1", 0);
        }, "LCOpenSDK_Download").start();
        return done ? 0 : -1;
    }

    /** Whether the device holds a recording of the channel in the asked range; if so its file (empty) is written. */
    private static boolean download(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject direct = root.optJSONObject("directDownload");
            if (direct == null) return false;
            JSONObject ext = direct.getJSONObject("loginExtInfo");
            String password = root.optString("pwd", direct.optString("pwd"));
            long login = INetSDK.LoginEx2(ext.optString("ip"), ext.optInt("port"), direct.optString("userName"), password, 0, null, null, null);
            if (login == 0) return false;
            NET_IN_MEDIA_QUERY_FILE query = new NET_IN_MEDIA_QUERY_FILE();
            query.nChannelID = ext.optInt("channelId");
            query.stuStartTime = time(direct.optLong("needBeginTime"));
            query.stuEndTime = time(direct.optLong("needEndTime"));
            long find = INetSDK.FindFileEx(login, 4, query, 5000);
            INetSDK.FindCloseEx(find);
            INetSDK.Logout(login);
            if (find == 0) return false;
            File file = new File(direct.getString("filePath"));
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            return file.exists() || file.createNewFile();
        } catch (org.json.JSONException | IOException e) {
            return false;
        }
    }

    /**
     * The device's clock time of the asked bound, in epoch milliseconds as the app's download builders give it
     * (the app's times are the phone's local time).
     */
    private static NET_TIME time(long millis) {
        LocalDateTime t = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
        return new NET_TIME(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond());
    }

    public static void pauseDownload(int index) {}

    public static void resumeDownload(int index) {}

    public static synchronized void stopDownload(int index) { keys.remove(index); }
}
