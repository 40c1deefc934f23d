/*
 * Records an MP4 clip from the device camera while a CustomButton is held, showing the camera
 * through a SurfaceView. The camera is opened when the surface is created or startPreview is
 * called, given a preview of 640x480 or smaller, and unlocked for MediaRecorder. A press creates a
 * dated output file and starts the recorder and the button timer. A long-press end or the time
 * limit stops everything and hands the file to RecordListener. A short click deletes the file and
 * reports a failure. The recording flag marks a held camera.
 */
package com.landatix.videorecord;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import res.ScanLayouts;
import res.ScanViewIds;
import res.StringResources;

public class VideoRecordView extends LinearLayout implements MediaRecorder.OnErrorListener {
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceView preview;
    private int previewWidth;
    private int previewHeight;
    /**
     * Time limit in seconds. It is passed to the button in milliseconds and to the progress bar as
     * its max.
     */
    private int maxSeconds = 10;
    private ProgressBar progressBar;
    private CustomButton recordButton;
    private RecordListener listener;
    /**
     * True from a successful openCamera until releaseCamera, so it marks a held camera rather than
     * an active recording.
     */
    private boolean recording;
    private File outputFile = null;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Below API 29 this is joined to the package name with no separator, so it needs a leading
     * slash.
     */
    private String recordPath = "/ucs/eShortVideoMsg";
    private Context context;

    public VideoRecordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Creates the empty file recordPath/yyyy-MM-dd/millis.mp4 under a root. Below API 29 the root
     * is shared external storage plus the package name; otherwise it is the app's external files
     * directory. For package a.b with the default path, the older root gives
     * .../a.b/ucs/eShortVideoMsg/date/millis.mp4.
     */
    private void createOutputFile() {
        String nowDate = formatDate(System.currentTimeMillis());
        String packageName = context.getPackageName();
        File folder = null;
        if (Build.VERSION.SDK_INT < 29) {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator
                    + packageName + recordPath + File.separator + nowDate);
        } else {
            folder = new File(context.getExternalFilesDir(null).getAbsolutePath()
                    + File.separator + recordPath + File.separator + nowDate);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".mp4";
        outputFile = new File(folder, fileName);
        try {
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            notifyError();
        }

    }

