package com.mm.android.dhqrscanner.nbzxing.core;

/**
 * Stand-in for the NBZxing camera scanning library's result (not served here): the text of a code
 * and the NV21 frame it was found in. The stand-in scanner never makes one.
 */
public class DecodeResult {
    private final String text;
    private final byte[] imageData;
    private final int imageWidth;
    private final int imageHeight;
    private final int imageRotation;

    public DecodeResult(String text, byte[] imageData, int imageWidth, int imageHeight, int imageRotation) {
        this.text = text;
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageRotation = imageRotation;
    }

    public String getText() {
        return text;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageRotation() {
        return imageRotation;
    }
}
