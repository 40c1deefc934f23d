package com.mm.android.mobilecommon.utils;

import android.graphics.Point;

/**
 * Plane geometry of the PTZ rudders (screen coordinates, y downwards).
 */
public class MathUtils {

    /** The distance between two points, rounded down. */
    public static int getLength(float x1, float y1, float x2, float y2) {
        return (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /** The angle of the line from a to b, in radians from -PI to PI (negative above a). */
    public static float getRadian(Point a, Point b) {
        return (float) Math.atan2(b.y - a.y, b.x - a.x);
    }

    /** The point at radius from center towards target (center itself when target is center). */
    public static Point getBorderPoint(Point center, Point target, int radius) {
        double length = Math.sqrt(Math.pow(target.x - center.x, 2) + Math.pow(target.y - center.y, 2));
        if (length == 0) {
            return new Point(center.x, center.y);
        }
        return new Point((int) (center.x + (target.x - center.x) * radius / length),
                (int) (center.y + (target.y - center.y) * radius / length));
    }
}
