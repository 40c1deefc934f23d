/*
 * Camera frame analyzer that finds candidate QR code regions and reports their bounding boxes.
 * analyze turns each ImageProxy into a Bitmap. If that works, detect checks shouldAnalyze, runs
 * the decoder and builds one RectF per region it finds. It passes the whole list to the
 * ResultCallback once per frame. Frames with no candidates, or that shouldAnalyze rejects, produce
 * no callback.
 */
package qrscan2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.dh.opencv_qrcode.Mat;
import com.dh.opencv_qrcode.QRCodeDecoder;

import io.ImageProxyUtils;
import qrscan.ResultCallback;
import qrscan.ScanCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码探测器
 */
public abstract class QrDetector implements ScanCallback {
    private QRCodeDecoder decoder;
    private ResultCallback listener;

    public QrDetector(Context context, ResultCallback listener) {
        decoder = new QRCodeDecoder(context);
        this.listener = listener;
    }

    private void detect(Bitmap bitmap) {
        if (!shouldAnalyze()) {
            Log.i("WeChatDetector", "摄像头已放大到最大");
            return;
        }
        try {
            List<Mat> list = new ArrayList<>();
            decoder.a(bitmap, list);
            if (list.isEmpty()) {
                Log.i("WeChatDetector", "未检测到二维码");
                return;
            }

            Log.i("WeChatDetector", "检测到疑似二维码并放大");

            List<RectF> rects = new ArrayList<>();
            for (Mat mat : list) {
                RectF rect = new RectF();
                // Values read at (0,0) and (0,1) become left and top, and those at (2,0) and (2,1)
                // become right and bottom. For example, 10, 20, 110 and 120 give a 100 by 100 box,
                // and indices 1 and 3 are never read.
                rect.left = (float) mat.i(0, 0)[0];   // x
                rect.top = (float) mat.i(0, 1)[0];    // y
                rect.right = (float) mat.i(2, 0)[0];  // 对角点 x
                rect.bottom = (float) mat.i(2, 1)[0]; // 对角点 y
                rects.add(rect);
            }
            if (listener != null)
                listener.onRectsChanged(rects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void analyze(ImageProxy imageProxy) {
        Bitmap bitmap = ImageProxyUtils.toBitmap(imageProxy);
        // When conversion yields a null Bitmap, the frame is skipped.
        if (bitmap != null) detect(bitmap);
    }
}