    /**
     * lock takes the camera back from MediaRecorder, since openCamera unlocked it, before release.
     * Clearing camera and recording lets later calls reopen it.
     */
    private void releaseCamera() {
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.lock();
            this.camera.release();
            this.camera = null;
            this.recording = false;
        }
    }

    /**
     * Tries continuous-picture (listed models only), then continuous-video, then auto. A null
     * result leaves the focus mode untouched in configureCamera.
     */
    private String chooseFocusMode(Camera.Parameters parameters) {
        if (parameters != null) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            String model = Build.MODEL;
            if ((model.startsWith("GT-I950") || model.endsWith("SCH-I959") || model.endsWith("MEIZU MX3"))
                    && this.supportsMode(focusModes, "continuous-picture")) {
                return "continuous-picture";
            }
            if (this.supportsMode(focusModes, "continuous-video")) {
                return "continuous-video";
            }
            if (this.supportsMode(focusModes, "auto")) {
                return "auto";
            }
        }
        return null;
    }

    private String formatDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timestamp);
        return format.format(date);
    }

    /**
     * Releases any held camera, then opens the first one whose facing matches. If none matches,
     * onCameraUnavailable fires and cameraFacing keeps its old value. Open errors or no usable
     * preview size report onRecordFailed. The final unlock lets MediaRecorder.setCamera use the
     * camera.
     */
    synchronized private void openCamera(int facing) {
        if (this.camera != null) {
            releaseCamera();
        }
        try {
            int cameraNums = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int i = 0;
            for (; i < cameraNums; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    this.camera = Camera.open(i);
                    // choosePreviewSize keeps its first result, so the size found for the first
                    // camera opened is reused after a switch.
                    this.choosePreviewSize();
                    break;
                }
            }
            // no camera with the requested facing
            if (i >= cameraNums) {
                if (this.listener != null) {
                    this.listener.onCameraUnavailable();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError();
            return;
        }
        if (this.camera == null) {
            notifyError();
            return;
        }
        if (previewWidth == 0) {
            notifyError();
            releaseCamera();
            return;
        }
        recording = true;
        cameraFacing = facing;
        configureCamera();
        this.camera.setDisplayOrientation(90);
        try {
            this.camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e2) {
            e2.printStackTrace();
            notifyError();
        }
        this.camera.startPreview();
        this.camera.unlock();
    }

    /**
     * MediaRecorder needs this order: camera and sources, then output format, then encoders, size
     * and output file, then prepare and start. Moving a setter across setOutputFormat throws
     * IllegalStateException. The video uses the preview size, e.g. 640x480, at 512*1024 = 524288
     * bits per second.
     */
    private void startRecorder() throws IOException {
        recorder = new MediaRecorder();
        recorder.reset();
        if (camera != null) {
            recorder.setCamera(camera);
        }
        recorder.setOnErrorListener(this);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setVideoSize(previewWidth, previewHeight);
        recorder.setVideoEncodingBitRate(512 * 1024);
        recorder.setOrientationHint(90);
        // 1 is CAMERA_FACING_FRONT; the front camera gets a 270 degree hint instead of 90.
        if (cameraFacing == 1) {
            recorder.setOrientationHint(270); // 前置
        }
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(outputFile.getAbsolutePath());
        recorder.prepare();//预期准备
        try {
            // A start failure is passed on as an IOException, so startRecording skips the button timer.
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * Sorts sizes by width, then height, largest first. It takes the first size that is exactly
     * 640x480, or that has width at most 640 and height under 480. From 1280x720, 640x480, 320x240
     * it picks 640x480. From 800x600, 480x320, 320x240 it picks 480x320. If nothing matches,
     * previewWidth stays 0.
     */
    private void choosePreviewSize() {
        if (previewWidth != 0) {
            return;
        }
        Camera.Parameters param = camera.getParameters();
        final List<Camera.Size> allSupportedSize = param.getSupportedPreviewSizes();
        if (allSupportedSize != null) {
            /* try choosing a reasonable preview size */
            /* 按宽、高降序排列 */
            Collections.sort(allSupportedSize, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    int res = size1.width - size2.width;
                    if (res == 0) {
                        res = size1.height - size2.height;
                    }
                    return -res;
                }
            });

            for (int index = 0; index < allSupportedSize.size(); index++) {
                Camera.Size supportedSize = allSupportedSize.get(index);
                Log.e("initSize", "w:" + supportedSize.width + "h:" + supportedSize.height);

                /** width和height同时相等的情况 要了 */
                if (supportedSize.width == 640 && supportedSize.height == 480) {

                    /** 最终获取到的宽度 */
                    previewWidth = 640;
                    /** 最终获取到的高度 */
                    previewHeight = 480;

                    break;
                }
                /** 宽度<=640且高度<480的情况 */
                else if (supportedSize.width <= 640 && supportedSize.height < 480) {
                    previewWidth = supportedSize.width;
                    previewHeight = supportedSize.height;
                    break;
                }
            }
        }
    }

    private boolean isDeviceModel(String... models) {
        String deviceModel = Build.MODEL;
        if (models == null) return false;
        if (deviceModel == null) return false;
        for (String model : models) {
            if (deviceModel.contains(model)) return true;
        }
        return false;
    }

    private boolean supportsMode(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    synchronized private void notifyError() {
        if (listener != null) {
            this.listener.onRecordFailed();
        }
    }

    /**
     * Clears outputFile after reporting it. A second call for the same clip, from the time limit
     * and a release, then reports nothing.
     */
    synchronized private void notifySaved() {
        if (outputFile == null) return;
        if (listener != null) {
            this.listener.onVideoSaved(outputFile);
        }
        outputFile = null;
    }

    /**
     * The error listener is removed before release so no callback arrives during teardown.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            try {
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recorder = null;
    }

    /**
     * Applies the chosen preview size, a focus mode, auto white balance and stabilisation where
     * supported. It also sets the cam_mode keys except on the listed models. Any exception is only
     * printed, and autoFocus is requested once the new parameters are set.
     */
    private void configureCamera() {
        if (camera == null) return;
        try {
            Camera.Parameters param = camera.getParameters();
            param.setPreviewSize(previewWidth, previewHeight);
            String focusMode = chooseFocusMode(param);
            if (!TextUtils.isEmpty(focusMode)) {
                param.setFocusMode(focusMode);
            }
            if (this.supportsMode(param.getSupportedWhiteBalance(), "auto")) {
                param.setWhiteBalance("auto");
            }
            if ("true".equals(param.get("video-stabilization-supported"))) {
                param.set("video-stabilization", "true");
            }
            if (!isDeviceModel("GT-N7100", "GT-I9308", "GT-I9300")) {
                param.set("cam_mode", 1);
                param.set("cam-mode", 1);
            }
            camera.cancelAutoFocus();
            camera.setParameters(param);
            camera.autoFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop throws when the recorder has captured no valid data, as after a very short press. The
     * exception is printed and teardown continues.
     */
    private void stopRecorder() {
        progressBar.setProgress(0);
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            try {
                recorder.stop();
            } catch (Exception e) { //这里警告录制异常。。
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by MediaRecorder on a recording error. The partial file is deleted and dropped before
     * onRecordFailed.
     */
    @Override
    public void onError(MediaRecorder recorder, int what, int extra) {
        if (recorder != null) {
            try {
                // Reset returns the recorder to its idle state. The listener is told of the failure.
                recorder.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (outputFile != null) outputFile.delete();
        outputFile = null;
        notifyError();
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the camera in its current facing whenever the surface appears. openCamera
            // first releases any camera already held.
            openCamera(cameraFacing);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (!recording) return;
            VideoRecordView.this.releaseCamera();
        }
    }

    public void startPreview() {
        openCamera(cameraFacing);
    }

    public void setCustomRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * Takes seconds, while the button counts milliseconds, so 15 becomes 15000. startTimer reads
     * the new value on the next press.
     */
    public void setMaxProgress(int maxSeconds) {
        recordButton.setTotalTime(maxSeconds * 1000);
        this.maxSeconds = maxSeconds;
        progressBar.setMax(maxSeconds);
    }

    synchronized public void setOnRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        preview.setVisibility(visibility);
    }

    /**
     * Order matters: the listener disables the buttons, the output file must exist before the
     * recorder, and the camera is reopened only if not held. An IOException from prepare or start
     * skips the timer and reports a failure.
     */
    synchronized public void startRecording() {
        if (this.listener != null) {
            this.listener.onRecordStarted();
        }
        createOutputFile();
        try {
            // A camera still held from the preview is reused; otherwise it is reopened in the
            // current facing.
            if (!this.recording) {
                openCamera(cameraFacing);
            }
            startRecorder();
            recordButton.startTimer();
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            // Removes the empty file createOutputFile made, so a failed start leaves no file and
            // notifySaved has nothing to report.
            if (outputFile != null) outputFile.delete();
            outputFile = null;
            notifyError();
        }
    }

    /**
     * Stops and releases the recorder before releaseCamera relocks and releases the camera it
     * used.
     */
    synchronized public void stopRecording() {
        stopRecorder();
        releaseRecorder();
        releaseCamera();
    }

    /**
     * If the other facing is absent, openCamera has already released the current camera and
     * reports onCameraUnavailable.
     */
    public void switchCamera() {
        openCamera(cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public VideoRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(ScanLayouts.viewVideoRecord, this);
        preview = findViewById(ScanViewIds.surfaceView);
        preview.setZOrderOnTop(true);
        preview.setZOrderMediaOverlay(true);
        progressBar = findViewById(ScanViewIds.progressBar);
        progressBar.setMax(maxSeconds);
        surfaceHolder = preview.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback());
        recordButton = findViewById(ScanViewIds.recordButton);
        recordButton.setTotalTime(maxSeconds * 1000);
        // Press starts recording. A short click discards the clip with a toast and a failure
        // report. A long-press end or the time limit saves it.
        recordButton.setOnCountClickListener(new CustomButton.CountClickListener() {
            @Override
            public void onShortClick() {
                stopRecording();
                if (outputFile != null) outputFile.delete();
                Toast.makeText(getContext(), StringResources.recordTooShort, Toast.LENGTH_SHORT).show();
                notifyError();
            }

            @Override
            public void onLongPressEnd() {
                stopRecording();
                notifySaved();
            }

            @Override
            public void onCountFinished() {
                stopRecording();
                notifySaved();
            }

            @Override
            public void onPressStart() {
                startRecording();
            }
        });
    }

    /**
     * Host callbacks. onRecordStarted fires before the output file exists. onCameraUnavailable
     * fires when no camera has the requested facing. onRecordFailed covers errors and too-short
     * presses. onVideoSaved receives the finished MP4.
     */
    public interface RecordListener {
        void onRecordStarted();

        void onCameraUnavailable();

        void onRecordFailed();

        void onVideoSaved(File outputFile);
    }
}
