/*
 * Describes how player windows are laid out as a mode code from the five constants, plus a span
 * count and a window count. Each static factory returns a new instance with preset counts. Public
 * setters let callers change any of the three fields afterwards without affecting other instances.
 */
package com.android.dhsdk.play.windowcomponent.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PlayWindowMode {
	private int mode;
	private int spanCount;
	private int winCount;

	/**
	 * The Mode annotation lists these codes for lint checks on setMode and getMode.
	 */
	public static final int LINEAR = 0;
	public static final int LINEAR_HORIZONTAL = 1;
	public static final int GRID = 2;
	public static final int GRID_HORIZONTAL = 3;
	public static final int GRID_PAGE = 4;

	private PlayWindowMode(int mode) {
		this.mode = mode;
	}

	private PlayWindowMode(int mode, int spanCount, int winCount) {
		this.mode = mode;
		this.spanCount = spanCount;
		this.winCount = winCount;
	}

	private PlayWindowMode() {
	}

	/**
	 * 单窗分屏模式
	 *
	 * @return mode.
	 */
	public static PlayWindowMode LINEAR() {
		// Linear modes leave spanCount and winCount at 0.
		return new PlayWindowMode(LINEAR);
	}

	/**
	 * 单窗横屏分屏模式
	 *
	 * @return mode.
	 */
	public static PlayWindowMode LINEAR_HORIZONTAL() {
		return new PlayWindowMode(LINEAR_HORIZONTAL);
	}

	/**
	 * 四分屏模式
	 *
	 * @return mode.
	 */
	public static PlayWindowMode GRID() {
		// Span count 2 and window count 0; GRID_HORIZONTAL uses the same counts.
		return new PlayWindowMode(GRID, 2, 0);
	}

	/**
	 * 横屏四分屏模式
	 *
	 * @return mode.
	 */
	public static PlayWindowMode GRID_HORIZONTAL() {
		return new PlayWindowMode(GRID_HORIZONTAL, 2, 0);
	}

	/**
	 * 翻页分屏模式
	 *
	 * @return mode.
	 */
	public static PlayWindowMode GRID_PAGE() {
		// Sets window count 4 and leaves span count 0, the reverse of the grid modes.
		return new PlayWindowMode(GRID_PAGE, 0, 4);
	}

	@Mode
	public int getMode() {
		return mode;
	}

	@Override
	public String toString() {
		return "PlayWindowMode{" +
				"spanCount=" + spanCount +
				", winCount=" + winCount +
				", mode=" + mode +
				'}';
	}

	/**
	 * The annotation does not block other ints at run time, so any value is stored as given.
	 */
	public void setMode(@Mode int mode) {
		this.mode = mode;
	}

	public int getSpanCount() {
		return spanCount;
	}

	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	public int getWinCount() {
		return winCount;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	/**
	 * Source retention keeps the annotation for compile-time tooling only; it is absent from the
	 * compiled class.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({LINEAR, LINEAR_HORIZONTAL, GRID, GRID_PAGE, GRID_HORIZONTAL})
	public @interface Mode {
	}
}
