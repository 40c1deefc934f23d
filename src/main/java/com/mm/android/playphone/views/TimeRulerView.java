/*
 * Draws a vertical day timeline. Its top edge is the end of the selected span and its bottom edge
 * is the start, with recorded segments as a right-hand bar, time labels and ticks on the left, and
 * a fixed baseline where the selected time is read. Drags, flings, pinches and taps move the
 * content under that baseline. A release or tap becomes a seek that resolveSeekTime snaps into the
 * recorded ranges, and a TimeRulerCallback hears about it after a delay. Position is held as pixel
 * offsets plus mSeekTime, and each change ends in clampTimeRulerOffsets. Selecting a date
 * recomputes the span length on daylight-saving transition days.
 */
package com.mm.android.playphone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.RequiresApi;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.care.common.entity.UniAlarmMessageInfo;
import com.mm.android.care.common.entity.cloud.TimezoneInfoEntity;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.TimezoneDbManager;
import com.galtedex.core.ui.timebar.DateSeekBar;
import com.mm.android.playphone.bean.GroupAlarmMessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import resources5.BasePlaybackPresenter;

/**
 * Maps a moment s seconds after mStartDate to y = topOffset + (mMaxSeconds - s) * perSecondHeight,
 * so later times sit higher and the span's end is at topOffset. For example, take mMaxSeconds
 * 86400, a content height of 8640 px (0.1 px per second) and topOffset -4290. The moment 43200 s
 * after the start then lands at y = -4290 + 43200 * 0.1 = 30. That is where the baseline sits
 * after first layout on a 375 px wide view.
 */
public class TimeRulerView extends View {

    /**
     * Gesture state. It is set on a down event, switched to pinch when a second pointer shows up
     * during a move, and reset to TOUCHMODE_NULL on every up or cancel.
     */
    private static final int TOUCHMODE_NULL = 0;
    private static final int TOUCHMODE_DRAG = 1;
    private static final int TOUCHMODE_PINCH = 2;
    // 时间轴滑动模式
    private static final int STEP_MODE = 1;
    /**
     * Values written to seekMode before onSeekComplete. SLOW is used by seekToWallTime. AUTO is
     * used after a drag release, at the end of a fling, or when a touch interrupts a fling.
     */
    private static final int SEEK_MODE_SLOW = 0;
    private static final int SEEK_MODE_AUTO = 1;

    // 当前时间轴最大刻度值
    private static int maxHour = 24;

    // base scale
    private static float mfBaseUnit;
    private static float mCircleRadius;
    private static float mCircleHeight;

    /**
     * Hex colors for the record track, the record segments, the tick marks, the label text, the
     * bubble text, and the bubble fill and baseline. Each one is parsed again with
     * Color.parseColor on every draw.
     */
    private static String mRecordColorMarker = "#e5e6eb";
    private static String mRecordColor = "#295bff";
    private static String mColorMarker = "#4e5969";
    private static String mColorText = "#4e5969";
    private static String mRectColorText = "#ffffff";
    private static String mCircleColorText = "#295bff";

    /**
     * Span length in seconds. It is static, so all instances share it. It starts as end minus
     * start date, and updateTimeMode later sets it to maxHour * 3600: for example 82800 in summer
     * mode with a one-hour offset, and 90000 in winter mode with a breakpoint other than 0.
     */
    public static int mMaxSeconds = 24 * 3600;

    /**
     * Obtained lazily on the first touch and cleared on each down event. At a drag release it
     * gives the fling speed.
     */
    VelocityTracker velocityTracker;
    private String beginWeekSunTime;
    private String endWeekSunTime;
    private String beginSunTime;
    private String endSunTime;
    /**
     * getDSTSavings converted to seconds on a transition day or its eve, and 0 otherwise.
     * dstOffset holds the same value in whole hours.
     */
    private int dstOffsetSecond;
    private TimeRulerCallback timeRulerCallback;
    private Resources resources;
    /**
     * Window index. It is the key into timeMap and is passed back in every callback. setLiveTime,
     * setRecordFiles and setWinIndex overwrite it.
     */
    private int index;
    /**
     * Line the content must always cover: bottomOffset stays at or below it, and topOffset stays
     * at least one second's height above it. On first layout it equals touchAnchorY, so the
     * baseline cannot run past either end of the span.
     */
    private float contentBottom;
    private int mTitleTextColor;
    /**
     * Signed release velocity in px/s, capped at 1500 by computeCurrentVelocity. Its sign follows
     * the drag direction. animateFling uses it as the total fling displacement in pixels.
     */
    float mFlingSpeed;
    private int mSubTitleTextColor;
    private int viewBackColor;
    private int touchMode = TOUCHMODE_NULL;
    private int mPreviewMode = STEP_MODE;
    /**
     * These start as today's bounds. setSelectDate and setSelectDateNotRefreshData replace both
     * with bounds converted to the device time zone.
     */
    private Date mStartDate = TimeUtils.getBeginDate(new Date());
    private Date mEndDate = TimeUtils.getEndDate(new Date());
    // 屏幕宽度
    private float mMeasuredWidth = 0;
    /**
     * Content height committed at the last gesture start or end. It is the divisor when offsets
     * are turned back into seconds, so it must be resynced with mScrollHeight after every height
     * change.
     */
    private float mScaledHeight = 0;
    /**
     * Full view height. drawTicks divides mScrollHeight by it to get the zoom that picks the tick
     * density.
     */
    private float mScrollViewHeight = 0;
    /**
     * Drawable height: the view height minus the navigation bar, or minus 10 units. It is the
     * smallest allowed content height, and labels outside 0..this are skipped.
     */
    private float mSourceHeight = 0;
    /**
     * Current content height in pixels. It changes live during a pinch and is scaled with the view
     * in onSizeChanged.
     */
    private float mScrollHeight = 0;
    /**
     * y of the content's top edge, which is the end of the span. It is usually negative once
     * zoomed in. bottomOffset should equal topOffset + mScrollHeight, and clampTimeRulerOffsets
     * restores that relation.
     */
    private float topOffset = 0;
    private float bottomOffset = 0;
    /**
     * y of the baseline and the time bubble, and the point the content is positioned against. It
     * is 30 units on first layout.
     */
    private float touchAnchorY = 0;
    private float pinchCenterX = 0;
    /**
     * touchAnchorY captured at pinch start. The pinch scales around this y, so the time under the
     * baseline stays put while zooming.
     */
    private float lastAnchorY = 0;
    /**
     * Down-point coordinates. During a drag every move is measured from here, not from the
     * previous move.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    private float mTitleTextSize = spToPx(16.0F);
    private float topPadding = dpToPx(0.0F);
    private float mCircleSubhead = spToPx(14.0F);
    private boolean isHideTime = false;
    /**
     * Zoom bounds for mCurrentScale. Content height starts equal to the view height at scale 1,
     * and setScale multiplies it by the ratio of new to current scale. So scale 3 lands in the
     * zoom 1..4 tick tier (labels every two hours), and scale 42 in the finest tier (a tick per
     * minute).
     */
    private int mMaxScale = 42;
    private int mMinScale = 3;
    /**
     * Seconds from the end of the span down to the baseline. The selected moment is mMaxSeconds -
     * mSeekTime seconds after mStartDate: with a span of 86400, an mSeekTime of 7200 means 79200 s
     * after the start.
     */
    private float mSeekTime = 1;
    /**
     * Committed zoom level. It is clamped to mMinScale..mMaxScale after each pinch, setScale or
     * applyScaleFactor.
     */
    private float mCurrentScale = 1;
    // 滑动开始时顶部偏移
    private float startOffset = 0;
    // 滑动开始时底部偏移
    private float endOffset = 0;
    private float pinchStartDist = 0;
    private float pinchEndDist = 0;
    /**
     * Distance ratio of the last accepted pinch move. At release it multiplies mCurrentScale, so
     * moves rejected at the scale limits do not count.
     */
    private float pinchFactor = 6;
    /**
     * When false, onTouchEvent consumes every event without acting on it.
     */
    private boolean isCanTouch = true;
    /**
     * Created on demand. timer runs SeekCallbackTask and liveTimer runs ResetDragTask, and both
     * are cancelled in onDetachedFromWindow. TimerTask bodies run on the timer thread, not the UI
     * thread.
     */
    private Timer timer = null;
    private Timer liveTimer = null;
    private TimerTask seekTask = null;
    private TimerTask liveTimerTask = null;
    /**
     * Recorded segments. resolveSeekTime and rebuildAlarmsInRange scan them in order and read the
     * first and last entries as the overall bounds, so they are expected sorted by start time.
     */
    private List<NET_RECORDFILE_INFO> recordFilesList = new ArrayList<>();
    List<UniAlarmMessageInfo> messageInfoList = new ArrayList<>();
    /**
     * Alarms from messageInfoList that fall inside a recorded segment, newest first.
     */
    List<UniAlarmMessageInfo> messageInfos = new ArrayList<>();
    /**
     * Alarm groups with their on-screen rectangles, which groupTouched tests for hits.
     */
    private List<GroupAlarmMessageInfo> listGroup = new ArrayList<>();
    //每分钟的距离
    private float perMinuteHeight = 0;
    //每秒的距离
    private float perSecondHeight = 0;
    private boolean isRecordFirstLoad = false;
    private boolean isAlarmFirstLoad = false;
    private boolean isShowLive = false;
    private boolean isCloud = false;
    /**
     * Set on every down event. ResetDragTask clears it five seconds after the last down unless a
     * pinch is in progress.
     */
    private boolean touchPressed = false;
    /**
     * True from the first drag move past the 20 px slop until the finger lifts. While true,
     * setLiveTime and setProgressFromPlayback ignore updates.
     */
    private boolean isDragging = false;
    private String curRecordId = "";
    private int hitGroupIndex = 0;
    private boolean isHasAlarm = false;
    /**
     * Set by setPlayStatus. While it is 1, setProgress leaves the ruler where it is.
     */
    private int streamType = -1;
    /**
     * Chooses how onSizeChanged derives mSourceHeight, so it must be set before the size change it
     * should affect.
     */
    private boolean isShowNavBar = false;
    private int seekMode = -1;
    private float zoomCenter = 0;
    private String deviceId = "";
    /**
     * True while the ruler follows live. formatTime then shows "LIVE" on the current day.
     * resumeLive, setLiveTime and setTop set it; dragging, seeking into a record and playback
     * progress clear it.
     */
    boolean isDragTop = true;
    /**
     * True while a fling animation runs (setIsScroll can also set it). While true, live and
     * playback updates are ignored and a down event stops the fling.
     */
    boolean isScrolling = false;
    // 按下时打断了惯性滚动
    private boolean flingInterrupted = false;
    /**
     * Set when a seek snaps into a record. It blocks setLiveTime and setProgressFromPlayback until
     * setIsScroll runs or a touch interrupts a fling.
     */
    boolean isSetProgress = false;
    /**
     * Set once a drag passes the 20 px slop. At release it decides between fling, seek and
     * onDragEnd, and whether an interrupted fling still seeks.
     */
    private boolean hasDraggingStarted = false;
    ValueAnimator flingAnim = new ValueAnimator();
    /**
     * True when the selected span starts within one second of today's start in the device zone. It
     * enables the live-time clamp and the "LIVE" label.
     */
    boolean isToday = true;
    boolean isFling = false;
    /**
     * Hour index from which applyDstHour shifts the labels by dstOffset. It is 24 on a winter eve,
     * so only the extra hour is shifted.
     */
    private int breakPoint = 0;
    private int dstOffset = 0;
    /**
     * Day type, reported through onTimeModeChanged. Together with isWinterEve it decides how hour
     * labels are shifted.
     */
    private DateSeekBar.TimeMode isSummer = DateSeekBar.TimeMode.Normal;
    /**
     * Zone used for alarm device times, label formatting and the span boundaries. setTimezone may
     * swap it for a zone looked up from the database.
     */
    private TimeZone timeZone = TimeZone.getDefault();
    private int timeZoneNum = -1;
    /**
     * True on the day before an end transition whose hour is 0. That day gets the extra hour.
     */
    private boolean isWinterEve = false;
    /**
     * Latest live time, in epoch seconds, per window index, filled by setLiveTime. On the current
     * day it caps drags, seeks and labels.
     */
    private Map<Integer, Long> timeMap = new HashMap<>();
    private Set<String> messageIds = new HashSet<>();
    /**
     * Uptimes of the last two short taps, used for double-tap detection.
     */
    long[] hits = new long[2];

