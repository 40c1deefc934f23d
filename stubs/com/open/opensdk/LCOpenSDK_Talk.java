// Stand-in for the open SDK's talk engine com.open.opensdk.LCOpenSDK_Talk (outside code, not served): the audio
// path of a two-way talk with a device; a plain stand-in: it keeps the enhance mode and the listener, and
// sends, records and plays nothing. Asked to talk, it reports the talk begun to its listener, as the engine
// does once the device has accepted it, in the form the screen's listener reads for the kind of talker
// named in the request (RTSP state 4; the device SDK's 0; the HTTP talk's 1000), the play SDK's talks
// (RTSPTalk, DirectTalk, HttpTalk) as the talkers of the same kind.
package com.open.opensdk;

public class LCOpenSDK_Talk {
    private int sEnhanceMode;
    private LCOpenSDK_TalkerListener listener;

    public void setSEnhanceMode(int mode) { this.sEnhanceMode = mode; }

    public LCOpenSDK_TalkerListener getListener() { return listener; }

    public void setListener(LCOpenSDK_TalkerListener listener) { this.listener = listener; }

    /** Counts talk and stop requests, so that a report of a talk already stopped is dropped. */
    private int talkRequest;
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public void playTalkWithJsonString(String json) {
        String className;
        try {
            className = new org.json.JSONObject(json).optString("className");
        } catch (org.json.JSONException e) {
            className = "";
        }
        final String token;
        final int type;
        switch (className) {
            case "RTSPTalker": case "RTSPTalk": token = "4"; type = 0; break;
            case "DirectTalker": case "DirectTalk": token = "0"; type = 3; break;
            case "DHHttpTalker": case "HttpTalk": token = "1000"; type = 5; break;
            default: return;
        }
        final int request = ++talkRequest;
        // the engine reports from its own thread; the screen's listener posts the result on
        mainHandler.post(() -> {
            if (request == talkRequest && listener != null) listener.onTalkResult(token, type);
        });
    }

    public void stopTalk() { talkRequest++; }

    public void playSound() {}

    public void stopSound() {}

    public void startSampleAudio() {}

    public void stopSampleAudio() {}
}
