package com.dh.opencv_qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Stand-in for the OpenCV QR detector (a native library, not served here). a(bitmap, corners)
 * would add one 4x2 corner matrix per code found; the stand-in finds no code and adds nothing.
 */
public class QRCodeDecoder {

    public QRCodeDecoder(Context context) {
    }

    public void a(Bitmap bitmap, List<Mat> corners) {
    }
}
