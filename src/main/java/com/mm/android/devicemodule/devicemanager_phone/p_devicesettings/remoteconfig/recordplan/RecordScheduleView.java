/*
 * Draws a weekly recording-schedule grid with a left column of hour labels, a top row of day
 * headers, and one column per day split into three vertical lanes. Each lane is filled with
 * colored bars for the periods of one RecordPeriods slot. onDraw paints in a fixed order so that
 * later layers cover earlier ones. Every helper recomputes cell size from viewWidth, viewHeight,
 * columnCount and rowCount. setTimeInterval changes how many hour rows exist, setTimes supplies
 * the day keys and their periods, and both trigger a redraw.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import resources6.ArrayRes;

import schedule.TimeOfDay;

public class RecordScheduleView extends View {

	private int headerColor = Color.rgb(101, 117, 135);
	private int backgroundColor = Color.rgb(184, 199, 217);
	private int firstSegmentColor = Color.rgb(64, 187, 113);
	private int secondSegmentColor = Color.rgb(255, 140, 21);
	private int thirdSegmentColor = Color.rgb(234, 80, 80);
	private int gridColor = Color.rgb(177, 177, 148);
	private int gridHighlightColor = Color.rgb(255, 255, 255);

	private int headerTextColor = Color.rgb(255, 255, 255);
	private int headerTextSize = 0;
	private int headerBackgroundColor = Color.rgb(67, 82, 100);
	private int labelTextColor = Color.rgb(255, 255, 255);
	private int labelTextSize = 0;
	private int labelBackgroundColor = Color.rgb(155, 173, 194);
	/**
	 * These start from the XML attributes read in the constructor, and onSizeChanged overwrites
	 * them with the measured size; all layout math divides these two values.
	 */
	private int viewWidth, viewHeight;

	/**
	 * Hours per row. rowCount is derived as 24 / timeInterval with integer division, so the
	 * default 2 gives 12 rows and 5 would give 4.
	 */
	private int timeInterval = 2;
	private int rowCount = 0;
	private int columnCount = 0;

	/**
	 * Column header texts, which are also the keys drawSchedules looks up in schedules; setTimes
	 * replaces them with the map keys.
	 */
	private String[] labels = { " ", " ", " ", " ", " ", " ", " " };

	/**
	 * Maps a day key to its period list. It stays null until setTimes gets a non-empty map, and
	 * drawSchedules draws nothing while it is null.
	 */
	private Map<String, List<RecordPeriods>> schedules = null;

	public RecordScheduleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the raw layout_width and layout_height attributes as ints, with 250 as the
		// fallback.
		viewWidth = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 250);
		viewHeight = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", 250);
		this.setBackgroundColor(backgroundColor);

		// One column per entry of the week_days array; setTimes does not change this count.
		columnCount = context.getResources().getStringArray(ArrayRes.week_days).length;
		rowCount = 24 / timeInterval;
	}

	private void drawColumnHeaders(Canvas canvas) {
		// The view is divided into columnCount + 1 columns and rowCount + 1 rows, with the extra
		// column and row holding labels and headers. For example, 800 px wide with 7 days gives
		// 100 px columns.
		float columnWidth = (float) viewWidth / (float) (columnCount + 1);
		float rowHeight = (float) viewHeight / (float) (rowCount + 1);

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
		p.setColor(headerBackgroundColor);
		canvas.drawRect(0, 0, viewWidth, rowHeight, p);

		// Draw column headers
		headerTextSize = (int) (rowHeight / 3.0f);
		p.setStyle(Paint.Style.FILL);
		p.setColor(headerTextColor);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(headerTextSize);
		// Places the baseline at half the sum of the row height and the text's full top-to-bottom
		// extent, which roughly centers the text in the header row.
		Paint.FontMetrics fm = p.getFontMetrics();
		// Vertically center align text
		float baseLine = (rowHeight + (fm.bottom - fm.top)) / 2.0f;
		for (int i = 0; i < columnCount; i++) {
			String columnHeader = labels[i];
			// Centers the text in day column i, which spans columnWidth*(i+1) to
			// columnWidth*(i+2). With 100 px columns, i = 0 gives (100 + 200) >> 1 = 150.
			int xPos = (int) (columnWidth * (i + 1) + columnWidth * (i + 2)) >> 1;
			canvas.drawText(columnHeader, xPos, baseLine, p);
		}
	}

	private void drawGrid(Canvas canvas) {
		Paint line = new Paint();
		line.setFlags(Paint.ANTI_ALIAS_FLAG);
		line.setAntiAlias(true);
		line.setColor(gridColor);
		line.setStrokeWidth(1f);
		line.setStyle(Paint.Style.STROKE);

		float columnWidth = (float) viewWidth / (float) (columnCount + 1);
		float rowHeight = (float) viewHeight / (float) (rowCount + 1);

		// Darken left and top line
		Paint darkLine = new Paint();
		darkLine.setFlags(Paint.ANTI_ALIAS_FLAG);
		darkLine.setAntiAlias(true);
		darkLine.setColor(Color.rgb(105, 128, 158));
		darkLine.setStrokeWidth(1f);
		darkLine.setStyle(Paint.Style.STROKE);

		Paint darkLine2 = new Paint();
		darkLine2.setFlags(Paint.ANTI_ALIAS_FLAG);
		darkLine2.setAntiAlias(true);
		darkLine2.setColor(Color.rgb(105, 128, 158));
		darkLine2.setStrokeWidth(1f);
		darkLine2.setStyle(Paint.Style.STROKE);

		Paint backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(backgroundColor);

		// Each day column is split into three equal lanes, matching the three slots of
		// RecordPeriods that drawSchedules fills.
		float segmentWidth = columnWidth / 3.0f;
		for (int i = 1; i <= columnCount; i++) {
			float x = columnWidth * i;
			canvas.drawLine(x, 0, x, rowHeight, darkLine);
			canvas.drawLine(x, rowHeight, x, viewHeight, line);

			float x2 = x + segmentWidth;
			canvas.drawLine(x2, rowHeight, x2, viewHeight, line);

			float x3 = x + segmentWidth * 2;
			canvas.drawLine(x3, rowHeight, x3, viewHeight, line);

			// Fills the first lane of each day column with the background color, drawn after this
			// pass's vertical lines.
			canvas.drawRect(x, rowHeight, x2, viewHeight, backgroundPaint);
		}

		// Row lines use the darker paint across the label column and the normal grid paint across
		// the day columns.
		for (int i = 1; i <= rowCount; i++) {
			float y = rowHeight * i;
			canvas.drawLine(0, y, columnWidth, y, darkLine2);
			canvas.drawLine(columnWidth, y, viewWidth, y, line);
		}

		// Lighten left and top line
		line.setColor(gridHighlightColor);
		darkLine.setColor(Color.rgb(113, 113, 108));
		darkLine2.setColor(Color.rgb(182, 182, 176));
		for (int i = 1; i <= columnCount; i++) {
			float x = columnWidth * i + 1.0f;

			canvas.drawLine(x, 0, x, rowHeight, darkLine);
			canvas.drawLine(x, rowHeight, x, viewHeight, line);

			float x2 = x + segmentWidth;

			canvas.drawLine(x2, rowHeight, x2, viewHeight, line);

			float x3 = x + segmentWidth * 2;
			canvas.drawLine(x3, rowHeight, x3, viewHeight, line);
		}

		for (int i = 1; i <= rowCount; i++) {
			float y = rowHeight * i + 1.0f;
			canvas.drawLine(0, y, columnWidth, y, darkLine2);
			canvas.drawLine(columnWidth, y, viewWidth, y, line);
		}
	}

	private void drawCornerCell(Canvas canvas) {
		float columnWidth = (float) viewWidth / (float) (columnCount + 1);
		float rowHeight = (float) viewHeight / (float) (rowCount + 1);

		Paint p1 = new Paint();
		p1.setAntiAlias(true);
		p1.setStyle(Paint.Style.FILL);
		p1.setColor(headerColor);
		canvas.drawRect(0, 0, columnWidth, rowHeight, p1);
	}

	private void drawTimeLabels(Canvas canvas) {
		float columnWidth = (float) viewWidth / (float) (columnCount + 1);
		float rowHeight = (float) viewHeight / (float) (rowCount + 1);

		Paint p2 = new Paint();
		p2.setAntiAlias(true);
		p2.setStyle(Paint.Style.FILL);
		p2.setColor(labelBackgroundColor);
		canvas.drawRect(0, 0, columnWidth, viewHeight, p2);

		// Draw time labels
		labelTextSize = (int) (rowHeight / 4.0f);
		p2.setStyle(Paint.Style.FILL);
		p2.setColor(labelTextColor);
		p2.setTextAlign(Paint.Align.CENTER);
		p2.setTextSize(labelTextSize);
		Paint.FontMetrics fm = p2.getFontMetrics();
		// Offset of the text below the row line
		float baseLine = (fm.bottom - fm.top) / 3.0f * 2;
		// Draws rowCount + 1 labels, one per row boundary starting at 00:00; with interval 2 that
		// is 00:00 through 24:00. Each label sits two-thirds of the text height below its boundary
		// at rowHeight*(i+1).
		for (int i = 0; i <= rowCount; i++) {
			String label = formatHour(i);
			float yPos = rowHeight * i + rowHeight;
			canvas.drawText(label, (int) columnWidth >> 1, (int) yPos + baseLine, p2);
		}
	}

	private void drawSchedules(Canvas canvas) {
		if (schedules == null) {
			return;
		}
		float columnWidth = (float) viewWidth / (float) (columnCount + 1);
		float rowHeight = (float) viewHeight / (float) (rowCount + 1);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		float segmentWidth = columnWidth / 3.0f;
		// Column i corresponds to labels[i], so bars land under the header that shows the same
		// key.
		for (int i = 0; i < labels.length; i++) {
			String day = labels[i];
			if (day == null) {
				continue;
			}
			List<RecordPeriods> periodList = schedules.get(day);
			for (RecordPeriods periods : periodList) {
				if (periods.first != null) {
					TimeOfDay startTime = periods.first.startTime;
					TimeOfDay stopTime = periods.first.endTime;

					// Maps a time of day linearly onto the area below the header row: seconds /
					// 86400 of (viewHeight - rowHeight), offset by rowHeight. With viewHeight 1300
					// and 12 rows (rowHeight 100), 06:00 = 21600 s gives 21600*1200/86400 + 100 =
					// 400.
					float top = startTime.toSeconds() * (viewHeight - rowHeight) / (24 * 60 * 60) + rowHeight;
					float bottom = stopTime.toSeconds() * (viewHeight - rowHeight) / (24 * 60 * 60) + rowHeight;
					// The left edge sits 0.5 px right of the lane boundary, and the right edge
					// lands exactly on the next boundary.
					float l = (i + 1) * columnWidth + (float) 0.5;
					float r = l + segmentWidth - (float) 0.5;
					paint.setColor(firstSegmentColor);
					canvas.drawRect(l, top, r, bottom, paint);
				}

				if (periods.second != null) {
					TimeOfDay startTime = periods.second.startTime;
					TimeOfDay stopTime = periods.second.endTime;

					float top = startTime.toSeconds() * (viewHeight - rowHeight) / (24 * 60 * 60) + rowHeight;
					float bottom = stopTime.toSeconds() * (viewHeight - rowHeight) / (24 * 60 * 60) + rowHeight;
					// Middle lane, shifted one segmentWidth right of the first.
					float l = (i + 1) * columnWidth + segmentWidth + (float) 0.5;
					float r = l + segmentWidth - (float) 0.5;
					paint.setColor(secondSegmentColor);
					canvas.drawRect(l, top, r, bottom, paint);
				}

				if (periods.third != null) {
					TimeOfDay startTime = periods.third.startTime;
					TimeOfDay stopTime = periods.third.endTime;

					float top = startTime.toSeconds() * (viewHeight - rowHeight) / (24 * 60 * 60) + rowHeight;
					float bottom = stopTime.toSeconds() * (viewHeight - rowHeight) / (24 * 60 * 60) + rowHeight;
					// Right lane, shifted two segmentWidths right of the first.
					float l = (i + 1) * columnWidth + segmentWidth * 2 + (float) 0.5;
					float r = l + segmentWidth - (float) 0.5;
					paint.setColor(thirdSegmentColor);
					canvas.drawRect(l, top, r, bottom, paint);
				}
			}
		}
	}

	private String formatHour(int i) {
		// Multiplies the row index by the interval and zero-pads it, using the US locale so digits
		// stay ASCII; i = 3 with interval 2 gives 06:00.
		int hour = timeInterval * i;
		return String.format(Locale.US, "%02d:00", hour);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The label column and header row backgrounds overlap at the top-left, and drawCornerCell
		// then covers that spot. Grid lines go over those fills, and schedule bars are drawn last
		// so they sit on top.
		drawTimeLabels(canvas);
		drawColumnHeaders(canvas);
		drawCornerCell(canvas);
		drawGrid(canvas);
		drawSchedules(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	public void setTimeInterval(int timeInterval) {
		// A zero or negative interval is ignored, so the division below never has a zero divisor;
		// values above 24 give rowCount 0.
		if (timeInterval <= 0) {
			return;
		}
		this.timeInterval = timeInterval;
		rowCount = 24 / timeInterval;
		invalidate();
	}

	public void setTimes(Map<String, List<RecordPeriods>> timeMap) {
		// A null or empty map leaves the previous labels and schedules untouched.
		if (timeMap == null || timeMap.isEmpty()) {
			return;
		}
		// Header order follows the map's iteration order, so the on-screen day order is whatever
		// order the map yields.
		String[] keys = new String[timeMap.size()];
		{
			int i = 0;
			Iterator<Map.Entry<String, List<RecordPeriods>>> iterator = timeMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, List<RecordPeriods>> entry = iterator.next();
				keys[i++] = entry.getKey();
			}
		}
		labels = keys;
		schedules = timeMap;
		invalidate();
	}
}
