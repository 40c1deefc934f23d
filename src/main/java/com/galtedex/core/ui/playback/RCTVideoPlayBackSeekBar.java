/*
 * Wraps a time ruler and a time label that show a playback timeline, and passes most styling and
 * state setters straight to the ruler. Times arrive as Unix seconds and are turned into Date
 * objects. setStartDate fixes the origin that setProgress and getCurTime measure offsets from, so
 * it must be called before either of them. setProgress moves the ruler marker unless dragging is
 * set. In play-back-by-time mode it also finds the record whose span holds the current time and
 * marks that record on the ruler.
 */
package com.galtedex.core.ui.playback;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.Date;
import java.util.List;

import logger2.TraceLogger;

import app.selection.VideoRecordBean;

import producer.BitmapProducer;

public class RCTVideoPlayBackSeekBar extends RelativeLayout {
   private TextView timeText;
   private TimeRulerView timeRuler;
   private Date startDate;
   private Date endDate;
   /**
    * Seconds from startDate to the last progress time, kept as a float for the ruler; it is
    * negative when progress is before the start.
    */
   private float timeOffset;
   private boolean rangeMode;
   private boolean dragging;
   /**
    * Day of month of the start date, taken from Date.getDate in the device's default time zone.
    */
   private int currentDay;
   private int currentPlayTime;
   /**
    * Id of the highlighted record; setProgress compares against it so the ruler is told only when
    * the record changes.
    */
   private String curRecordId;
   private int curRecordTime;
   private boolean playBackByTime;
   private List<VideoRecordBean> recordData;

   public void setStartDate(int time) {
      // Seconds are widened to long before multiplying by 1000, because an int count of
      // milliseconds would overflow for any current Unix time.
      Date startDate = new Date((long)time * 1000L);
      this.timeRuler.setStartDate(startDate);
      // Keeps a copy of its own, separate from the instance handed to the ruler.
      this.startDate = (Date)startDate.clone();
      this.currentDay = startDate.getDate();
      TraceLogger.INSTANCE.debug("RCTVideoPlayBackSeekBar", "setStartDate mCurrentDay: " + this.currentDay);
   }

   public void setEndDate(int time) {
      Date endDate = new Date((long)time * 1000L);
      this.endDate = (Date)endDate.clone();
      this.timeRuler.setEndDate(endDate);
   }

   public void setBarEndDate(int time) {
      Date endDate = new Date((long)time * 1000L);
      // extend the ruler to the end of that day
      endDate.setHours(24);
      // With setHours(24), these give 00:00:00 of the next day; for example, 15:30:20 on the 3rd
      // becomes 00:00:00 on the 4th.
      endDate.setMinutes(0);
      endDate.setSeconds(0);
      this.timeRuler.setEndDate(endDate);
   }

   public void setProgress(int time) {
      this.timeRuler.enableMarker();
      this.currentPlayTime = time;
      if (!this.dragging) {
         // The offset is time minus start in seconds, so start 1000 and time 1060 give 60. It is
         // skipped while dragging so the marker is not moved during a drag.
         this.timeOffset = (float)((int)((long)time - this.startDate.getTime() / 1000L));
         this.timeRuler.setProgress(this.timeOffset);
      }

      if (this.playBackByTime && this.recordData != null) {
         int i = 0;

         // Linear scan for the first record whose inclusive start-to-end span holds the play time;
         // the method returns on a match or when the list runs out.
         while(true) {
            while(true) {
               if (i >= this.recordData.size()) {
                  return;
               }

               VideoRecordBean video = this.recordData.get(i);
               int startTime = (int)(video.getStartTime().getTime() / 1000L);
               int endTime = (int)(video.getEndTime().getTime() / 1000L);
               String recordId = video.getRecordId();
               // A play time of 0, or a record with -1 as its start or end, never matches. A time
               // on a shared boundary goes to the record earlier in the list.
               if (this.currentPlayTime != 0 && startTime != -1 && endTime != -1 && this.currentPlayTime >= startTime && this.currentPlayTime <= endTime) {
                  if (!recordId.equals(this.curRecordId)) {
                     this.curRecordId = recordId;
                     this.timeRuler.setCurRecordId(recordId);
                  }
                  return;
               }

               ++i;
            }
         }
      }

   }

