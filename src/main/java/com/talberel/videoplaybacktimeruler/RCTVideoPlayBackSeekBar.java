/*
 * Relative layout that wraps a TimeRulerView and a time label, and forwards most styling setters
 * to the ruler. It keeps the playback position as a start date plus an offset in seconds.
 * setStartDate fixes curDate. setProgress turns an absolute epoch-seconds value into an offset
 * from curDate for the ruler, and getCurTime adds the offset back. Both read curDate, so
 * setStartDate must run first.
 */
package com.talberel.videoplaybacktimeruler;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.talberel.videoplaybacktimeruler.view.TimeRulerView;

import logger.TraceLogger;

import java.util.Date;

public class RCTVideoPlayBackSeekBar extends RelativeLayout {
  private String recordId;
  private TextView timeText;
  private Date curDate;
  private Date endDate;
  private int currentDay;
  private int progress;
  private float progressOffset;
  private boolean dragging;
  private boolean rangeMode;
  private boolean playBackByTime;
  private TimeRulerView ruler;

  public int getCurTime() {
    // Start time in seconds plus the offset truncated to whole seconds; a negative offset counts
    // as zero. For example, a start of 1000 with offset 30.7 gives 1030, and offset -5 gives 1000.
    return (int) (curDate.getTime() / 1000 + (int) (progressOffset <= 0 ? 0 : progressOffset));
  }

  public void setBackGroundColor(@ColorInt int color) {
    ruler.setBackGroundColor(color);
  }

  public void setBackGroundMarginColor(@ColorInt int color) {
    ruler.setBackGroundMarginColor(color);
  }

  public void setBarEndDate(int time) {
    Date mDate = new Date(time * 1000L);
    // Date rolls hour 24 into the next day, so any time on a day becomes midnight at the start of
    // the following day, and the ruler's range covers the whole final day.
    mDate.setHours(24);
    mDate.setMinutes(0);
    mDate.setSeconds(0);
    ruler.setEndDate(mDate);
  }

  public void setCurRecordId(String i) {
    recordId = i;
    ruler.setCurRecordId(i);
  }

  public void setDateTextColor(@ColorInt int color) {
    ruler.setDateTextColor(color);
  }

  public void setDateTextSize(float size) {
    ruler.setDateTextSize((int) size);
  }

  public void setEndDate(int time) {
    Date mDate = new Date(time * 1000L);
    // endDate holds its own copy, so changes the ruler makes to the Date it received do not reach
    // this field.
    endDate = (Date) mDate.clone();
    ruler.setEndDate(mDate);
  }

  public void setFillBgColor(String color) {
    ruler.setFillBgColor(color);
  }

  public void setFillColor(@ColorInt int color) {
    ruler.setFillColor(color);
  }

  public void setFillGroundMarginColor(@ColorInt int color) {
    ruler.setFillGroundMarginColor(color);
  }

  public void setIsCloud(boolean value) {
    ruler.setIsCloud(value);
  }

  public void setIsPlayBackByTime(boolean value) {
    playBackByTime = value;
  }

  public void setIsShowNavBar(boolean value) {
    ruler.setIsShowNavBar(value);
  }

  public void setOrientation(boolean isHorizontal) {
    // Landscape hides the separate time label and passes orientation 0 to the ruler; portrait
    // shows the label and passes 1.
    if (isHorizontal) {
      timeText.setVisibility(GONE);
      ruler.setLandscape(true);
      ruler.setOrientation(0);
    } else {
      timeText.setVisibility(VISIBLE);
      ruler.setLandscape(false);
      ruler.setOrientation(1);
    }
  }

  public void setPlayStatus(int status) {
    ruler.setPlayStatus(status);
  }

  public void setProgress(int value) {
    progress = value;
    if (!dragging) {
      // Offset in seconds from the start date; a start of 1000 and progress of 1090 gives 90.
      // While dragging is true, only progress is stored and the ruler is left alone.
      progressOffset = (int) (progress - curDate.getTime() / 1000);
      ruler.setProgress(progressOffset);
    }
  }

  public void setRange(boolean value) {
    rangeMode = value;
  }

  public void setScale(float scale) {
    ruler.setScale(scale);
  }

  public void setScaleTextColor(@ColorInt int color) {
    ruler.setScaleTextColrt(color);
  }

  public void setScaleTextSize(float size) {
    ruler.setScaleTextSize((int) size);
  }

  public void setShowLive(boolean value) {
    ruler.setShowLive(value);
  }

  public void setStartDate(int time) {
    Date startDate = new Date(time * 1000L);
    ruler.setStartDate(startDate);
    // curDate is a separate copy of the start date, so it does not share a Date object with the
    // ruler.
    curDate = (Date) startDate.clone();
    // Day of the month, taken in the default time zone.
    currentDay = startDate.getDate();

    TraceLogger.INSTANCE.debug("RCTVideoPlayBackSeekBar", "setStartDate mCurrentDay: " + currentDay);
  }

  public void setTimeTextColor(@ColorInt int color) {
    timeText.setTextColor(color);
    ruler.setDateTextColor(color);
  }

  public void setTimeTextSize(float size) {
    // The size applies to both the label and the ruler's date text; the ruler gets it truncated to
    // an int, so 14.8 becomes 14.
    timeText.setTextSize(size);
    ruler.setDateTextSize((int) size);
  }

  protected RCTVideoPlayBackSeekBar() {
    super(null);
  }
}
