/*
 * Mutable float point used for area corners in view pixels; the no-argument constructor leaves
 * both coordinates at 0.
 */
package com.ralrevel.play.ui.video.occlusion.view;

public class Point2 {
    float x;
    float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "坐标：x " + x + " y " +y;
    }

    public Point2() {}
}
