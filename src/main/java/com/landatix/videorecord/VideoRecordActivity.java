/*
 * Hosts the recording view and returns the saved clip to the caller. onCreate binds the views,
 * passes the optional path and time limit from the launching Intent, starts the preview, then
 * registers listeners. When a clip is saved, it reads the duration and writes a JPEG preview frame
 * beside the clip. It then finishes with RESULT_OK and extras "path", "duration" and
 * "video_preview". A failure or the close button finishes without setting a result.
 */
package com.landatix.videorecord;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import res.ScanLayouts;
import res.ScanViewIds;

import com.selnovel.sdk.devops.util.FileUtil;

public class VideoRecordActivity extends AppCompatActivity implements View.OnClickListener, VideoRecordView.RecordListener {
    private ImageView closeButton;
    /**
     * Bound to the switchCamera view; its clicks toggle between the front and back cameras.
     */
    private ImageView recordButton;
    private VideoRecordView recordView;

    private void switchCamera() {
        recordView.switchCamera();
    }

    @Override
    public void onCameraUnavailable() {
    }

    @Override
    public void onVideoSaved(File videoFile) {
        String path = videoFile.getAbsolutePath();
        String duration = "";
        String preview = "";
        MediaMetadataRetriever cMedia = new MediaMetadataRetriever();
        BufferedOutputStream imageOutStream = null;
        try {
            cMedia.setDataSource(videoFile.getAbsolutePath());
            // The duration comes back as a string of milliseconds. On any failure, duration and
            // preview stay empty and the result is still RESULT_OK.
            duration = cMedia.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The name keeps the text before the first dot, so 12345.mp4 gives 12345_preview.jpg
            // in the same folder.
            File previewFile = new File(videoFile.getParent(), videoFile.getName().split("\\.")[0] + "_preview.jpg");
            if (FileUtil.createFile(previewFile)) {
                // getFrameAtTime with no argument returns a representative frame, which is written
                // as JPEG at quality 100.
                Bitmap bitmap = cMedia.getFrameAtTime();
                imageOutStream = new BufferedOutputStream(new FileOutputStream(previewFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
                preview = previewFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The inner finally closes the stream even when release or flush throws.
                try {
                    cMedia.release();
                    if (imageOutStream != null) {
                        imageOutStream.flush();
                    }
                } finally {
                    if (imageOutStream != null) {
                        imageOutStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("duration", duration);
        intent.putExtra("video_preview", preview);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void bindListeners() {
        closeButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        recordView.setOnRecordListener(this);
    }

    @Override
    public void onRecordStarted() {
        // Disabling both buttons keeps the screen from closing and the camera from switching while
        // a clip is being recorded.
        closeButton.setEnabled(false);
        recordButton.setEnabled(false);
    }

    protected void initData() {
        String recordPath = getIntent().getStringExtra("extra_video_path");
        // The limit is in seconds. 0 or a missing extra keeps the view's 10-second default.
        int recordTime = getIntent().getIntExtra("extra_video_max_time", 0);
        if (!TextUtils.isEmpty(recordPath)) {
            recordView.setCustomRecordPath(recordPath);
        }
        if (recordTime > 0)
            recordView.setMaxProgress(recordTime);
        // This runs before bindListeners, so any notification from this first camera open finds no
        // listener.
        recordView.startPreview();
    }

    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        closeButton = findViewById(ScanViewIds.close);
        recordButton = findViewById(ScanViewIds.switchCamera);
        recordView = findViewById(ScanViewIds.recordView);
    }

    @Override
    public void onRecordFailed() {
        finish();
    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == ScanViewIds.close) {
            finish();
        } else if (paramView.getId() == ScanViewIds.switchCamera) {
            switchCamera();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(  ScanLayouts.activityVideoRecord);
        initView();
        initData();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder and camera so they are not held once the screen is gone.
        recordView.stopRecording();
    }
}
