// Stand-in for the device SDK class com.lorreno.common.AudioCapture (outside code, not served): the open SDK's microphone capture (a native library). It
// captures with Android's AudioRecord from the microphone, mono, at the sample rate and sample size that create asks, and hands each chunk (20 ms of
// PCM samples) to the listener on its own thread until stop. The third argument of create (an encoder setting of the native library) is not applied:
// the chunks stay PCM.
package com.lorreno.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

public class AudioCapture implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private static AudioRecord record;
    private static AudioCaptureListener listener;
    private static Thread capture;
    private static volatile boolean capturing;
    private static int chunkBytes;

    /** Opens the microphone at the rate (Hz) and sample size (8 or 16 bits) given; false if it can't be opened. */
    public static synchronized boolean create(int sampleRate, int bitsPerSample, int encoder) {
        stop();
        int format = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        chunkBytes = sampleRate / 50 * (bitsPerSample == 8 ? 1 : 2);
        int minimum = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, format);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, format,
                    Math.max(minimum, chunkBytes * 4));
        } catch (RuntimeException e) {
            record = null;
            return false;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            record = null;
            return false;
        }
        return true;
    }

    public static synchronized boolean setListener(AudioCaptureListener captureListener) {
        listener = captureListener;
        return true;
    }

    /** Starts capturing on its own thread; false without a created microphone or when it won't start. */
    public static synchronized boolean start() {
        if (record == null || capturing) return false;
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            return false;
        }
        final AudioRecord source = record;
        final AudioCaptureListener to = listener;
        capturing = true;
        capture = new Thread(() -> {
            byte[] chunk = new byte[chunkBytes];
            while (capturing) {
                int read = source.read(chunk, 0, chunk.length);
                if (read < 0) break;
                if (read > 0 && capturing && to != null) to.onAudioCapture(Arrays.copyOf(chunk, read), read);
            }
        }, "AudioCapture");
        capture.setDaemon(true);
        capture.start();
        return true;
    }

    /** Stops capturing (no chunk is handed on after it returns) and closes the microphone. */
    public static synchronized boolean stop() {
        boolean was = capturing;
        capturing = false;
        if (capture != null) {
            try {
                capture.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            capture = null;
        }
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
            record = null;
        }
        return was;
    }
}
