// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.AudioTalker (outside code, not served): a running
// two-way audio talk with a device; a plain stand-in: starting hands the talk it holds to the open SDK's talk engine that
// it keeps (LCOpenSDK_Talk, whose stand-in reports the talk begun to the listener in the form that the listener reads for
// the talk's kind), and sampling captures the microphone as the open SDK's capture does (AudioCapture), at the talk's
// sample rate and size, handing each chunk to the listener as recorded audio; nothing is sent to a device.
package com.android.dhsdk.play.audiotalk;

import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.lorreno.common.AudioCapture;
import com.lorreno.common.AudioCaptureListener;
import com.open.opensdk.LCOpenSDK_Talk;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTalker {
    private final AudioBaseTalk param;
    private final LCOpenSDK_Talk audioTalker = new LCOpenSDK_Talk();
    private LCOpenSDK_TalkerListener listener;

    public AudioTalker(AudioBaseTalk param) { this.param = param; }
    public void setListener(LCOpenSDK_TalkerListener listener) { this.listener = listener; }
    public LCOpenSDK_Talk getAudioTalker() { return audioTalker; }

    /** Starts the talk: the engine takes it (0) and reports it begun to the listener. */
    public int startTalk() {
        audioTalker.setListener(listener);
        audioTalker.playTalkWithJsonString(param.toJsonString());
        return 0;
    }

    /** Captures the microphone at the talk's sample rate and size (8000 Hz, 16 bits where none is set): 0, else -1. */
    public int startSampleAudio() {
        int rate = 8000, depth = 16;
        try {
            JSONObject talk = new JSONObject(param.toJsonString());
            JSONObject format = talk.optJSONObject(talk.optString("className"));
            if (format != null) {
                rate = format.optInt("sampleRate") > 0 ? format.optInt("sampleRate") : rate;
                depth = format.optInt("sampleDepth") > 0 ? format.optInt("sampleDepth") : depth;
            }
        } catch (JSONException ignored) {
        }
        if (!AudioCapture.create(rate, depth, 0)) return -1;
        final LCOpenSDK_TalkerListener to = listener;
        AudioCapture.setListener(new AudioCaptureListener() {
            @Override
            public void onAudioCapture(byte[] data, int size) {
                if (to != null) to.onAudioRecord(data, size, 0, 0, 0);
            }
        });
        return AudioCapture.start() ? 0 : -1;
    }

    public int stopSampleAudio() {
        AudioCapture.stop();
        return 0;
    }
    public void playSound() {}
    public void stopSound() {}
    public void stopTalk() { audioTalker.stopTalk(); }
    public void destroy() { listener = null; }
    public boolean isOptHandleOK(String handleKey) { return false; }
    public void manualEnableSendMuteFrame(boolean enable) {}
}
