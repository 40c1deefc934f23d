package he;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): one barcode found (a box, corners, display text, format, raw bytes, raw text). The
 * stand-in's scanner (ge.b_2) makes one from what ZXing found.
 */
public class a_2 {
    private final Rect box;
    private final Point[] corners;
    private final String displayValue;
    private final int format;
    private final byte[] rawBytes;
    private final String rawValue;

    public a_2(Rect box, Point[] corners, String displayValue, int format, byte[] rawBytes, String rawValue) {
        this.box = box;
        this.corners = corners;
        this.displayValue = displayValue;
        this.format = format;
        this.rawBytes = rawBytes;
        this.rawValue = rawValue;
    }

    public Rect a() {
        return box;
    }

    public Point[] b() {
        return corners;
    }

    public String c() {
        return displayValue;
    }

    public int d() {
        return format;
    }

    public byte[] e() {
        return rawBytes;
    }

    public String f() {
        return rawValue;
    }
}
