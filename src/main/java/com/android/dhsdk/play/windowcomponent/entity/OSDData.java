/*
 * Holds an on-screen text overlay: text, position, RGB plus alpha, fontX and fontY, and rotation.
 * Values are gathered in the Builder, whose constructor takes the text and whose setters chain.
 * build then copies them into an instance that offers getters only.
 */
package com.android.dhsdk.play.windowcomponent.entity;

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

	private OSDData(Builder builder) {
		this.x = builder.x;
		this.y = builder.y;
		this.r = builder.r;
		this.g = builder.g;
		this.b = builder.b;
		this.alpha = builder.alpha;
		this.content = builder.content;
		this.fontX = builder.fontX;
		this.fontY = builder.fontY;
		this.rotateAngle = builder.rotateAngle;
	}

	/**
	 * Defaults are position 20,20, white at alpha 128, fontX and fontY of 80, and rotation 0.
	 */
	public static class Builder {
		private int x = 20;
		private int y = 20;
		private int r = 255;
		private int g = 255;
		private int b = 255;
		private int alpha = 128;
		/**
		 * Set only by the constructor, with no setter; null is stored as passed.
		 */
		private final String content;
		private int fontX = 80;
		private int fontY = 80;
		private int rotateAngle;

		public Builder(String content) {
			this.content = content;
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
		 * Takes alpha first, in packed ARGB order. No setter clamps, so a channel outside 0 to 255
		 * is stored as given.
		 */
		public Builder setARGB(int a, int r, int g, int b) {
			this.alpha = a;
			this.r = r;
			this.g = g;
			this.b = b;
			return this;
		}

		/**
		 * Leaves alpha unchanged, unlike setARGB and setColor.
		 */
		public Builder setRGB(int r, int g, int b) {
			this.r = r;
			this.g = g;
			this.b = b;
			return this;
		}

		public Builder setAlpha(int alpha) {
			this.alpha = alpha;
			return this;
		}

		/**
		 * Splits a packed ARGB int into four channels and overwrites alpha too; 0x80FF0000 gives
		 * alpha 128, r 255, g 0, b 0.
		 */
		public Builder setColor(@ColorInt int color) {
			this.r = Color.red(color);
			this.b = Color.blue(color);
			this.g = Color.green(color);
			this.alpha = Color.alpha(color);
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

		public Builder setRotateAngle(int angle){
			rotateAngle = angle;
			return this;
		}

		/**
		 * Each call makes a new instance from the current values, so one builder can produce
		 * several overlays that differ by the setter calls made between builds.
		 */
		public OSDData build() {
			return new OSDData(this);
		}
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

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getRotateAngle() {
		return rotateAngle;
	}
}
