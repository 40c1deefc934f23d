/*
 * Draws outlines over a video window from a WinCoordinateInfo handed in through setCoordinateData:
 * a rectangle for each sub-window region and a polyline for each fish-eye coordinate list. onDraw
 * returns early until that info is set, then draws the rectangles first and the fish-eye paths
 * over them. Only IDs that have a color in the color map are drawn, and the selected child gets a
 * thicker stroke. When the main window is selected, the main and child rectangles and every
 * colored fish-eye path are shown; otherwise only the child's shapes are shown.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;

import java.util.Map;

public class CellWidowFishEyeCoordiater extends View {

	/**
	 * Source of every drawn value; while it is null, onDraw draws nothing.
	 */
	private WinCoordinateInfo mWinCoordinateInfo;

	public CellWidowFishEyeCoordiater(Context context) {
		super(context);

	}

	public void reInit() {

	}

	/**
	 * Builds a new stroke-only paint for each shape: 3 px wide for the selected child ID and 2 px
	 * for all others.
	 */
	private Paint createPaint(final int childID, int color) {
		Paint mPaint = new Paint();

		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint
				.setStrokeWidth(mWinCoordinateInfo.getChildID() == childID ? 3.0f
						: 2.0f);
		mPaint.setColor(color);

		return mPaint;
	}

	private void onDrawFishEyeCoordinate(Canvas canvas,
			Map<Integer, Integer> mColorIDMap,
			Map<Integer, int[][]> fishEyeCoordinate) {

		// Every key held in the map is walked.
		for (int i : fishEyeCoordinate.keySet()) {

			if (!mColorIDMap.containsKey(i)) {
				continue;
			}
			if (!fishEyeCoordinate.containsKey(i)) { // 缺省情况
				continue;
			}

			// Unless the main window is selected, only the selected child's fish-eye path is
			// drawn.
			if (mWinCoordinateInfo.getChildID() != i && !mWinCoordinateInfo.isSelectMainWindow()) {
				continue;
			}

			int[][] info_s = fishEyeCoordinate.get(i);

			Path mPath = new Path();
			boolean bnewLine = false;
			int lastX = -1;
			int lastY = -1;
			// The jump thresholds come from the main window's row, where index 3 holds its width
			// and index 4 its height.
			int winWidth = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo
					.getMainWinID()][3];
			int winHeight = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo
					.getMainWinID()][4];
			for (int j = 0; j < info_s.length; j++) {
				int[] info = info_s[j];
				int x = info[0];
				int y = info[1];

				// A point with a zero x or y is skipped and does not start a new segment.
				if (x == 0 || y == 0) {
					continue;
				}

				// 与上一点相距过远时另起一段
				if (!bnewLine
						|| Math.abs(x - lastX) >= winWidth / 2
						|| Math.abs(info_s[j][1] - lastY) >= winHeight / 2) {
					// The first kept point always starts the path. For example, with winWidth 800,
					// a step from x=100 to x=500 is 400, which is at least 400, so moveTo starts a
					// new segment and no line is drawn across the view.
					bnewLine = true;
					mPath.moveTo(info_s[j][0], info_s[j][1]);
				} else {
					mPath.lineTo(info_s[j][0], info_s[j][1]);
				}

				lastX = info_s[j][0];
				lastY = info_s[j][1];
			}

			int dstColor = mColorIDMap.get(i);
			canvas.drawPath(mPath, createPaint(i, dstColor));
		}
	}

	private void onDrawWinCoordinateMap(Canvas canvas,
			Map<Integer, Integer> mColorIDMap, int[][] mInfoList) {
		for (int i = 0; i < mInfoList.length; i++) {

			if (!mColorIDMap.containsKey(i)) {
				continue;
			}
			// With the main window selected, both the main window's rectangle and the child's
			// rectangle are outlined.
			if (mWinCoordinateInfo.isSelectMainWindow()) {
				if (mWinCoordinateInfo.getMainWinID() != i &&
						mWinCoordinateInfo.getChildID() != i) {
					continue;
				}
			} else {
				if (mWinCoordinateInfo.getChildID() != i) {
					continue;
				}
			}

			int[] info = mInfoList[i];

			// Indices 1 to 4 of a row hold left, top, width and height, and the right and bottom
			// edges are computed from them. For example, row {0, 10, 20, 100, 50} outlines (10,20)
			// to (110,70).
			float x = info[1];
			float y = info[2];

			float width = info[1] + info[3];
			float height = info[2] + info[4];
			Paint mPaint = createPaint(i, mColorIDMap.get(i));

			canvas.drawRect(x, y, width, height, mPaint);
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mWinCoordinateInfo == null) {
			return;
		}

		Map<Integer, Integer> mColorIDMap = mWinCoordinateInfo.getColorIDMap();
		int[][] mInfoList = mWinCoordinateInfo.getSubWinCoordinateMap();
		Map fishEyeCoordinate = mWinCoordinateInfo.getFishEyeCoordinate();

		// Drawing the rectangles first puts the fish-eye paths on top of them.
		onDrawWinCoordinateMap(canvas, mColorIDMap, mInfoList);
		onDrawFishEyeCoordinate(canvas, mColorIDMap, fishEyeCoordinate);
	}

	public void setCoordinateData(WinCoordinateInfo mWinCoordinateInfo) {
		this.mWinCoordinateInfo = mWinCoordinateInfo;
		requestLayout();
	}

}
