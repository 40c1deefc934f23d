package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A point of a detection area drawn on the video, in the area's coordinates.
 */
public class Point implements Serializable {
    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
