/*
 * Static settings shared by the scanner views: the engine choice enum, ZXing decode and encode
 * hint maps filled once in the static block, and two bitmap helpers. One turns an NV21 camera
 * frame into a rotated Bitmap by way of JPEG; the other draws any Drawable into a Bitmap. Nothing
 * here holds per-scan state apart from the two public mutable maps, which every caller shares.
 */
package com.mm.android.dhqrscanner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Shared settings of the scanner views: the engine choice, the ZXing hints, and bitmap helpers.
 */
public class QRScannerHelper {

    /** The engineType attribute of DHScannerViewEx gives one of these ordinals. */
    public enum SCAN_ENGINE_TYPE {
        /**
         * Views pick the engine by ordinal, so reordering or inserting here changes which engine
         * an attribute value selects.
         */
        ZXING, GOOGLEML, NBZXING
    }

    /**
     * Public and mutable: any caller that edits these maps changes them for every scanner.
     */
    public static final Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);

    static {
        // Decoding looks only for these five formats; other barcodes are not reported.
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13));
        // Lets ZXing spend more time per frame in exchange for better accuracy.
        decodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        encodeHints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets a generated QR code recover from about 30% damage, which makes it denser.
        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module around the code.
        encodeHints.put(EncodeHintType.MARGIN, 1);
    }

    /** Turns an NV21 camera frame into a bitmap, turned by the frame's rotation in degrees. */
    public static Bitmap createResultBitmap(byte[] nv21, int width, int height, int rotation) {
        // Bad input gives null rather than an exception.
        if (nv21 == null || width <= 0 || height <= 0) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Frame to JPEG at quality 90, then decoded back: the YUV-to-RGB step goes through the
        // platform's JPEG codec.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Any multiple of 360, including 0 and -360, returns the bitmap unrotated. 90 or 450 both
        // turn it a quarter turn.
        if (bitmap == null || rotation % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // Returns the drawable's own bitmap, not a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so they are drawn at 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's bounds, which persists after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
