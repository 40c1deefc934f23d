/*
 * Renders a string as a square QR code bitmap. ZXing encodes the text into a bit matrix at the
 * requested size with the shared scanner hints. Each cell in the top-left size-by-size area is
 * mapped to the foreground or background ARGB color in a row-major pixel array, which is then
 * copied into a new ARGB_8888 bitmap. Any exception yields null.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;

/**
 * 二维码编码器
 */
public class QrCodeEncoder {

    public Bitmap encode(String string, int size, int color, int background_color) {
        try {

            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(string, BarcodeFormat.QR_CODE, size, size, QRScannerHelper.encodeHints);

            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with size 200, the cell at x 3, y 2 goes to 2*200+3 =
                        // 403.
                        pixels[y * size + x] = color;
                    } else {
                        pixels[y * size + x] = background_color;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Stride equals size because each pixel row holds exactly size entries with no
            // padding.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
