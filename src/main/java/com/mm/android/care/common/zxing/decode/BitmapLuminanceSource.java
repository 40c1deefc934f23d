/*
 * Builds the one-byte-per-pixel luminance array that ZXing decoders read from an Android Bitmap,
 * using the low byte of each pixel. The array is filled once in the constructor, and both getters
 * read from it.
 */
package com.mm.android.care.common.zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // 首先，要取得該圖片的像素陣列內容
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // 將int陣列轉換成byte陣列，也就是取像素值中由R赤G綠B藍所組成的位元中的藍色位元而已
        for (int i = 0; i < data.length; i++) {
            // The cast keeps only the low eight bits. For example, pixel 0xFF336699 becomes 0x99,
            // which is stored as the signed byte -103.
            this.bitmapPixels[i] = (byte) data[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        // Hands back the internal array itself, not a copy, so writes by the caller change what
        // getRow returns later.
        return bitmapPixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at offset y * width in the row-major array. The row argument must be
        // non-null and hold at least width bytes.
        System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
