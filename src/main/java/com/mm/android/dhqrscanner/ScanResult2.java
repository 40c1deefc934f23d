package com.mm.android.dhqrscanner;

import android.graphics.Bitmap;

/**
 * One code found by a scanner engine: its text, and the frame it was found in when the engine was
 * asked to keep it.
 */
public class ScanResult2 {
    String text;
    private Bitmap bitmap;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
