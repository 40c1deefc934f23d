/*
 * Describes one on-screen-display text item: its position, RGB color with alpha, font size and
 * rotation angle. Instances are made only through the nested Builder, which starts from defaults
 * and is changed with chained setters. build copies the builder's current values into a new object
 * that exposes only getters, so a builder can be changed and built again without affecting earlier
 * results.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class OSDData {
    private int x;
    private int y;
    private int r;
    private int g;
    private int b;
    private int alpha;
    private String content;
    private int fontX;
    private int fontY;
    private int rotateAngle;

    /**
     * Copies every field by value, so later builder changes never reach an instance that was
     * already built.
     */
    private OSDData(Builder builder) {
        x = builder.x;
        y = builder.y;
        r = builder.r;
        g = builder.g;
        b = builder.b;
        alpha = builder.alpha;
        content = builder.content;
        fontX = builder.fontX;
        fontY = builder.fontY;
        rotateAngle = builder.rotateAngle;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getB() {
        return b;
    }

    public String getContent() {
        return content;
    }

    public int getFontX() {
        return fontX;
    }

    public int getFontY() {
        return fontY;
    }

    public int getG() {
        return g;
    }

    public int getR() {
        return r;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public static class Builder {
        /**
         * The defaults give position (20,20), white 255/255/255 at alpha 128, an 80x80 font and
         * rotation 0. None of the setters check ranges.
         */
        private int x = 20;
        private int y = 20;
        private int r = 255;
        private int g = 255;
        private int b = 255;
        private int alpha = 128;
        /**
         * Required through the constructor and never changed afterwards. Null is not rejected.
         */
        private final String content;
        private int fontX = 80;
        private int fontY = 80;
        private int rotateAngle;

        public Builder(String content) {
            this.content = content;
        }

        public OSDData build() {
            return new OSDData(this);
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * Alpha is left as it was, unlike setColor and setARGB.
         */
        public Builder setRGB(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        /**
         * 设置Alpha的值。
         *
         * @param alpha Alpha的值
         * @return Builder
         */
        public Builder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * Unpacks all four channels from a packed ARGB int, so it also overwrites alpha. For
         * example, 0x80FF0000 yields alpha 128, r 255, g 0 and b 0.
         */
        public Builder setColor(@ColorInt int color) {
            this.r = Color.red(color);
            this.b = Color.blue(color);
            this.g = Color.green(color);
            this.alpha = Color.alpha(color);
            return this;
        }

        public Builder setARGB(int alpha, int r, int g, int b) {
            this.alpha = alpha;
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        public Builder setFontX(int fontX) {
            this.fontX = fontX;
            return this;
        }

        public Builder setFontY(int fontY) {
            this.fontY = fontY;
            return this;
        }

        /**
         * 旋转角度
         */
        public Builder setRotateAngle(int rotateAngle) {
            this.rotateAngle = rotateAngle;
            return this;
        }

    }

}
