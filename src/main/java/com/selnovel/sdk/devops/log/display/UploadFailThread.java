/*
 * Reports a failed file upload from a background thread by posting UI work through the activity's
 * progress bar.
 */
package com.selnovel.sdk.devops.log.display;

import android.view.View;
import android.widget.Toast;

class UploadFailThread extends Thread {
    final QcImageActivity activity;

    UploadFailThread(QcImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // post queues each runnable on the UI thread, and they run in the order posted.
        activity.progressBar.post(() -> {
            Toast.makeText(activity, "文件上传失败", Toast.LENGTH_SHORT).show();
            activity.button.setVisibility(View.VISIBLE);
        });
        activity.progressBar.post(() -> {
            activity.progressBar.setVisibility(View.GONE);
        });
    }
}