    /**
     * Callbacks run on the UI thread, either inside touch handling or posted by SeekCallbackTask.
     * onTimeChanged and onDragging fire during a drag, onDragStart once per drag after the slop,
     * and onSeekComplete 500 ms after a seek snaps into a record. onReachedLatest fires when a
     * seek lands at or past the live time.
     */
    public interface TimeRulerCallback {
        void onTimeChanged(TimeRulerView view, String label, float offset, int winIndex);

        void onDragging(TimeRulerView view, float startX, float startY, int winIndex);

        void onDragStart(TimeRulerView view, float startX, float startY, int winIndex);

        void onSeekComplete(TimeRulerView view, long offset, int winIndex);

        void onDragEnd();

        void onTapStart();

        void onScaleEnd(TimeRulerView view, float scale, int winIndex);

        void onTimeModeChanged(DateSeekBar.TimeMode timeMode);

        void onReachedLatest();
    }

    /**
     * Uses the platform seekBarStyle attribute as the default style.
     */
    public TimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context, attrs);
    }

    private void updateSpanSeconds() {
        // Whole seconds between the span bounds. updateTimeMode overwrites it as soon as a date is
        // selected.
        mMaxSeconds = (int) ((mEndDate.getTime() - mStartDate.getTime()) / 1000);
    }

    /**
     * Keeps only the alarms whose device-local time lies inside a recorded segment. It walks both
     * lists with a shared cursor k, so it relies on both being in ascending time order. Alarms in
     * gaps between segments, or outside the first-start to last-end range, are dropped.
     */
    private void rebuildAlarmsInRange() {
        messageInfos.clear();
        // k remembers the last segment reached, so later alarms resume the scan there instead of
        // at the first segment.
        int k = 0;
        long a = 0;

        for (int i = 0; i < messageInfoList.size(); i++) {
            UniAlarmMessageInfo messageInfo = messageInfoList.get(i);
            a = (messageInfo.getDeviceLocalTime(timeZone)) / 1000;
            //filter time out alarm message,不在当前时间轴内的去掉不显示
            List<NET_RECORDFILE_INFO> listRecords = recordFilesList;
            // With no segments, or with the alarm before the first start or after the last end,
            // the alarm is skipped without moving the cursor.
            if (listRecords == null
                    || listRecords.size() == 0
                    || a < TimeUtils.NetTimeToSecode(listRecords.get(0).starttime)
                    || a > TimeUtils.NetTimeToSecode(listRecords.get(listRecords.size() - 1).endtime)) {
                continue;
            }
            for (int j = k; j < listRecords.size(); j++) {
                NET_RECORDFILE_INFO recordInfo = listRecords.get(j);
                if (a >= TimeUtils.NetTimeToSecode(recordInfo.starttime) && a <= TimeUtils.NetTimeToSecode(recordInfo.endtime)) {
                    messageInfos.add(messageInfo);
                    k = j;
                    break;
                } else {
                    // The alarm lies in the gap after segment j, so it is dropped, and the cursor
                    // moves to j because the next alarm cannot be in an earlier segment.
                    if (j < listRecords.size() - 1) {
                        NET_RECORDFILE_INFO recordInfoFollowing = listRecords.get(j + 1);
                        if (a > TimeUtils.NetTimeToSecode(recordInfo.endtime)
                                && a < TimeUtils.NetTimeToSecode(recordInfoFollowing.starttime)) {
                            k = j;
                            break;
                        }
                    }
                }
            }
        }
        // Ascending input becomes newest-first.
        Collections.reverse(messageInfos);
    }

    /**
     * Every offset and scale method returns early unless this holds, so nothing divides by a zero
     * height or span, and NaN or infinite values do not spread through the offsets before
     * onSizeChanged has run.
     */
    private boolean isLayoutReady() {
        return mMaxSeconds > 0 && mScrollViewHeight > 0 && mSourceHeight > 0 && mScaledHeight > 0
                && mScrollHeight > 0 && Float.isFinite(topOffset) && Float.isFinite(bottomOffset)
                && Float.isFinite(mScrollHeight) && Float.isFinite(mScaledHeight)
                && Float.isFinite(touchAnchorY) && Float.isFinite(mSeekTime)
                && mCurrentScale > 0;
    }

    /**
     * Takes offset as a new mSeekTime (seconds from the span end) and places the content so that
     * moment sits under the baseline. setScale uses it to restore the time after zooming.
     */
    private void applyOffset(float offset) {
        mSeekTime = offset;
        float addHeight = mSeekTime / mMaxSeconds * mScaledHeight;
        topOffset = touchAnchorY - addHeight;
        bottomOffset = topOffset + mScrollHeight;
        startOffset = topOffset;
        endOffset = bottomOffset;
        clampTimeRulerOffsets();
    }

    /**
     * Joins touching or overlapping segments so each run is drawn as one rectangle. Lists of size
     * 0 or 1 come back unchanged. For example, 100–200, 200–300 and 400–500 become 100–300 and
     * 400–500.
     */
    private List<NET_RECORDFILE_INFO> mergeRecords(final List<NET_RECORDFILE_INFO> inputList) {

        if (inputList == null || inputList.size() <= 1) {
            return inputList;
        }
        final List<NET_RECORDFILE_INFO> resultList = new ArrayList<>();
        NET_RECORDFILE_INFO currNode = inputList.get(0);
        for (int i = 1; i < inputList.size(); i++) {
            NET_RECORDFILE_INFO nextNode = inputList.get(i);
            long tmpDate = TimeUtils.NetTimeToSecode(currNode.endtime);
            long nextTmpDate = TimeUtils.NetTimeToSecode(nextNode.starttime);
            // Both values are whole seconds, so the 0.5 limit means a gap of zero or less merges
            // and a one-second gap does not.
            if (nextTmpDate - tmpDate <= 1f / 2) {
                // This writes the later endtime into the first element of the run itself. Because
                // setRecordFiles keeps the caller's list, those shared objects change too.
                currNode.endtime = nextNode.endtime;
            } else {
                resultList.add(currNode);
                currNode = nextNode;
            }
        }
        resultList.add(currNode);
        return resultList;
    }

    /**
     * Stores the finger midpoint and freezes the current baseline y as the pinch pivot.
     */
    private void recordPinchCenter(MotionEvent event) {
        pinchCenterX = (event.getX(0) + event.getX(1)) / 2;
        lastAnchorY = touchAnchorY;
    }

    /**
     * Returns the hour from a "date time" string whose second space-separated part starts with
     * "HH:". For example, a second part of "02:00:00" gives 2. An empty string, a missing time
     * part or a non-numeric hour gives -1.
     */
    private static int getHour(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return -1;
        }
        String[] dateTimes = startTime.split(" ");
        if (dateTimes.length < 2) {
            return -1;
        }
        String[] times = dateTimes[1].split(":");
        if (times.length < 1) {
            return -1;
        }
        try {
            int hour = Integer.parseInt(times[0]);
            return hour;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Commits the current content height and offsets, clamps them, reads back the time under the
     * baseline and starts an AUTO seek. It runs at the end of a fling and when a down event
     * interrupts one.
     */
    private void finishPinchZoom() {
        mScaledHeight = mScrollHeight;
        startOffset = topOffset;
        endOffset = bottomOffset;
        clampTimeRulerOffsets();
        mSeekTime = (touchAnchorY - topOffset) / mScaledHeight * mMaxSeconds;
        invalidate();
        seekMode = SEEK_MODE_AUTO;
        onSeekComplete(mSeekTime, SEEK_MODE_AUTO);
    }

    /**
     * Converts epoch milliseconds into seconds after mStartDate. For example, 5400000 ms past the
     * start gives 5400, which setProgress places under the baseline.
     */
    private void syncToTime(long ms) {
        LogUtil.d("setSelectDateNotRefreshData  scrollToTime:" + ms);

        float offset = ms / 1000 - mStartDate.getTime() / 1000;
        setProgress(offset);
    }

    /**
     * seconds is measured from the span end, as mSeekTime is. The selected moment is compared with
     * the live time first. After that it is snapped into a record, placed under the baseline, and
     * reported after a delay.
     */
    private void onSeekComplete(float seconds, int mode) {
        if (timeRulerCallback != null) {
            // Epoch seconds of the selected moment. With mMaxSeconds 86400 and seconds 82800, it
            // is 3600 s after mStartDate.
            long selectTime = (long) (mMaxSeconds - seconds) + mStartDate.getTime() / 1000;
            long oneDayLongTime = selectTime * 1000;
            // Live time for this window in milliseconds, or the current clock when no live time
            // has been reported yet.
            long searchTime = timeMap.containsKey(index)
                    ? timeMap.get(index) * 1000
                    : new Date().getTime();
            // 如果是直播，那么跳到直播界面
            if (oneDayLongTime >= searchTime) {
                resumeLive();
                isScrolling = false;
                timeRulerCallback.onReachedLatest();
                return;
            }

            // Snapped target. It is the same second when inside a record, the next record's start
            // when in a gap or before the first record, and -1 when after the last record or with
            // no records.
            long searchRecordTime = resolveSeekTime(selectTime, false);
            if (searchRecordTime == -1) {
                // No record to land on. The current day returns to live, and other days just move
                // the ruler to the chosen moment without notifying the callback.
                if (isToday) {
                    resumeLive();
                } else {
                    float offset = selectTime - mStartDate.getTime() / 1000;
                    setProgress(offset);
                }
                isScrolling = false;
                return;
            }

            // Holds back live and playback position updates so they cannot pull the ruler away
            // before the listener acts on this seek.
            isSetProgress = true;
            isDragTop = false;
            float offset = searchRecordTime - mStartDate.getTime() / 1000;
            setProgress(offset);
            // Only the latest seek is reported. A seek made within 500 ms of another replaces it.
            if (seekTask != null) {
                seekTask.cancel();
                seekTask = null;
            }
            seekTask = new SeekCallbackTask(timeRulerCallback, this, searchRecordTime, index);
            if (timer == null) {
                timer = new Timer();
            }
            // The report arrives 500 ms later, through SeekCallbackTask, which posts it to the UI
            // thread.
            timer.schedule(seekTask, 500);
        }
    }

    /**
     * Moves the content by distanceY from the offsets captured at gesture start. It keeps the top
     * at least one second's height above contentBottom and the bottom at or below it, so the
     * baseline stays inside the span. distanceX does not affect the result.
     */
    private void constrainOffsets(float distanceX, float distanceY) {
        float newBottomOffset = endOffset + distanceY;
        float edge = contentBottom;
        // Past the top limit, the move is shortened so the top lands exactly on the limit. Past
        // the bottom limit (the else branch), the move is shortened so the bottom lands on
        // contentBottom.
        if (startOffset + distanceY > edge - perSecondHeight) {
            topOffset = edge - perSecondHeight;
            distanceY = topOffset - startOffset;
        } else if (newBottomOffset < edge) {
            bottomOffset = edge;
            distanceY = bottomOffset - endOffset;
        }
        topOffset = startOffset + distanceY;
        bottomOffset = endOffset + distanceY;

        clampTimeRulerOffsets();

        invalidate();
    }

    /**
     * distanceX is the zoom factor. Scales the gesture-start offsets around anchorY: with
     * startOffset -100, endOffset 900, anchorY 30 and factor 2, top becomes 30 - 130 * 2 = -230
     * and bottom 30 + 870 * 2 = 1770, giving 2000 px of content.
     */
    private void applyPinchZoom(float distanceX, float distanceY, float anchorY) {
        float myScale = distanceX;
        // The content never gets shorter than the drawable height. The factor is lowered so the
        // new height equals mSourceHeight exactly.
        if (mScaledHeight * distanceX < mSourceHeight) {
            myScale = mSourceHeight / mScaledHeight;
            mScrollHeight = mSourceHeight;
        } else {
            mScrollHeight = mScaledHeight * distanceX;
        }
        topOffset = anchorY - (anchorY - startOffset) * myScale;
        bottomOffset = anchorY + (endOffset - anchorY) * myScale;
        clampTimeRulerOffsets();
        invalidate();
    }

    /**
     * Straight-line distance between the first two pointers. The caller must only use it with at
     * least two pointers down.
     */
    private float pinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Converts a ruler hour index into a displayed hour. With summer mode, breakPoint 2 and
     * dstOffset 1, index 2 shows as 3, so a 23-hour day ends at 23. In winter mode, indices from
     * the breakpoint on show one hour lower, so one hour appears twice.
     */
    private int applyDstHour(int hour) {
        if (isSummer == DateSeekBar.TimeMode.Summer) {
            if (hour >= breakPoint) {
                hour = hour + dstOffset;
            }
        } else if (isSummer == DateSeekBar.TimeMode.Winter || isWinterEve) {
            if (hour >= breakPoint) {
                hour = hour - dstOffset;
            }
        }
        return hour;
    }

    /**
     * Platform dimension for the navigation bar, or 0 when the resource is missing.
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId);
        return 0;
    }

    /**
     * Calendar arithmetic in the default zone, so the result stays on the same wall-clock time
     * across month ends.
     */
    private static Date addDays(Date date, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, amount);
        return c.getTime();
    }

    /**
     * Decides whether the date is the start-transition day, the end-transition day, or the eve of
     * an end transition at hour 0. It then sets the hour shift, the breakpoint and maxHour (static
     * and shared by all instances), reports the mode, resets mSeekTime, and derives mMaxSeconds
     * from maxHour.
     */
    private void updateTimeMode(Date date) {
        // The per-day transition strings win over the per-week ones. An empty result matches no
        // day.
        String beginSunTimeTmp = TextUtils.isEmpty(beginSunTime) ? (TextUtils.isEmpty(beginWeekSunTime) ? "" : beginWeekSunTime) : beginSunTime;
        String endSunTimeTmp = TextUtils.isEmpty(endSunTime) ? (TextUtils.isEmpty(endWeekSunTime) ? "" : endWeekSunTime) : endSunTime;
        boolean isSummer = TimeUtils.isSameDay2(date, beginSunTimeTmp);
        boolean isWinter = TimeUtils.isSameDay2(date, endSunTimeTmp);
        int hour = getHour(endSunTimeTmp);
        boolean isWinterEveNext = false;
        // An end transition at hour 0 belongs to the previous day's last hour, so the day before
        // it is treated as the long day.
        if (!isWinter && hour == 0 && !TextUtils.isEmpty(endSunTimeTmp)) {
            Date theNextDay = addDays(date, 1);
            if (TimeUtils.isSameDay2(theNextDay, endSunTimeTmp)) {
                isWinterEveNext = true;
            }
        }
        // The savings amount is applied only on one of the three special days. On all other days
        // dstOffset is 0 and labels are unshifted.
        int dstMillis = isSummer || isWinter || isWinterEveNext ? timeZone.getDSTSavings() : 0;
        this.dstOffsetSecond = dstMillis / 1000;
        this.dstOffset = dstOffsetSecond / 3600;
        this.isWinterEve = false;
        this.breakPoint = 0;
        if (isSummer) {
            LogHelper.d("34944", "current time mode:::isSummer", null);
            this.isSummer = DateSeekBar.TimeMode.Summer;
            this.breakPoint = getHour(beginSunTimeTmp);
            // The start-transition day loses the shifted hours: for example, one hour of savings
            // leaves 23 hour rows, with labels shifted from the transition hour on.
            maxHour = 24 - this.dstOffset;
        } else if (isWinter) {
            LogHelper.d("34944", "current time mode:::isWinter", null);
            this.isSummer = DateSeekBar.TimeMode.Winter;
            this.breakPoint = hour;
            // If the end transition is at hour 0, this day keeps 24 rows because the eve already
            // carried the extra hour. Otherwise it gets 24 + dstOffset rows.
            maxHour = hour == 0 ? 24 : 24 + this.dstOffset;
        } else if (isWinterEveNext) {
            LogHelper.d("34944", "current time mode:::isWinterEve", null);
            this.isSummer = DateSeekBar.TimeMode.Normal;
            this.isWinterEve = true;
            // A breakpoint of 24 means only the extra 25th row is relabelled.
            this.breakPoint = 24;
            maxHour = 24 + this.dstOffset;
        } else {
            LogHelper.d("34944", "current time mode:::NORMAL", null);
            maxHour = 24;
            this.isSummer = DateSeekBar.TimeMode.Normal;
        }
        if (timeRulerCallback != null) {
            timeRulerCallback.onTimeModeChanged(this.isSummer);
        }
        LogHelper.d("34944", "dstOffset:::" + this.dstOffset + "    breakpoint:" + this.breakPoint, null);
        // Changing the span here without moving the offsets leaves the ruler at mSeekTime 0 until
        // the next setProgress.
        mMaxSeconds = maxHour * 3600;
        mSeekTime = 0;
    }

    /**
     * Restarts the five-second countdown after which ResetDragTask clears touchPressed. Each down
     * event replaces the pending task.
     */
    private void restartLiveTimer() {

        if (liveTimerTask != null) {
            liveTimerTask.cancel();
            liveTimerTask = null;
        }
        liveTimerTask = new ResetDragTask();

        if (liveTimer == null) {
            liveTimer = new Timer();
        }

        liveTimer.schedule(liveTimerTask, 5 * 1000);
    }

    /**
     * Final guard after every offset change. It fits the content to at least the drawable height,
     * keeps the baseline inside the span, keeps it no later than the window's live time on the
     * current day, and re-derives bottomOffset from topOffset when they drift more than half a
     * pixel.
     */
    private void clampTimeRulerOffsets() {
        if (!isLayoutReady()) {
            return;
        }
        // Content shorter than the drawable area is reset to fill it from the top.
        if (mScrollHeight < mSourceHeight) {
            mScrollHeight = mSourceHeight;
            topOffset = 0;
            bottomOffset = mSourceHeight - topOffset;
        }

        float topMax = contentBottom - perSecondHeight;
        Long liveMax = timeMap.get(index);
        // 今天不允许滑过直播时间
        if (null != liveMax && isToday) {
            // beyond is how many seconds the live time lies before the span end. For example, a
            // 86400 s span, live at 36000 s after the start, a height of 8640 and the baseline at
            // 30 give beyond = 50400 and a cap of 30 - 5040 = -5010. The top cannot move lower
            // than that, so the baseline never shows a time past live.
            long beyond = mMaxSeconds - (liveMax - mStartDate.getTime() / 1000);
            float liveTopOffset = touchAnchorY - (float) beyond / mMaxSeconds * mScaledHeight;
            if (liveTopOffset < topMax) {
                topMax = liveTopOffset;
            }
        }

        if (topOffset > topMax) {
            topOffset = topMax;
            bottomOffset = mScrollHeight + topOffset;
        }
        // Applied after the top cap, so when both limits conflict the bottom edge wins.
        if (bottomOffset < contentBottom) {
            bottomOffset = contentBottom;
            topOffset = contentBottom - mScrollHeight;
        }
        if (Math.abs(topOffset + mScrollHeight - bottomOffset) > 0.5f) {
            bottomOffset = topOffset + mScrollHeight;
        }
    }

    /**
     * 处理点击事件，涉及到点击时定位
     *
     * @param event
     */
    private void handleTapOnAlarm(MotionEvent event) {
        // Runs for each short single tap, so timeRulerCallback must be set before taps arrive.
        timeRulerCallback.onTapStart();

        // The index of the first alarm group whose rectangle contains the tap, or -1. It is kept
        // in hitGroupIndex.
        int touched = groupTouched(event.getX(), event.getY());
        hitGroupIndex = touched;

        // 判断是否有报警类型在对应的时间周围
        if (touched > -1) {
            // Zooming to the maximum scale first means the seek below positions the ruler at the
            // finest tick density.
            if (mCurrentScale != mMaxScale) {
                setScale(mMaxScale);
            }
            // onTouchEvent resets touchMode to TOUCHMODE_NULL before calling here, so from that
            // path the seek always runs.
            if (touchMode != TOUCHMODE_PINCH) {
                UniAlarmMessageInfo messageInfoNew = listGroup.get(touched).getGroup().get(0);
                long aTime = messageInfoNew.getDeviceLocalTime(timeZone);

                // Seeks to the first alarm of the group, using its device-local time in
                // milliseconds.
                seekToWallTime(aTime);
            }
        }
    }

    /**
     * 坐标转换
     *
     * @param px dp参数
     * @return int
     */
    private int dpToPx(float px) {
        // Rounds to the nearest pixel: 2 dp at a density of 2.75 gives 2 * 2.75 + 0.5 = 6.0, which
        // becomes 6 px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (px * scale + 0.5f);
    }

    /**
     * Draws a major tick and an "HH:MM:00" label. Positions use mfBaseUnit, where one unit is
     * 1/375 of the view width.
     */
    private void drawTimeLabel(Canvas canvas, Paint paint, float y, Object... args) {
        // Rows above the view or below the drawable height are skipped, so only visible labels are
        // drawn.
        if (y >= 0 && y <= mSourceHeight) {
            // args must be two integers. For example, hour 13 and minute 30 give "13:30", and the
            // appended seconds make "13:30:00".
            String time = String.format(Locale.US, "%02d:%02d", args);

            time += ":00";

            paint.setTextSize(spToPx(12));
            paint.setColor(Color.parseColor(mColorText));
            canvas.drawText(time, mfBaseUnit * 46, 13 + y, paint);
            paint.setColor(Color.parseColor(mColorMarker));
            paint.setStrokeWidth(dpToPx(2));
            canvas.drawLine(mfBaseUnit * 16, y, mfBaseUnit * 26, y, paint);
        }
    }

    /**
     * Draws the rounded bubble centred on the baseline and the selected time inside it. Nothing is
     * drawn while isHideTime is true.
     */
    private void drawSelectionBubble(Canvas canvas) {

        if (isHideTime) {
            return;
        }
        // 设置画笔的锯齿效果
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 设置画笔的样式为FILL：填充
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(spToPx(12));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float rHeight = (float) Math.ceil(fm.descent - fm.ascent);
        // 设置画笔颜色
        paint.setColor(Color.parseColor(mCircleColorText));

        // 设置个新的长方形
        RectF oval = new RectF(37 * mfBaseUnit, touchAnchorY - 12 * mfBaseUnit, 100 * mfBaseUnit,
                touchAnchorY + 12 * mfBaseUnit);
        // 第二个参数是x半径，第三个参数是y半径
        canvas.drawRoundRect(oval, 4 * mfBaseUnit, 4 * mfBaseUnit, paint);

        paint.setColor(Color.parseColor(mRectColorText));
        // formatTime takes seconds after the start, so the distance from the span end stored in
        // mSeekTime is converted first. It may return "LIVE" instead of a time.
        String dateTimeNow = formatTime(mMaxSeconds - mSeekTime);
        float xPos = (oval.left + oval.right) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(dateTimeNow, xPos, touchAnchorY + 4 * mfBaseUnit, paint);
    }

    // 绘制记录信息
    private void drawRecords(Canvas canvas) {
        // Nothing can be placed before a span length and content height exist.
        if (mMaxSeconds <= 0 || mScrollHeight <= 0) {
            return;
        }
        Paint mPaint = new Paint();

        // 设置抗锯齿
        mPaint.setAntiAlias(true);
        // 设置画笔样式，FILL为填充
        mPaint.setStyle(Paint.Style.FILL);
        // Recomputed on every draw so it follows the latest pinch or size change.
        perSecondHeight = mScrollHeight / mMaxSeconds;
        mPaint.setColor(Color.parseColor(mRecordColorMarker));
        // The grey track covers the whole drawable height, even where no record exists.
        canvas.drawRect(mfBaseUnit * 144, 0, mfBaseUnit * 152, mSourceHeight, mPaint);

        if (recordFilesList.size() == 0) {
            return;
        }
        // Merging here means adjacent records draw as one block. It also changes the stored record
        // end times, as noted at mergeRecords.
        List<NET_RECORDFILE_INFO> tmpList = mergeRecords(recordFilesList);
        for (NET_RECORDFILE_INFO info : tmpList) {
            mPaint.setColor(Color.parseColor(mRecordColor));
            NET_TIME startTime = info.starttime;
            NET_TIME endTime = info.endtime;
            // The end time gives the upper edge. For example, with perSecondHeight 0.1, topOffset
            // -100 and a record from 3600 to 7200 s after the start in an 86400 s span, y1 = -100
            // + 79200 * 0.1 = 7820 and y2 = 8180.
            float y1 = topOffset
                    + (mMaxSeconds - (TimeUtils.NetTimeToSecode(endTime) - mStartDate.getTime() / 1000))
                    * perSecondHeight;
            float y2 = topOffset
                    + (mMaxSeconds - (TimeUtils.NetTimeToSecode(startTime) - mStartDate.getTime() / 1000))
                    * perSecondHeight;

            RectF oval = new RectF(mfBaseUnit * 144, y1, mfBaseUnit * 152, y2);// 设置个新的长方形
            canvas.drawRoundRect(oval, 0, 0, mPaint);
        }
    }

    // 绘制刻度尺，刻度密度随缩放比例变化
    private void drawTicks(Canvas canvas) {
        // Returns until the layout is ready. zoom is the content height over the view height, and
        // below 1 no tier matches, so no ticks are drawn.
        if (!isLayoutReady()) {
            return;
        }
        float zoom = mScrollHeight / mScrollViewHeight;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        perSecondHeight = mScrollHeight / mMaxSeconds;
        perMinuteHeight = perSecondHeight * 60;
        // The number of minute rows. For 24 hours this is 1440, so the loop runs from 1440 at
        // topOffset (labelled 24:00:00) down to 0 at the bottom.
        int lastHour = maxHour - 1;
        int totalMinutes;
        if (lastHour == 0) {
            totalMinutes = maxHour * 60 + 59;
        } else {
            totalMinutes = lastHour * 60 + 60;
        }
        // The row for minute m sits (totalMinutes - m) minutes below topOffset, so later minutes
        // are higher, matching drawRecords.
        for (int minute = totalMinutes; minute >= 0; minute--) {
            float y = perMinuteHeight * (totalMinutes - minute) + topOffset;
            int hour = minute / 60;
            // Hours are shifted on summer days, on winter days with a non-zero breakpoint, and
            // always on a winter eve.
            if (!isWinterEve) {
                if (isSummer == DateSeekBar.TimeMode.Winter && breakPoint != 0
                        || isSummer == DateSeekBar.TimeMode.Summer) {
                    hour = applyDstHour(hour);
                }
            } else {
                hour = applyDstHour(hour);
            }
            // Tiers by zoom: below 4, labels every 2 h and ticks every 10 min; below 8, 1 h and 5
            // min; below 22, 30 min and 3 min; below 30, 20 min and 2 min; from 30 on, 10 min and
            // every minute.
            if (zoom >= 1.0F && zoom < 4.0F) {
                if (minute % 120 == 0) {
                    drawTimeLabel(canvas, paint, y, hour, 0);
                }
                if (minute % 10 == 0) {
                    drawMinorTick(canvas, paint, y);
                }
            }
            if (zoom >= 4.0F && zoom < 8.0F) {
                if (minute % 60 == 0) {
                    drawTimeLabel(canvas, paint, y, hour, 0);
                }
                if (minute % 5 == 0) {
                    drawMinorTick(canvas, paint, y);
                }
            }
            if (zoom >= 8.0F && zoom < 22.0F) {
                if (minute % 30 == 0) {
                    // The minute part is 0 or 30. For example, minute 90 gives 90 / 30 = 3, 3 % 2
                    // = 1, and so 30.
                    drawTimeLabel(canvas, paint, y, hour, minute / 30 % 2 * 30);
                }
                if (minute % 3 == 0) {
                    drawMinorTick(canvas, paint, y);
                }
            }
            if (zoom >= 22.0F && zoom < 30.0F) {
                if (minute % 20 == 0) {
                    drawTimeLabel(canvas, paint, y, hour, minute % 60);
                }
                if (minute % 2 == 0) {
                    drawMinorTick(canvas, paint, y);
                }
            }
            if (zoom >= 30.0F) {
                if (minute % 10 == 0) {
                    drawTimeLabel(canvas, paint, y, hour, minute % 60);
                }
                drawMinorTick(canvas, paint, y);
            }
        }
    }

    //绘制基准线
    private void drawBaseLine(Canvas canvas) {
        // Draws the full-width line at the baseline. 375 units equal the view width because
        // mfBaseUnit is width / 375.
        Paint paint = new Paint();
        // 设置画笔样式，FILL为填充
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.parseColor(mCircleColorText));

        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(2));

        canvas.drawLine(0 * mfBaseUnit, touchAnchorY, 375 * mfBaseUnit, touchAnchorY, paint);
    }

    /**
     * A short thin tick, drawn in the same left column where drawTimeLabel draws its longer tick.
     */
    private void drawMinorTick(Canvas canvas, Paint paint, float y) {
        paint.setColor(Color.parseColor(mColorMarker));
        paint.setStrokeWidth(dpToPx(1));
        canvas.drawLine(mfBaseUnit * 16, y, mfBaseUnit * 22, y, paint);
    }

    /**
     * Linear search in list order with edges inclusive, so overlapping rectangles resolve to the
     * earliest group.
     */
    private int groupTouched(float x, float y) {
        for (int i = 0; i < listGroup.size(); i++) {
            GroupAlarmMessageInfo info = listGroup.get(i);
            if (x >= info.getGroupPoint().left && x <= info.getGroupPoint().right
                    && y >= info.getGroupPoint().top && y <= info.getGroupPoint().bottom) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns seconds after mStartDate into "HH:mm:ss" in the device zone. It returns "LIVE" while
     * following live on the current day, or when the moment is at or after this window's reported
     * live time.
     */
    private String formatTime(float seconds) {
        long time = mStartDate.getTime() / 1000 + (long) seconds;
        if (isDragTop && isToday) {
            return "LIVE";
        }
        if (timeMap.containsKey(index)) {
            if (time >= timeMap.get(index)) {
                return "LIVE";
            }
        }
        Object[] args = new Object[3];
        Date date = new Date(time * 1000);
        args[0] = date.getHours();
        args[1] = date.getMinutes();
        args[2] = date.getSeconds();

        String time1 = String.format("%02d:%02d:%02d", args);
        // Formatting with the device zone shows the camera's wall-clock time, whatever the phone's
        // own zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /**
     * Reads colors and text sizes from the view's styleable attributes with defaults, and recycles
     * the TypedArray before computing the initial span.
     */
    private void initStyle(Context context, AttributeSet attrs) {
        TypedArray tr = context.obtainStyledAttributes(attrs, BasePlaybackPresenter.TimeRulerView);

        viewBackColor = tr.getColor(BasePlaybackPresenter.TimeRulerView_backgroundColor, Color.parseColor("#f6f6f8"));
        mTitleTextSize = tr.getDimension(BasePlaybackPresenter.TimeRulerView_titleTextSize, 16.0F);
        mTitleTextSize = spToPx(mTitleTextSize);
        mTitleTextColor = tr.getColor(BasePlaybackPresenter.TimeRulerView_titleTextColor, Color.WHITE);
        mCircleSubhead = tr.getDimension(BasePlaybackPresenter.TimeRulerView_subTitleTextSize, 14.0F);
        mCircleSubhead = spToPx(mCircleSubhead);
        mSubTitleTextColor = tr.getColor(BasePlaybackPresenter.TimeRulerView_subTitleTextColor, Color.WHITE);
        topPadding = 0;
        tr.recycle();
        resources = context.getResources();

        updateSpanSeconds();
    }

    /**
     * Labels show the real time instead of "LIVE" until resumeLive, setLiveTime or setTop turns
     * following back on.
     */
    public void disableFollowLive() {
        isDragTop = false;
    }

    /**
     * Jumps to this window's live time, or the current clock if none is known. On a past day it
     * jumps to the span end, which setProgress caps one second before the end.
     */
    public void resumeLive() {
        isDragTop = true;
        long seekTime;
        if (isToday) {
            if (timeMap.containsKey(index)) {
                seekTime = timeMap.get(index) * 1000;
            } else {
                seekTime = new Date().getTime();
            }
        } else {
            seekTime = mEndDate.getTime();
        }
        syncToTime(seekTime);
    }

    /**
     * Multiplies and clamps mCurrentScale, pins the edges to cover the drawable area, commits the
     * current height and offsets as the new gesture baseline, and clamps. setScale calls it after
     * applyPinchZoom has resized the content.
     */
    public void applyScaleFactor(float factor) {
        mCurrentScale *= factor;
        if (mCurrentScale > mMaxScale) {
            mCurrentScale = mMaxScale;
        } else if (mCurrentScale < mMinScale) {
            mCurrentScale = mMinScale;
        }
        // Prevent top boundary overflow
        if (topOffset > 0) {
            topOffset = 0;
        }
        // Prevent bottom boundary overflow
        if (bottomOffset < mSourceHeight) {
            bottomOffset = mSourceHeight;
        }
        mScaledHeight = mScrollHeight;
        startOffset = topOffset;
        endOffset = bottomOffset;
        clampTimeRulerOffsets();
    }

    /**
     * Animates a displacement from 0 to finalSpeed pixels over 200 ms with deceleration. For
     * example, a release at 1200 px/s moves the content 1200 px in total, and finishPinchZoom then
     * commits the result and seeks.
     */
    public void animateFling(final int initialSpeed, final float finalSpeed) {
        isScrolling = true;
        if (flingAnim != null) {
            flingAnim = null;
        }
        flingAnim = new ValueAnimator();
        // initialSpeed is 0 from onTouchEvent, so each frame's value is the total displacement so
        // far, applied from the fixed gesture-start offsets.
        flingAnim.setFloatValues(initialSpeed, finalSpeed);
        flingAnim.setDuration(200);
        flingAnim.setInterpolator(new DecelerateInterpolator());
        flingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isScrolling) {
                    return;
                }
                // Frames after a down event are ignored, because the down event clears isScrolling
                // before removing the listener.
                final Float speedNow = (Float) animation.getAnimatedValue();
                constrainOffsets(0, speedNow);
                mSeekTime = (touchAnchorY - topOffset) / mScaledHeight * mMaxSeconds;
                isScrolling = true;
                // Near the end value the fling is committed. The animation may call this on more
                // than one final frame, and each call starts a seek.
                if (Math.abs(speedNow - finalSpeed) < 0.5f) {
                    finishPinchZoom();
                }
            }
        });
        flingAnim.start();
    }

    /**
     * The computed moment is mStartDate plus one second, which then goes through the usual live
     * check and record snapping.
     */
    public void seekBackOneSecond() {
        onSeekComplete(mMaxSeconds - 1, SEEK_MODE_SLOW);
    }

    /**
     * With a valid area index and isNewModel, the database zone for that area replaces the given
     * zone when one is found.
     */
    public void setTimezone(TimeZone tz, int selectIndex, boolean isNewModel) {
        this.timeZone = tz;
        if (selectIndex != -1 && isNewModel) {
            TimezoneInfoEntity entity = TimezoneDbManager.INSTANCE.queryTimezoneInfoByAreaIndex(selectIndex);
            if (entity != null) {
                this.timeZone = TimeZone.getTimeZone(entity.getTimeZoneId());
            }
        }
        this.timeZoneNum = selectIndex;
    }

    /**
     * Records the window index even when the update is ignored. Updates are ignored while
     * dragging, flinging or waiting on a snapped seek; otherwise the ruler follows live and moves
     * to timeOffset.
     */
    public void setLiveTime(float timeOffset, long dateTimeMs, int winIndex) {
        this.index = winIndex;
        if (isDragging) {
            return;
        }
        if (isScrolling) {
            return;
        }
        if (isSetProgress) {
            return;
        }

        this.isDragTop = true;
        // dateTimeMs is multiplied by 1000, so callers pass seconds. It is shifted to the device
        // zone and stored as epoch seconds for this window.
        Date date = TimeUtils.localToDevice(new Date(dateTimeMs * 1000), timeZone);
        timeMap.put(this.index, date.getTime() / 1000);
        setProgress(timeOffset);
    }

    /**
     * A null list becomes empty. The alarm filter is rebuilt against the new segments before
     * redrawing.
     */
    public void setRecordFiles(List<NET_RECORDFILE_INFO> recordFiles, int winIndex) {
        this.index = winIndex;
        // The caller's list is kept, not copied, so clearAll and setSelectDate clear it and
        // mergeRecords edits its elements.
        this.recordFilesList = recordFiles == null ? new ArrayList<NET_RECORDFILE_INFO>()
                : recordFiles;
        LogUtil.d("setRecordFiles   timeruler recordfile size 1:"+recordFilesList.size()+"    messagelist size:"+messageInfoList.size());
        rebuildAlarmsInRange();
        LogUtil.d("setRecordFiles   timeruler recordfile size 2:"+recordFilesList.size()+"    messagelist size:"+messageInfoList.size());
        invalidate();
    }

    /**
     * Uses scaledDensity so text follows the user's font size, rounding like dpToPx.
     */
    public int spToPx(float spValue) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public float getCurScale() {
        return mCurrentScale;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Empties the records and both alarm lists, but leaves the offsets, scale and live times as
     * they are.
     */
    public void clearAll() {
        recordFilesList.clear();
        messageInfoList.clear();
        messageInfos.clear();
        invalidate();
    }

    /**
     * @param time 设备本地时间，毫秒
     */
    public void seekToWallTime(long time) {
        seekMode = SEEK_MODE_SLOW;
        // For example, a time one hour after mStartDate gives offset 3600 and searchTime 82800 in
        // an 86400 s span. onSeekComplete turns that back into start + 3600.
        long offset = (time - mStartDate.getTime()) / 1000;
        long searchTime = mMaxSeconds - offset;
        onSeekComplete(searchTime, seekMode);
    }

    /**
     * Draw order is background, record bar, ticks and labels, baseline, then the bubble, so each
     * later layer is painted over the earlier ones.
     */
    @Override
    @RequiresApi(api = 21)
    protected void onDraw(Canvas canvas) {
        if (viewBackColor != 0) {
            canvas.drawColor(viewBackColor);
        }
        //绘制最右侧条状图
        drawRecords(canvas);

        //绘制刻度尺
        drawTicks(canvas);

        //绘制中间基准线
        drawBaseLine(canvas);

        //绘制气泡
        drawSelectionBubble(canvas);
    }

    /**
     * Cancels both timers so no task runs after detach. A later seek or touch creates new timers.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (liveTimer != null) {
            liveTimer.cancel();
            liveTimer = null;
        }
        seekTask = null;
        liveTimerTask = null;
    }

    /**
     * Derives the design unit and drawable height. On first layout it puts the content at view
     * height with the baseline 30 units from the top, zooms to the minimum scale and moves to the
     * current time. On later size changes it scales every pixel value by the height ratio.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("TimeRulerView",
                "time ruler onSizeChanged:.................w " + w + " h " + h + " oldw " + oldw + " oldh  " + oldh);
        mMeasuredWidth = w;
        float height = h;
        mScrollViewHeight = height;
        // One design unit is 1/375 of the width. For example, a 750 px wide view gives 2 px per
        // unit and puts the baseline at y 60.
        mfBaseUnit = mMeasuredWidth / 375.0F;
        mSourceHeight = isShowNavBar ? h - getNavigationBarHeight() : height - mfBaseUnit * 10.0F;
        mCircleRadius = mfBaseUnit * 54.0F;
        mCircleHeight = mfBaseUnit * 54.0F;
        Log.i("TimeRulerView", "onSizeChanged mSourceHeight: " + mSourceHeight + " rectangle:" + mfBaseUnit + " isShowNavBar:" + isShowNavBar);
        // mScrollHeight is 0 only before the first layout, so it marks the first call.
        boolean firstLayout = mScrollHeight == 0.0F;
        if (firstLayout) {
            mScrollHeight = height;
            topOffset = 0.0F;
            bottomOffset = height;
            contentBottom = mfBaseUnit * 30.0F;
            touchAnchorY = mfBaseUnit * 30.0F;
        } else if (h != 0 && oldh != 0) {
            // 按高度变化比例缩放已有偏移
            float oldHeight = oldh;
            // Scaling every stored y by the same ratio keeps the same time under the baseline
            // after a size change.
            mScrollHeight = mScrollHeight * height / oldHeight;
            topOffset = topOffset * height / oldHeight;
            bottomOffset = bottomOffset * height / oldHeight;
            contentBottom = contentBottom * height / oldHeight;
            touchAnchorY = touchAnchorY * height / oldHeight;
        }
        startOffset = topOffset;
        endOffset = bottomOffset;
        mScaledHeight = mScrollHeight;
        // Needs the heights and snapshot set above, because setScale returns early until the
        // layout is ready.
        if (firstLayout) {
            setScale(mMinScale);
        }
        perSecondHeight = mScrollHeight / mMaxSeconds;
        perMinuteHeight = perSecondHeight * 60.0F;
        if (firstLayout) {
            // A fresh ruler starts positioned at the current time.
            syncToTime(new Date().getTime());
        }
    }

    /**
     * Consumes every event. A down event also stops any fling in progress and may report a seek; a
     * move drags or pinches the content; an up event commits it, then flings, seeks, ends the
     * drag, or handles a tap or double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanTouch) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The tracker gets a copy of the event, which is added in every branch.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        float x = event.getX();
        float y = event.getY();
        // y is clamped to 0..mScaledHeight only for the values sent to callbacks. Drag distances
        // use the raw y.
        if (y < 0.0F) {
            y = 0.0F;
        }
        if (y > mScaledHeight) {
            y = mScaledHeight;
        }
        // Distances are measured from the original down point.
        float distanceX = x - touchDownX;
        float distanceY = y - touchDownY;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                flingInterrupted = false;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                // A touch during a fling applies the fling's current displacement, stops it,
                // commits the position and seeks there through finishPinchZoom. It then reports
                // the time so the caller sees where the ruler stopped.
                if (isScrolling) {
                    // 打断正在进行的惯性滚动
                    if (flingAnim != null && flingAnim.isRunning()) {
                        Object animatedValue = flingAnim.getAnimatedValue();
                        if (animatedValue instanceof Float) {
                            constrainOffsets(0.0F, (Float) animatedValue);
                        }
                    }
                    isScrolling = false;
                    if (flingAnim != null) {
                        flingAnim.removeAllUpdateListeners();
                        flingAnim.cancel();
                    }
                    isSetProgress = false;
                    mScaledHeight = mScrollHeight;
                    startOffset = topOffset;
                    endOffset = bottomOffset;
                    flingInterrupted = true;
                    finishPinchZoom();
                    if (mScaledHeight > 0.0F && mMaxSeconds > 0) {
                        mSeekTime = (touchAnchorY - topOffset) / mScaledHeight * mMaxSeconds;
                        if (timeRulerCallback != null) {
                            timeRulerCallback.onTimeChanged(this, formatTime(mSeekTime), mSeekTime, index);
                        }
                    }
                }
                setPressed(true);
                touchPressed = true;
                // Every down event restarts the five-second press timeout.
                restartLiveTimer();
                if (mCurrentScale < mMinScale) {
                    mCurrentScale = mMinScale;
                }
                if (event.getPointerCount() <= 1) {
                    touchMode = TOUCHMODE_DRAG;
                } else {
                    touchMode = TOUCHMODE_PINCH;
                }
                if (touchMode == TOUCHMODE_DRAG) {
                    hasDraggingStarted = false;
                    // A new drag cancels a seek report still waiting in the timer, so a seek the
                    // user has already moved away from is not delivered.
                    if (seekTask != null) {
                        seekTask.cancel();
                        seekTask = null;
                    }
                    mScaledHeight = mScrollHeight;
                    startOffset = topOffset;
                    endOffset = bottomOffset;
                    // Captures the offsets and time at the start of the drag, since each move is
                    // applied from these values.
                    mSeekTime = (touchAnchorY - startOffset) / mScaledHeight * mMaxSeconds;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                } else if (touchMode == TOUCHMODE_PINCH) {
                    pinchStartDist = pinchDistance(event);
                    recordPinchCenter(event);
                }
                velocityTracker.addMovement(trackedEvent);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // A second finger arriving mid-drag turns the gesture into a pinch measured from
                // that moment.
                if (event.getPointerCount() > 1 && touchMode != TOUCHMODE_PINCH) {
                    touchMode = TOUCHMODE_PINCH;
                    hasDraggingStarted = false;
                    pinchStartDist = pinchDistance(event);
                    recordPinchCenter(event);
                }
                if (touchMode == TOUCHMODE_DRAG) {
                    Log.e("TimeRulerView", "onTouchEvent: ACTION_MOVE Drag");
                    // Moves under 20 px vertically are treated as jitter, so taps do not start a
                    // drag.
                    if (Math.abs(distanceY) < 20.0F) {
                        velocityTracker.addMovement(trackedEvent);
                        return true;
                    }
                    Log.e("TimeRulerView", "onTouchEvent: ACTION_MOVE DragStart");
                    if (!hasDraggingStarted && timeRulerCallback != null) {
                        timeRulerCallback.onDragStart(this, mMeasuredWidth, y, index);
                        hasDraggingStarted = true;
                    }
                    isDragTop = false;
                    isDragging = true;
                    mSeekTime = (touchAnchorY - topOffset) / mScaledHeight * mMaxSeconds;
                    // mSeekTime was read before this move is applied, so callbacks report the time
                    // from the previous frame.
                    constrainOffsets(distanceX, distanceY);
                    if (timeRulerCallback != null) {
                        timeRulerCallback.onDragging(this, mMeasuredWidth, y, index);
                        timeRulerCallback.onTimeChanged(this, formatTime(mSeekTime), mSeekTime, index);
                    }
                    velocityTracker.addMovement(trackedEvent);
                    return true;
                }
                if (touchMode == TOUCHMODE_PINCH) {
                    pinchEndDist = pinchDistance(event);
                    // Ratio of the current finger spread to the starting spread. For example, at
                    // scale 3 a ratio of 0.9 would give 2.7, below the minimum and shrinking, so
                    // it is ignored. At scale 3 a ratio of 15 would give 45, so it is ignored as
                    // well.
                    float scale = pinchEndDist / pinchStartDist;
                    if (!(scale * mCurrentScale >= mMaxScale && scale >= 1.0)
                            && !(mCurrentScale * scale <= mMinScale && scale <= 1.0)) {
                        pinchFactor = scale;
                        applyPinchZoom(scale, pinchCenterX, lastAnchorY);
                    }
                }
                velocityTracker.addMovement(trackedEvent);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A pointer-up ends the whole gesture, so lifting one finger of a pinch commits it,
            // and the remaining finger does nothing until a new down event.
            case MotionEvent.ACTION_POINTER_UP: {
                velocityTracker.addMovement(trackedEvent);
                isDragging = false;
                if (touchMode == TOUCHMODE_PINCH) {
                    // The scale is committed from the last accepted ratio, not the final finger
                    // spread.
                    mCurrentScale = pinchFactor * mCurrentScale;
                    if (mCurrentScale > mMaxScale) {
                        mCurrentScale = mMaxScale;
                    } else if (mCurrentScale < mMinScale) {
                        mCurrentScale = mMinScale;
                    }
                    if (topOffset > contentBottom - perSecondHeight) {
                        topOffset = contentBottom - perSecondHeight;
                    }
                    if (bottomOffset < contentBottom) {
                        bottomOffset = contentBottom;
                    }
                }
                // Commits the gesture result as the new baseline for the next gesture and reads
                // back the time under the baseline.
                mScaledHeight = mScrollHeight;
                startOffset = topOffset;
                endOffset = bottomOffset;
                clampTimeRulerOffsets();
                mSeekTime = (touchAnchorY - topOffset) / mScaledHeight * mMaxSeconds;
                invalidate();
                if (touchMode == TOUCHMODE_DRAG) {
                    // Velocity in px/s, capped at 1500.
                    velocityTracker.computeCurrentVelocity(1000, 1500.0F);
                    float speed = Math.abs(velocityTracker.getYVelocity(event.getPointerId(0)));
                    LogUtil.d("yVelocity\uff1a" + speed);
                    // A real drag released faster than 100 px/s flings in the drag's direction.
                    // Slower mostly-vertical releases (horizontal travel at most twice the
                    // vertical) seek to the time under the baseline.
                    if (hasDraggingStarted && speed > 100.0F) {
                        mFlingSpeed = distanceY > 0.0F ? speed : -speed;
                        animateFling(0, mFlingSpeed);
                    } else if (hasDraggingStarted && distanceY != 0.0F
                            && Math.abs(distanceX) <= Math.abs(distanceY) * 2.0F) {
                        seekMode = SEEK_MODE_AUTO;
                        onSeekComplete(mSeekTime, SEEK_MODE_AUTO);
                    } else if (timeRulerCallback != null) {
                        timeRulerCallback.onDragEnd();
                    }
                }
                // A touch that stopped a fling and did not drag seeks again from the settled
                // position.
                if (flingInterrupted && !hasDraggingStarted) {
                    seekMode = SEEK_MODE_AUTO;
                    onSeekComplete(mSeekTime, SEEK_MODE_AUTO);
                }
                boolean wasFlingInterrupted = flingInterrupted;
                hasDraggingStarted = false;
                flingInterrupted = false;
                if (touchMode == TOUCHMODE_PINCH && timeRulerCallback != null) {
                    setPressed(false);
                    timeRulerCallback.onScaleEnd(this, mCurrentScale, index);
                }
                touchMode = TOUCHMODE_NULL;
                LogUtil.d("dealClickEvent click    distanceX:" + distanceX + "    distanceY:" + distanceY);
                // Movement within 5 px counts as a tap, except when the touch only stopped a
                // fling.
                if (!wasFlingInterrupted && Math.abs(distanceX) <= 5.0F && Math.abs(distanceY) <= 5.0F) {
                    // 双击切换最大/最小缩放
                    System.arraycopy(hits, 1, hits, 0, hits.length - 1);
                    // Shifts the previous tap into the first slot. For example, taps at 1000 and
                    // 1350 ms leave hits as [1000, 1350], and a gap of 350 < 500 makes a double
                    // tap.
                    hits[hits.length - 1] = SystemClock.uptimeMillis();
                    if (500L > SystemClock.uptimeMillis() - hits[0]) {
                        // A double tap toggles between the maximum and minimum scale. The slots
                        // are not reset, so a third quick tap counts as another double tap.
                        setScale(mCurrentScale == mMaxScale ? (float) mMinScale : mMaxScale);
                        invalidate();
                        return true;
                    }
                    // A single tap may seek to a tapped alarm group.
                    handleTapOnAlarm(event);
                }
                return true;
            }
            default:
                velocityTracker.addMovement(trackedEvent);
                return true;
        }
    }

    /**
     * A null list becomes empty. The alarms are filtered against the current records, so calling
     * setRecordFiles first lets this filter see the segments.
     */
    public void setAlarmMessageInfoList(List<UniAlarmMessageInfo> messageInfoList1) {
        this.messageInfoList = messageInfoList1 == null ?
                new ArrayList<UniAlarmMessageInfo>()
                : messageInfoList1;
        LogUtil.d("setAlarmMessageInfoList  size" +this.messageInfoList.size());
        rebuildAlarmsInRange();

        LogUtil.d("setAlarmMessageInfoList exit size" +messageInfos.size());

        messageIds.clear();
        invalidate();
    }

    public void setBeginSunTime(String beginSunTime1) {
        this.beginSunTime = beginSunTime1;
    }

    public void setBeginWeekSunTime(String beginWeekSunTime) {
        this.beginWeekSunTime = beginWeekSunTime;
    }

    public void setCurRecordId(String urlFileInfo) {
        this.curRecordId = urlFileInfo;
        invalidate();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndSunTime(String endSunTime1) {
        this.endSunTime = endSunTime1;
    }

    public void setEndWeekSunTime(String endWeekSunTime) {
        this.endWeekSunTime = endWeekSunTime;
    }

    public void setIsCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }

    /**
     * Also clears isSetProgress, so live and playback updates move the ruler again.
     */
    public void setIsScroll(boolean isScroll) {
        this.isScrolling = isScroll;
        isSetProgress = false;
    }

    public void setIsShowNavBar(boolean isShowNavBar1) {
        this.isShowNavBar = isShowNavBar1;
    }

    public void setOnSeekBarChangeListener(TimeRulerCallback callback) {
        this.timeRulerCallback = callback;
    }

    public void setPlayStatus(int playStatus) {
        this.streamType = playStatus;
    }

    /**
     * timeOffset is seconds after mStartDate. For example, 43200 in an 86400 s span sets mSeekTime
     * to 43200 and topOffset to touchAnchorY - 0.5 * mScaledHeight.
     */
    public void setProgress(float timeOffset) {
        if (streamType == 1) {
            return;
        }
        // Offsets at or below 0 become mMinScale seconds. Offsets above mMaxSeconds are capped one
        // second below it.
        if (timeOffset <= 0) {
            timeOffset = mMinScale;
        } else if (timeOffset > mMaxSeconds) {
            timeOffset = mMaxSeconds - 1;
        }
        mSeekTime = mMaxSeconds - timeOffset;
        float addHeight = mSeekTime / mMaxSeconds * mScaledHeight;

        topOffset = touchAnchorY - addHeight;

        bottomOffset = topOffset + mScrollHeight;

        startOffset = topOffset;
        endOffset = bottomOffset;
        clampTimeRulerOffsets();

        invalidate();
    }

    /**
     * Stops following live even when the update itself is ignored because the user is dragging,
     * flinging or waiting on a snapped seek.
     */
    public void setProgressFromPlayback(float timeOffset) {
        isDragTop = false;
        if (isDragging) {
            return;
        }
        if (isScrolling) {
            return;
        }
        if (isSetProgress) {
            return;
        }
        setProgress(timeOffset);
    }

    /**
     * Zooms to an absolute scale around the baseline and restores the time that was under it. It
     * does nothing until the layout is ready.
     */
    public void setScale(float scale) {
        if (!isLayoutReady()) {
            return;
        }
        if (scale < mMinScale) {
            scale = mMinScale;
        }
        if (scale > mMaxScale) {
            scale = mMaxScale;
        }
        float saveProgress = mSeekTime;
        // The factor is relative to the current scale. For example, going from 3 to 42 scales the
        // content 14 times.
        float scaleFactor = scale / mCurrentScale;
        // 以当前锚点为中心缩放
        float pivotY = touchAnchorY > 0 ? touchAnchorY : mSourceHeight / 2.0F;
        applyPinchZoom(scaleFactor, 0, pivotY); // 触发放大/缩小
        applyScaleFactor(scaleFactor); // 更新 mCurrentScale
        // Zooming moves the content, so the saved distance from the span end is applied again to
        // put the same moment back under the baseline.
        applyOffset(saveProgress); // 根据进度重新设置偏移量
        invalidate();
    }

    /**
     * 设置当前时间
     *
     * @param mDate
     */
    public void setSelectDate(Date mDate) {
        // Resets the span to the selected day in the device zone and recomputes its length for
        // daylight saving. It also clears records and alarms so the old day's data is not drawn.
        // The ruler position is not moved here.
        mStartDate = TimeUtils.localToDevice(TimeUtils.getBeginDate(mDate), timeZone);
        mEndDate = TimeUtils.localToDevice(TimeUtils.getEndDate(mDate), timeZone);
        LogUtil.d("selectDate  startDate:"+mStartDate.getTime()+"enddate:"+mEndDate.getTime());

        updateTimeMode(mDate);

        // Compares day starts with a one-second tolerance so millisecond differences from the zone
        // conversion still count as today.
        isToday = Math.abs(
                mStartDate.getTime()
                        - TimeUtils.localToDevice(TimeUtils.getBeginDate(new Date()), timeZone)
                        .getTime()) < 1000;
        recordFilesList.clear();
        messageInfoList.clear();
        messageInfos.clear();
    }

    /**
     * 设置选择的时间，但是不刷新数据
     *
     * @param mDate
     */
    public void setSelectDateNotRefreshData(Date mDate) {
        // Same as setSelectDate but keeps the current records and alarms.
        mStartDate = TimeUtils.localToDevice(TimeUtils.getBeginDate(mDate), timeZone);
        mEndDate = TimeUtils.localToDevice(TimeUtils.getEndDate(mDate), timeZone);

        updateTimeMode(mDate);

        LogUtil.d("setSelectDateNotRefreshData    mStartDate:"+mStartDate.getTime()+"    now:"+TimeUtils.getBeginDate(new Date()).getTime());

        isToday = Math.abs(
                mStartDate.getTime()
                        - TimeUtils.localToDevice(TimeUtils.getBeginDate(new Date()), timeZone)
                        .getTime()) < 1000;
        LogUtil.d("setSelectDateNotRefreshData   isToday: "+isToday);
    }

    public void setShowLive(boolean showLive) {
        this.isShowLive = showLive;
    }

    public void setTop(boolean top) {
        this.isDragTop = top;
    }

    public void setWinIndex(int winIndex) {
        this.index = winIndex;
    }

    /**
     * @param time 秒
     */
    public long resolveSeekTime(long time, boolean isConvert) {
        // time is in epoch seconds. For example, with records 100–200 and 300–400, 150 returns
        // 150, 250 returns 300, 50 returns 100 and 450 returns -1. The isConvert flag does not
        // change the result.
        List<NET_RECORDFILE_INFO> list = recordFilesList;

        if (list == null || list.size() == 0) {
            return -1;
        }
        LogUtil.d("PreviewPresenter", "getSeekTime userSeek:" + time + "--startTime:" + TimeUtils.NetTimeToSecode(list.get(0).starttime) + "--get(0).starttime:" + TimeUtils.NetTimeToSecode(list.get(0).starttime) + "--endtime:" + TimeUtils.NetTimeToSecode(list.get(list.size() - 1).endtime));
        if (time >= TimeUtils.NetTimeToSecode(list.get(0).starttime)) {

            if (time > TimeUtils.NetTimeToSecode(list.get(list.size() - 1).endtime)) {
                return -1;
            }

            for (int i = 0; i < list.size(); i++) {
                NET_RECORDFILE_INFO file = list.get(i);
                if ((time >= TimeUtils.NetTimeToSecode(file.starttime))
                        && (time <= TimeUtils.NetTimeToSecode(file.endtime))) {
                    return time;
                } else {
                    if (i < list.size() - 1) {
                        NET_RECORDFILE_INFO fileNext = list.get(i + 1);
                        if (time > TimeUtils.NetTimeToSecode(file.endtime)
                                && time < TimeUtils.NetTimeToSecode(fileNext.starttime)) {
                            return TimeUtils.NetTimeToSecode(fileNext.starttime);
                        }
                    }
                }
            }
        } else {
            return TimeUtils.NetTimeToSecode(list.get(0).starttime);
        }
        // Reached only when no record or gap matched, for example with unsorted or overlapping
        // segments.
        return -1;
    }

    /**
     * Runs on the liveTimer thread. It leaves touchPressed set while a pinch is in progress.
     */
    private class ResetDragTask extends TimerTask {

        @Override
        public void run() {
            if (touchMode != TOUCHMODE_PINCH) {
                touchPressed = false;
            }
        }
    }

    /**
     * Holds the callback, view, snapped time and window index as they were when the seek was
     * scheduled. A later change of index does not redirect this report.
     */
    private class SeekCallbackTask extends TimerTask {

        private TimeRulerCallback listener;

        private TimeRulerView view;

        private long seekTime;

        private int winIndex;

        public SeekCallbackTask(TimeRulerCallback listener, TimeRulerView view, long seekTime, int winIndex) {
            this.listener = listener;
            this.view = view;
            this.seekTime = seekTime;
            this.winIndex = winIndex;
        }

        @Override
        public void run() {
            if (listener != null) {
                // The timer thread hands the work to the UI thread through View.post, so the press
                // state and the listener are handled on the main thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPressed(false);
                        listener.onSeekComplete(view, seekTime, winIndex);
                    }
                });
            }
        }
    }
}
