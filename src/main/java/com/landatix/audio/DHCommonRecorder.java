/*
 * Records microphone audio on a background thread into a raw PCM file, then converts it to a
 * timestamp-named WAV file in the same directory and reports the WAV path. startRecording builds
 * the AudioRecord and sets the volatile state to RUN. The thread reads buffers while state stays
 * RUN, updating soundLevel and appending bytes to the file. stopRecording sets state to IDLE,
 * which ends that loop. setCallback must be called before startRecording, because the thread calls
 * the callback right after recording starts.
 */
package com.landatix.audio;

import android.annotation.SuppressLint;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import common.AlarmEventResolver;

public class DHCommonRecorder {
    public static DHCommonRecorder instance;
    RecordCallback callback;
    private File outputFile;
    private AudioRecord audioRecord;
    private Integer bufferSize;
    /**
     * Volatile so the recording thread sees a stopRecording call from another thread at its next
     * loop check.
     */
    private volatile RecordState state;
    private long recordDuration;
    private long startTime;

    static final int MIN_BUFFER_SIZE = AudioRecord.getMinBufferSize(8000, 1, 2);
    Object lock = new Object();
    /**
     * Written by the recording thread after each non-empty buffer; it keeps its old value when a
     * read returns 0 bytes.
     */
    double soundLevel;

    public static DHCommonRecorder getInstance() {
        if (null == instance) {
            synchronized (DHCommonRecorder.class) {
                if (null == instance) {
                    instance = new DHCommonRecorder();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private void createAudioRecord() {
        audioRecord = new AudioRecord(1, 8000, 16, 2, bufferSize);
    }

    private void computeBufferSize() {
        bufferSize = AudioRecord.getMinBufferSize(8000, 1, 2);
    }

    void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void startRecording(final String dirPath) {
        computeBufferSize();
        createAudioRecord();
        state = RecordState.STATE_RECORD_RUN;

        new Thread(new Runnable() {
            @Override
            public void run() {
                audioRecord.startRecording();
                callback.onRecordStateChanged("", state);
                FileOutputStream outputStream = null;
                try {
                    // The PCM name is fixed, so each recording in a directory overwrites the
                    // previous raw data; only the WAV name differs per recording.
                    File file = new File(dirPath, "audioRecord.pcm");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    } else if (!file.exists()) {
                        file.createNewFile();
                    }

                    outputStream = new FileOutputStream(file);
                    byte[] bytes = new byte[bufferSize];
                    startTime = System.currentTimeMillis();

                    while (state == RecordState.STATE_RECORD_RUN) {
                        int read = audioRecord.read(bytes, 0, bufferSize);
                        if (read < 0) {
                            break;
                        }

                        // Energy of the buffer on a log scale
                        long v = 0;
                        for (int i = 0; i < read; i++) {
                            v += (bytes[i] * bytes[i]);
                        }
                        if (read > 0) {
                            soundLevel = Math.log10((double) v / read);
                        }

                        outputStream.write(bytes, 0, read);
                        outputStream.flush();
                    }
                    // This call also covers a loop that ended on a negative read; after an
                    // external stop the recorder is no longer recording, so it only resets state.
                    stopRecording();
                    outputStream.flush();
                    outputStream.close();
                    SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.getDefault());
                    String fileName = format.format(new Date());
                    convertToWav(file.getPath(), dirPath + File.separator + fileName + ".wav");
                } catch (IOException e) {
                    e.printStackTrace();
                    stopRecording();
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }).start();
    }

    public void stopRecording() {
        state = RecordState.STATE_RECORD_IDLE;
        // The recorder is stopped and released only while it is recording, so a second call
        // changes nothing but state.
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /**
     * The first argument is the PCM file path. The duration runs from the first read to the end of
     * conversion. After a 500 ms pause, the callback gets the WAV path and the state, which is
     * IDLE unless a new recording has begun.
     */
    private void convertToWav(String dirPath, String wavFilePath) throws IOException {
        try {
            outputFile = new File(wavFilePath);
            new AlarmEventResolver(8000, 16, 2)
                    .convert(dirPath, wavFilePath);
            recordDuration = System.currentTimeMillis() - startTime;
            Thread.sleep(500);
            Map<String, Object> params = new HashMap<>();
            params.put("fileUrl", outputFile.getAbsolutePath());
            params.put("currentTime", recordDuration / 1000);
            callback.onRecordStateChanged(outputFile.getPath(), state);
        } catch (InterruptedException e) {
            // An interrupt during the pause skips the callback entirely.
            stopRecording();
            e.printStackTrace();
        }
    }

    public enum RecordState {
        STATE_RECORD_IDLE,
        STATE_RECORD_RUN,
        STATE_RECORD_FINISH;
    }

    interface RecordCallback {
        void onRecordStateChanged(String path, RecordState state);
    }
}
