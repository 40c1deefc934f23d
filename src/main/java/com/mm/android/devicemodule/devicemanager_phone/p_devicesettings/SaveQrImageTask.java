/*
 * Captures the QRCodeActivity's QR content view as a bitmap, saves it to the gallery, and reports
 * success or failure by toast. It then shows the count view and hides the progress dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Bitmap;
import android.view.View;

import com.mm.android.mobilecommon.ext.QRCodeExtKt;
import com.mm.android.mobilecommon.utils.FileUtils;

import app.resources2.StringRes2;

class SaveQrImageTask implements Runnable {
    final QRCodeActivity activity;

    SaveQrImageTask(QRCodeActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        Bitmap bitmap = QRCodeExtKt.getViewBitmap(activity.qrContentView);
        // A null bitmap skips saving and any toast, but the UI restore below still runs.
        if (bitmap != null) {
            // The millisecond timestamp gives each save a distinct file name.
            if (FileUtils.saveImageToGallery(activity, bitmap, "new_qr_173_" + System.currentTimeMillis())) {
                activity.showToastInfo(StringRes2.save_success, 20000);
            } else {
                activity.showToastInfo(StringRes2.save_failed, 0);
            }
        }
        // Posting through runOnUiThread lets these view changes work whichever thread calls run.
        activity.runOnUiThread(() -> {
            activity.countView.setVisibility(View.VISIBLE);
            activity.hideProgressDialog();
        });
    }
}
