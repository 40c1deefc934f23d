/*
 * Mutable value object for one decoded code, filled through setters. It holds the format, bounding
 * box, corner points, raw text and bytes, display text, and the size of the source image. Several
 * fields have no getter and appear only in toString.
 */
package qrscan;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;

public class ScanResult {
    private int formatType;
    private Rect boundingBox;
    private Point[] cornerPoints;
    private String rawValue;
    private byte[] rawBytes;
    private String displayValue;
    private int imgWidth;
    private int imgHeight;

    /**
     * formatType starts at -1 rather than 0, while the other fields keep Java defaults of null or
     * 0.
     */
    public ScanResult() {
        this.formatType = -1;
    }

    /**
     * Returns the stored Rect itself, so changes made by the caller alter this result.
     */
    public Rect getBoundingBox() {
        return boundingBox;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setBoundingBox(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setCornerPoints(Point[] cornerPoints) {
        this.cornerPoints = cornerPoints;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setFormatType(int formatType) {
        this.formatType = formatType;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public String toString() {
        // Arrays print element by element through Arrays.toString, which gives null for an unset
        // array. String values are quoted.
        return "ScanResult{" +
                "formatType=" + formatType +
                ", boundingBox=" + boundingBox +
                ", cornerPoints=" + Arrays.toString(cornerPoints) +
                ", rawValue='" + rawValue + '\'' +
                ", rawBytes=" + Arrays.toString(rawBytes) +
                ", displayValue='" + displayValue + '\'' +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                '}';
    }
}