   public void setDateTextColor(@ColorInt int color) {
      this.timeRuler.setDateTextColor(color);
   }

   public void setScaleTextColor(@ColorInt int color) {
      this.timeRuler.setScaleTextColrt(color);
   }

   public void setTimeTextColor(@ColorInt int color) {
      // The color goes to both the label and the ruler's date text, so it overrides
      // setDateTextColor.
      this.timeText.setTextColor(color);
      this.timeRuler.setDateTextColor(color);
   }

   public void setBackGroundColor(@ColorInt int color) {
      this.timeRuler.setBackGroundColor(color);
   }

   public void setFillGroundMarginColor(@ColorInt int color) {
      this.timeRuler.setFillGroundMarginColor(color);
   }

   public void setBackGroundMarginColor(@ColorInt int color) {
      this.timeRuler.setBackGroundMarginColor(color);
   }

   public void setFillColor(@ColorInt int color) {
      this.timeRuler.setFillColor(color);
   }

   public void setRange(boolean range) {
      this.rangeMode = range;
   }

   public void setIsShowNavBar(boolean isShowNavBar) {
      this.timeRuler.setIsShowNavBar(isShowNavBar);
   }

   public void setIsCloud(boolean isCloud) {
      this.timeRuler.setIsCloud(isCloud);
   }

   public void setIsPlayBackByTime(boolean isPlayBackByTime) {
      this.playBackByTime = isPlayBackByTime;
   }

   public void setCurRecordTime(int curRecordTime) {
      this.curRecordTime = curRecordTime;
      this.timeRuler.setCurRecordTime(curRecordTime);
   }

   public void setCurRecordId(String curRecordId) {
      this.curRecordId = curRecordId;
      this.timeRuler.setCurRecordId(curRecordId);
   }

   public void setScaleTextSize(float scaleTextSize) {
      // Sizes are truncated to int for the ruler, so 12.9 becomes 12.
      this.timeRuler.setScaleTextSize((int)scaleTextSize);
   }

   public void setScale(float scale) {
      this.timeRuler.setScale(scale);
   }

   public void setDateTextSize(float size) {
      this.timeRuler.setDateTextSize((int)(size));
   }

   public void setPlayStatus(int status) {
      this.timeRuler.setPlayStatus(status);
   }

   public void setFillBgColor(String fillBgColor) {
      this.timeRuler.setFillBgColor(fillBgColor);
   }

   public void setTimeTextSize(float size) {
      this.timeText.setTextSize(size);
      this.timeRuler.setDateTextSize((int)size);
   }

   public void setOrientation(final boolean isLandScape) {
   }

   public int getCurTime() {
      // Start seconds plus the offset clamped at zero. An offset of -30 returns the start itself,
      // and an offset of 90 returns start+90.
      return (int)(this.startDate.getTime() / 1000L) + Math.max((int)this.timeOffset, 0);
   }

   public int getCurrentDay() {
      return this.currentDay;
   }

   public int getCurrentPlayTime() {
      return this.currentPlayTime;
   }

   /**
    * getCurrentPlayTime returns the last value passed to setProgress; this one asks the ruler for
    * its own time.
    */
   public int getRealCurrentPlayTime() {
      return this.timeRuler.getTime();
   }

   public List<VideoRecordBean> getRecordData() {
      return this.recordData;
   }

   public void setBitmapProducer(final BitmapProducer bitmapProducer) {
      this.timeRuler.setBitmapProducer(bitmapProducer);
   }

   public void setShowLive(boolean isShowLive) {
      this.timeRuler.setShowLive(isShowLive);
   }

   public void setOnPlaybackDateChangeListener(listener.OnPlaybackDateChangeListener onPlaybackDateChangeListener) {
   }

   protected RCTVideoPlayBackSeekBar() {
      super(null);
   }

}
