// Stand-in for the method handler of the "record" Flutter plugin (com.llfbandit.record; outside
// code that no registry serves): a small working replacement that records audio files with
// Android's MediaRecorder, one recorder per recorderId, for the record plugin's method channel.
package recorder;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.recordaudio.RecordAudioPermission;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the record plugin's method-channel calls with Android's MediaRecorder: "create" stores a
 * Recording under the call's recorderId, and every other call except "hasPermission" and
 * "isEncoderSupported" fails with a "record" error when no Recording is stored for that id.
 * "start" maps the encoder name to an output format and encoder pair and stops any earlier
 * recorder first; "stop" returns the file path, and "cancel" deletes that file. The amplitude map
 * gives 20 times log10(level / 32767) in dBFS, with -160 when the level is 0, so a level of 32767
 * reads 0. The messenger argument is ignored, so this class sends no events over it.
 */
public class RecorderHandler implements MethodChannel.MethodCallHandler {
    private final RecordAudioPermission permission;
    private final Context context;
    private final Map<String, Recording> recorders = new HashMap<>();

    public RecorderHandler(RecordAudioPermission permission, BinaryMessenger messenger, Context context) {
        this.permission = permission;
        this.context = context;
    }

    /** Stops and releases every recorder. */
    public void dispose() {
        for (Recording recording : recorders.values()) recording.release();
        recorders.clear();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String id = call.argument("recorderId");
        if ("hasPermission".equals(call.method)) {
            Boolean request = call.argument("request");
            permission.requestPermission(request == null || request, result::success);
            return;
        }
        if ("isEncoderSupported".equals(call.method)) {
            result.success(format(call.argument("encoder")) != null);
            return;
        }
        if ("create".equals(call.method)) {
            recorders.put(id, new Recording());
            result.success(null);
            return;
        }
        Recording recording = recorders.get(id);
        if (recording == null) {
            result.error("record", "Recorder has not yet been created or has already been disposed.", null);
            return;
        }
        try {
            switch (call.method) {
                case "start":
                    recording.start(call.argument("path"), call.argument("encoder"), call.argument("bitRate"),
                            call.argument("sampleRate"), call.argument("numChannels"));
                    result.success(null);
                    break;
                case "stop":
                    result.success(recording.stop());
                    break;
                case "cancel":
                    String path = recording.stop();
                    if (path != null) new File(path).delete();
                    result.success(null);
                    break;
                case "pause":
                    if (recording.recorder != null) recording.recorder.pause();
                    recording.paused = recording.recorder != null;
                    result.success(null);
                    break;
                case "resume":
                    if (recording.recorder != null) recording.recorder.resume();
                    recording.paused = false;
                    result.success(null);
                    break;
                case "isPaused":
                    result.success(recording.paused);
                    break;
                case "isRecording":
                    result.success(recording.recorder != null && !recording.paused);
                    break;
                case "getAmplitude":
                    result.success(recording.amplitude());
                    break;
                case "dispose":
                    recording.release();
                    recorders.remove(id);
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
            }
        } catch (Exception e) {
            result.error("record", e.getMessage(), null);
        }
    }

    /** The MediaRecorder output format and encoder of a record encoder name, or null. */
    private static int[] format(String encoder) {
        if (encoder == null) return null;
        switch (encoder) {
            case "aacLc": return new int[]{MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC};
            case "aacEld": return new int[]{MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC_ELD};
            case "aacHe": return new int[]{MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.HE_AAC};
            case "amrNb": return new int[]{MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB};
            case "amrWb": return new int[]{MediaRecorder.OutputFormat.AMR_WB, MediaRecorder.AudioEncoder.AMR_WB};
            case "opus": return new int[]{MediaRecorder.OutputFormat.OGG, MediaRecorder.AudioEncoder.OPUS};
            default: return null;
        }
    }

    private class Recording {
        MediaRecorder recorder;
        String path;
        boolean paused;
        double maxAmplitude = -160;

        void start(String path, String encoder, Integer bitRate, Integer sampleRate, Integer numChannels) throws Exception {
            int[] format = format(encoder);
            if (format == null) throw new IllegalArgumentException("Unsupported encoder: " + encoder);
            stop();
            MediaRecorder recorder = new MediaRecorder(context);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(format[0]);
            recorder.setAudioEncoder(format[1]);
            if (bitRate != null) recorder.setAudioEncodingBitRate(bitRate);
            if (sampleRate != null) recorder.setAudioSamplingRate(sampleRate);
            if (numChannels != null) recorder.setAudioChannels(numChannels);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            this.recorder = recorder;
            this.path = path;
            paused = false;
            maxAmplitude = -160;
        }

        /** Stops the recording; returns the path of its file, or null when none was running. */
        String stop() {
            if (recorder == null) return null;
            try {
                recorder.stop();
            } finally {
                release();
            }
            return path;
        }

        void release() {
            if (recorder != null) recorder.release();
            recorder = null;
            paused = false;
        }

        /** The current and the highest level of this recording, in dBFS. */
        Map<String, Object> amplitude() {
            double current = -160;
            if (recorder != null) {
                int level = recorder.getMaxAmplitude();
                if (level > 0) current = 20 * Math.log10(level / 32767.0);
            }
            maxAmplitude = Math.max(maxAmplitude, current);
            Map<String, Object> amplitude = new HashMap<>();
            amplitude.put("current", current);
            amplitude.put("max", maxAmplitude);
            return amplitude;
        }
    }
}
