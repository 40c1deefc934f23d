/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource by copying its pixels once, in the
 * constructor, into a row-major byte array of width times height entries with one byte per pixel.
 * getRow and getMatrix then serve slices of that array, or the array itself.
 */
package com.mm.android.mobilecommon.zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap image) {
        super(image.getWidth(), image.getHeight());
        int number = image.getWidth() * image.getHeight();
        int[] data = new int[number];
        bitmapPixels = new byte[image.getWidth() * image.getHeight()];
        image.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        // keeps only the low byte of each ARGB pixel
        for (int i = 0; i < number; i++) {
            bitmapPixels[i] = (byte) data[i];
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at offset y*width. For example, with width 640 and y 2, bytes 1280 to 1919
        // go into the start of row, which must hold at least width bytes.
        System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());

        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, not a copy, so a caller that changes it also changes
        // later getRow results.
        return bitmapPixels;
    }
}
