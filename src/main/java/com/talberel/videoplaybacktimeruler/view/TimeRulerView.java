/*
 * Draws a vertical 24-hour timeline of video records: a record strip, time labels and ticks,
 * thumbnail cards for clustered records, a pointer line with a time bubble, a legend, an arrow-key
 * panel and a live button. A second-of-day t sits at drawStart + (86400 - t) * subBaseGap, so
 * later times are higher. Drags shift and pinches scale the geometry saved at the last release.
 * Release commits that geometry and clamps it so the pointer stays within the day. onSizeChanged
 * lays out and zooms to 6x, setClipVideoRecords supplies records, each onDraw regroups them, and
 * startDate and endDate must be set before drawing.
 */
package com.talberel.videoplaybacktimeruler.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralrevel.common.EventIconRes;
import com.ralrevel.common.StringIds;
import com.ralrevel.common.StyleableAttrs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logger.TraceLogger;
import player.PlayerHelper;
import util.time.AsyncExecutor;
import util.time.BitmapLoader;
import app.selection.ItemGroup;
import app.selection.SelectionState;
import app.selection.VideoRecordBean;

public class TimeRulerView extends View {

    /**
     * Colour strings are parsed with Color.parseColor on every draw; because they are static,
     * setFillBgColor and setThumbColor change them for every instance at once.
     */
    private static String translucentBlackColor = "#66000000";
    private static String thumbColor = "#da382e";
    private static String playIconColor = "#f4c1a6";
    private static String pauseIconColor = "#b0d8f3";
    private static String liveBackgroundColor = "#f9f9f9";
    /**
     * Static, so scale, itemHeight and thumbSize are shared by every TimeRulerView and each
     * onSizeChanged overwrites them. scale is view width over a 375-unit layout, and all drawing
     * coordinates use those units: 80 * scale on a 750 px wide view is 160 px.
     */
    private static float scale;
    private static float itemHeight;
    private static float thumbSize;
    private static String fillBgColor = "#f8f8f8";
    private static String liveRecordColor = "#b0d8f3";
    private static String recordColor = "#f4c1a6";
    private static String tickColor = "#b6b6b6";
    private static String textColor = "#1a1a1a";
    private static String whiteColor = "#ffffff";

    private int winIndex;

    // Style
    private int backgroundMarginColor;

    private int backgroundColor;

    private int fillGroundMarginColor;

    private int fillColor;

    /**
     * These initializers call spToPx/dpToPx, which read getContext(); that works because field
     * initializers run after the View super constructor has set the context. initView then
     * replaces the sizes with the XML attribute values.
     */
    private float scaleTextSize = spToPx(16);

    private int scaleTextColor;

    private float thumbMargin = dpToPx(0);

    private float dateTextSize = spToPx(14);

    private int dateTextColor;

    // Data
    private int maxScale = 40;

    private PlayerHelper mPlayerHelper;

    /**
     * Seconds from the top of the ruler (end of day) down to the pointer line, i.e. 86400 minus
     * the second-of-day under the pointer. It is recomputed from thumbY and drawStart on
     * touch-down, each drag step and release, and drawThumb converts it back with 86400 -
     * progress.
     */
    private float progress = 1;

    /**
     * Committed zoom in [1, maxScale]. It changes only when a pinch is released or through
     * setScale, scaleBy and setCurrentScale, and drawTime picks its label density from it.
     */
    private float curScale = 1;

    /**
     * Snapshot of drawStart/drawEnd at the last release or programmatic move. dragBy and Scale
     * apply each event's cumulative offset or ratio to these snapshots, not to the live values, so
     * successive MOVE events do not compound.
     */
    private float drawStartBackup = 0;

    private float drawEndBackup = 0;

    private float startPinchDistance = 0;

    private float pinchDistance = 0;

    /**
     * Pinch ratio of the gesture in progress, multiplied into curScale only on release; reset to 1
     * at each two-finger down.
     */
    private float pendingScale = 6;

    /**
     * When false, onTouchEvent consumes every event without acting on it.
     */
    private boolean canTouch = true;

    private Timer timer = null;

    /**
     * One Timer, created on first use and reused, runs the HideTimerTask that hides the arrow-key
     * panel five seconds after the latest touch-down.
     */
    private Timer permanentlyTimer = null;

    private TimerTask timerTask = null;

    private TimerTask permanentlyTimerTask = null;

    // 每分钟对应的像素
    private float baseGap = 0;

    // 每秒对应的像素
    private float subBaseGap = 0;

    /**
     * Pick the pressed or normal arrow icons in drawPlayerPaused.
     */
    private boolean upKeyPressed = false;

    private boolean downKeyPressed = false;

    private boolean isShowLive = false;

    /**
     * When true, onDraw skips the legend.
     */
    private boolean isCloud = false;

    /**
     * Set on every touch-down and cleared by HideTimerTask; while true, onDraw paints the
     * arrow-key panel.
     */
    private boolean showContainer = false;

    /**
     * True from the first one-finger MOVE until release; while true, onDraw shows the pointer line
     * and bubble regardless of play status.
     */
    private boolean isDragging = false;

    private Resources resources;

    /**
     * Id of the record currently playing. drawRectItem matches it against each record to highlight
     * its card, and an empty id hides the pointer and the live button.
     */
    private String curId = "";

    private int recordsCount = 0;

    /**
     * Recomputed by drawRectItem on every draw; gates the pointer bubble and the live button in
     * onDraw.
     */
    private boolean showBottom = false;

    /**
     * Set from outside. onDraw shows the pointer only for 0 or 2, drawRectItem highlights
     * multi-record groups only for 2, and setProgress ignores calls while it is 1.
     */
    private int playStatus = -1;

    /**
     * Read only in onSizeChanged, so it must be set before layout to affect sourceHeight.
     */
    private boolean isShowNavBar = false;

    // 记录上次拖动方式。
    private int touchSeekType = -1;

    // 方向键面板的顶部位置
    private float buttonPanelTop = 0;

    private List<VideoRecordBean> records;

    // 由 records 组成的标尺上的条目
    private List<SelectionState> recordGroups;

    private float viewWidth = 0;

    /**
     * Visible ruler height: the view height minus the navigation bar or minus 10 units. clamp
     * never lets drawHeight fall below it.
     */
    private float sourceHeight = 0;

    /**
     * drawHeight as committed at the last release or scale change. Pinch MOVE events scale from
     * it, and progress is computed against it.
     */
    private float height = 0;

    /**
     * Live pixel height of the whole day at the current zoom; drawTime recomputes baseGap and
     * subBaseGap from it on every frame.
     */
    private float drawHeight = 0;

    /**
     * y of the top edge of the day (24:00). It becomes negative once the day is zoomed or scrolled
     * upward.
     */
    private float drawStart = 0;

    private float drawEnd = 0;

    /**
     * Scroll limit, starting at the same 90 units as thumbY. clamp and dragBy keep the top of the
     * day at most one second's height above it and the bottom at or below it, so the pointer line
     * cannot leave the day.
     */
    private float offsetY;

    /**
     * Fixed y of the pointer line. It only changes when the view height changes, and then in
     * proportion to it.
     */
    private float thumbY = 0;

    /**
     * Position of the latest touch-down. MOVE and UP offsets are measured from it, so they are the
     * total movement of the gesture.
     */
    private float downX = 0;

    private float downY = 0;

    /**
     * Pinch centre. midPoint pins the y to thumbY, so zooming keeps the time under the pointer
     * line in place.
     */
    private float xCenterPoint = 0;

    private float yCenterPoint = 0;

    // 是否隐藏时间尺
    private boolean hideRuler = false;

    /**
     * 0 idle, 1 one-finger drag, 2 pinch.
     */
    private int touchMode = 0;

    private int orientation = 1;

    /**
     * Base instant for formatTime; its hour and minute give the first labelled minute in drawTime.
     * Must be set before the first draw.
     */
    private Date startDate = null;

    /**
     * Its hour and minute give the last labelled minute in drawTime; hour 0 counts as 24.
     */
    private Date endDate = null;

    public TimeRulerView(Context context, AttributeSet attrs) {
        // Passes the platform seek bar style attribute as the default style, which initView's
        // obtainStyledAttributes lookup does not receive.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Always returns true, so the view keeps receiving the rest of the gesture even while canTouch
     * is false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!canTouch) {
            return true;
        }

        float currentX = event.getX();

        float currentY1 = event.getY();
        float currentY;

        // Y is clamped to [0, height], the committed ruler height, before offsets are taken.
        if (currentY1 < 0) {
            currentY1 = 0;
        }
        if (currentY1 > height) {
            currentY1 = height;
        }
        currentY = currentY1;

        // On DOWN these offsets are stale and unused. On MOVE and UP they are the total movement
        // since the last down.
        float xOffset = currentX - downX;
        float yOffset = currentY - downY;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // The first finger and any extra finger both land here; the pointer count then chooses
            // drag or pinch.
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_POINTER_DOWN:

                setPressed(true);

                showContainer = true;

                // Each touch-down restarts the five-second countdown that hides the arrow-key
                // panel.
                permanentlyItemTimer();

                if (curScale < 1) {

                    curScale = 1;
                }

                if (event.getPointerCount() <= 1) {

                    touchMode = 1;

                } else {

                    touchMode = 2;
                }

                if (touchMode == 1) {

                    if (timerTask != null) {

                        timerTask.cancel();

                        timerTask = null;

                    }

                    // progress is refreshed from the committed geometry before the drag starts.
                    progress = (thumbY - drawStart) / height * 86400;

                    downX = event.getX();
                    downY = event.getY();

                } else if (touchMode == 2) {

                    // The pinch ratio is measured against this starting distance. getDistance
                    // reads pointers 0 and 1, which exist because this branch needs at least two.
                    startPinchDistance = getDistance(event);
                    pendingScale = 1;

                    midPoint(event);

                }

                break;

            case MotionEvent.ACTION_MOVE:

                if (touchMode == 1) {

                    // Each one-finger MOVE sets dragging, refreshes progress from the current
                    // drawStart, and shifts the ruler by the total offset since touch-down.
                    isDragging = true;

                    // 当前拖动的时间点，
                    progress = (thumbY - drawStart) / height * 86400;

                    // 开始滚动
                    dragBy(xOffset, yOffset);

                } else if (touchMode == 2) {

                    pinchDistance = getDistance(event);
                    // A MOVE that would push the committed zoom to maxScale or beyond while the
                    // fingers spread is dropped, keeping the previous frame's zoom; pinching
                    // inward is always applied. Example: curScale 30 and ratio 1.5 give 45 ≥ 40
                    // with a ratio ≥ 1, so the event is ignored.
                    if (curScale * (pinchDistance / startPinchDistance) >= maxScale && pinchDistance / startPinchDistance >= 1) {
                        break;
                    }
                    pendingScale = pinchDistance / startPinchDistance;
                    // Scale works from height and the backups, which are the gesture-start values,
                    // so each MOVE rescales from the start of the pinch.
                    Scale(pinchDistance / startPinchDistance, xCenterPoint, yCenterPoint);

                }

                break;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_POINTER_UP:

                // 当松开时候，不是在拖动
                isDragging = false;

                // Commits the pinch. Example: curScale 6 and a final ratio of 2.5 give 15; the
                // result is capped to [1, maxScale].
                if (touchMode == 2) {

                    curScale *= pendingScale;

                    if (curScale > maxScale) {

                        curScale = maxScale;

                    } else if (curScale < 1) {

                        curScale = 1;

                    }

                    // Applies the same top and bottom limits as clamp before the geometry is
                    // committed.
                    if (drawStart > offsetY - subBaseGap) {

                        drawStart = offsetY - subBaseGap;

                    }

                    if (drawEnd < offsetY) {

                        drawEnd = offsetY;

                    }

                }

                // Release commits the live geometry: later pinches scale from height, and later
                // drags and pinches start from these backups.
                height = drawHeight;

                drawStartBackup = drawStart;

                drawEndBackup = drawEnd;

                clamp();

                // Recomputed after clamping, so progress matches where the ruler actually stopped.
                progress = (thumbY - drawStart) / height * 86400;

                invalidate();

                // A one-finger gesture counts as a vertical seek when it moved vertically and its
                // horizontal move is at most twice the vertical one. x 10 with y 6 passes (10 ≤
                // 12); x 13 with y 6 does not.
                if (touchMode == 1 && yOffset != 0 && Math.abs(xOffset) <= 2 * Math.abs(yOffset)) {

                    touchSeekType = 1;

                    seekRecordAndPlay(progress, touchSeekType);
                }

                // Reset on every up, cancel or pointer-up. After one finger of a pinch lifts, the
                // remaining finger's moves do nothing until the next down.
                touchMode = 0;
                // No movement at all since the last down is handled as a tap.
                if (xOffset == 0f && yOffset == 0f) {
                    onTap(event);
                }

                break;
        }

        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;

        // Example: a 750 px wide view gives scale 2, so thumbSize is 160 px and itemHeight 144 px.
        scale = viewWidth / 375f;

        if (isShowNavBar) {
            sourceHeight = h - getNavigationBarHeight();
        } else {
            // Without a navigation bar, 10 units are left free at the bottom.
            sourceHeight = h - 10 * scale;
        }

        itemHeight = 72 * scale;

        thumbSize = 80 * scale;

        TraceLogger.INSTANCE.debug("TimeRulerView", "onSizeChanged mSourceHeight: " + sourceHeight + " rectangle:" + scale + " isShowNavBar:" + isShowNavBar);

        //初始化
        if (drawHeight == 0) {

            // First layout: the whole day spans the view height unscrolled, with the pointer at 90
            // units.
            drawHeight = h;

            drawStart = 0;

            drawEnd = drawHeight;

            offsetY = 90 * scale;

            thumbY = 90 * scale;

        } else if (h != 0 && oldh != 0) {

            // Later resizes scale every vertical position by h / oldh. Example: drawStart -1200 at
            // oldh 800 becomes -1500 at h 1000, and thumbY scales alike, so the same time stays
            // under the pointer.
            drawHeight = drawHeight * h / oldh;

            drawStart = drawStart * h / oldh;

            drawEnd = drawEnd * h / oldh;

            offsetY = offsetY * h / oldh;

            thumbY = thumbY * h / oldh;
        }

        drawStartBackup = drawStart;

        drawEndBackup = drawEnd;

        height = drawHeight;

        // Targets an absolute zoom of 6. From curScale 1 the factor is 6; on later resizes, with
        // curScale already 6, the factor is 1.
        setScale(6);

        // The gaps must be refreshed after setScale changed drawHeight, because the regrouping
        // below depends on subBaseGap.
        baseGap = drawHeight / 1440;

        subBaseGap = drawHeight / 86400;

        // Records set before layout are grouped here, and the ruler scrolls to the latest group;
        // setClipVideoRecords skips that step while sourceHeight is still 0.
        if (records.size() > 0) {

            resetClipVideoRecordBeans();
            setDefaultDrawStart();

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {

        // Layers paint back to front: record strip, scale, cards, then pointer, legend, panel and
        // button. drawRectItem must run before the showBottom checks because it recomputes
        // showBottom.
        drawRecordBlock(canvas);

        drawTime(canvas);

        drawRectItem(canvas);

        // An empty curId overrides whatever drawRectItem decided.
        if (curId.isEmpty()) {
            showBottom = false;
        }

        // Outside a drag, the pointer and bubble need playStatus 0 or 2 and showBottom; during a
        // drag they always show.
        if (!isDragging) {
            if ((playStatus == 0 || playStatus == 2) && showBottom) {

                drawThumbLine(canvas);

                drawThumb(canvas);

            }
        } else {
            drawThumbLine(canvas);

            drawThumb(canvas);
        }

        if (!isCloud) {
            drawBottomGuide(canvas);
        }

        if (showContainer) {

            drawPlayerPaused(canvas);

        }

        if (isShowLive && showBottom) {

            drawButton(canvas);

        }
    }

    /**
     * Reads the styled attributes, with white or the given sizes as defaults, then recycles the
     * TypedArray, which must not be read afterwards.
     */
    private void initView(Context context, AttributeSet attrs) {

        // 解析  -》 res/values/attrs.xml 中定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.timeRule_Attrs);

        backgroundMarginColor = typedArray.getColor(StyleableAttrs.timeRule_backGroundMarginColor, Color.WHITE);

        backgroundColor = typedArray.getColor(StyleableAttrs.timeRule_backGroundColor, Color.WHITE);

        fillGroundMarginColor = typedArray.getColor(StyleableAttrs.timeRule_fillgroundMarginColor, Color.WHITE);

        fillColor = typedArray.getColor(StyleableAttrs.timeRule_fillgroundColor, Color.WHITE);

        // 刻度文字大小
        scaleTextSize = spToPx(typedArray.getDimension(StyleableAttrs.timeRule_scaleTextSize, 16));

        // 刻度文字颜色
        scaleTextColor = typedArray.getColor(StyleableAttrs.timeRule_scaleTextColor, Color.WHITE);

        dateTextSize = spToPx(typedArray.getDimension(StyleableAttrs.timeRule_dateTextSize, 14));

        dateTextColor = typedArray.getColor(StyleableAttrs.timeRule_dateTextColor, Color.WHITE);

        thumbMargin = spToPx(typedArray.getDimension(StyleableAttrs.timeRule_thumbMargin, 0));

        typedArray.recycle();

        // Starts the pointer value at midday; onSizeChanged, setProgress and touches recompute
        // progress later.
        progress = 12 * 60 * 60; // 12h

        resources = context.getResources();

        // records and recordGroups start as empty lists, so the size checks and loops elsewhere
        // never see null before setClipVideoRecords is called.
        initRecords();
    }

    private void initRecords() {
        records = new ArrayList<>();
        recordGroups = new ArrayList<>();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Landscape is orientation 0, portrait 1. */
    public void setLandscape(boolean landscape) {
        setOrientation(landscape ? 0 : 1);
    }

    public void setShowLive(boolean showLive) {
        this.isShowLive = showLive;
    }

    public void setIsCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }

    public void setIsShowNavBar(boolean isShowNavBar) {
        this.isShowNavBar = isShowNavBar;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public float getProgress() {
        return progress;
    }

    private void seekRecordAndPlay(float progress, int type) {
        TraceLogger.INSTANCE.debug("TimeRulerView", "seekRecordAndPlay " + progress);
    }

    public interface OnSeekBarChangeListener {
    }

    public void setOnSeekBarChangeListener(TimeRulerView.OnSeekBarChangeListener listener) {
    }

    /**
     * Euclidean distance between pointers 0 and 1; the event must hold at least two pointers.
     * Example: (0,0) and (30,40) give 50.
     */
    private float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(MotionEvent event) {
        this.xCenterPoint = (event.getX(0) + event.getX(1)) / 2;
        this.yCenterPoint = this.thumbY;
    }

    /**
     * java.util.Timer runs this on its own background thread. It only clears showContainer, and
     * leaves the panel shown while a pinch is in progress.
     */
    private class HideTimerTask extends TimerTask {
        @Override
        public void run() {

            if (touchMode != 2) {
                showContainer = false;
            }

        }
    }

    // 设置记录数据源
    public void setClipVideoRecords(ArrayList<VideoRecordBean> clipVideoRecords) {

        // Stores the caller's list reference; drawRectItem regroups it on every draw.
        records = clipVideoRecords;

        // Regroups and jumps to the latest group only when no playback bubble is showing, no drag
        // is running and layout has happened. Otherwise the view keeps its scroll and only
        // repaints.
        if (!showBottom && !isDragging && sourceHeight > 0) {

            resetClipVideoRecordBeans();

            // 扫描 recordGroups, 来设置 RULE 的范围
            setDefaultDrawStart();

        }

        invalidate();

    }

    // 将开始时间相近的录像归为同一区块
    private void resetClipVideoRecordBeans() {

        // Clusters records whose cards would overlap on the ruler. On an empty list the loop below
        // never runs and no groups are left.
        recordGroups.clear();

        // 获取一种阈值，如果超过这个值就定为两个区块
        float gap = thumbSize / subBaseGap;

        // The gap threshold is thumbSize converted to seconds at the current zoom: thumbSize 80 px
        // and subBaseGap 0.05 px/s give 1600 s. groupSize counts the records the last group took,
        // so the index below can skip past them.
        int groupSize = 1;

        // Walks from the last index toward 0. Each pass anchors on record i and scans i-1, i-2, …
        // as long as each item's start minus the anchor's start is at most gap. The difference is
        // signed, so an item that starts earlier always joins, and the scan stops at the first
        // item that fails.
        int i = records.size() - 1;

        while (i >= 0) {

            VideoRecordBean record = records.get(i);

            List<VideoRecordBean> filled = new ArrayList<>();

            if (i != 0) {

                int j = i - 1;

                while (j >= 0) {

                    VideoRecordBean item = records.get(j);

                    float offset1 = record.getStartTime().getHours() * 3600
                            + record.getStartTime().getMinutes() * 60
                            + record.getStartTime().getSeconds();

                    SelectionState selection;

                    // Example: start seconds [2500, 2000, 1000] by index, with a gap of 600.
                    // Anchor 1000 against 2000 differs by 1000, so 1000 forms a group alone and i
                    // drops to 1. Anchor 2000 against 2500 differs by 500, both join, j reaches 0
                    // and that group of two ends the walk.
                    if (item.getStartTime().getHours() * 3600
                            + item.getStartTime().getMinutes() * 60
                            + item.getStartTime().getSeconds() - offset1 <= gap) {

                        // The anchor is added once, on the first match.
                        if (!filled.contains(record)) {

                            filled.add(record);
                        }
                        filled.add(item);

                        // Keep scanning while earlier indices remain; at j == 0 the group closes
                        // with everything matched.
                        if (j != 0) {

                            j--;
                            continue;
                        }

                        selection = new SelectionState();

                    } else if (filled.size() > 0) {

                        // A miss after earlier matches closes the group with those matches; the
                        // missed item is anchored on a later pass.
                        selection = new SelectionState();

                    } else {

                        // No match at all: the anchor forms a one-record group.
                        filled.add(record);
                        selection = new SelectionState();
                    }

                    selection.setItems(filled);
                    recordGroups.add(selection);
                    groupSize = filled.size();
                    break;
                }

                // The grouped records are contiguous indices ending at i, so subtracting their
                // count lands on the next ungrouped record.
                i -= groupSize;
                continue;
            }

            // Index 0 reached ungrouped: it becomes the last group.
            filled.add(records.get(i));

            SelectionState selection = new SelectionState();

            selection.setItems(filled);

            recordGroups.add(selection);

            break;
        }
    }

    // 将 arrayList 按照每个小时进行分组
    private List<ItemGroup> groupByHour(List<VideoRecordBean> arrayList) {
        List<ItemGroup> fillList = new ArrayList<>();

        List<Integer> hourList = new ArrayList<>();

        for (VideoRecordBean videoRecordBean : arrayList) {
            hourList.add(videoRecordBean.getStartTime().getHours());
        }

        int size;

        for (int i = hourList.size() - 1; i >= 0; i -= size) {

            int hour = hourList.get(i);

            List<VideoRecordBean> videoRecordBeans = new ArrayList<>();

            videoRecordBeans.add(arrayList.get(i));

            int j = i - 1;

            while (j >= 0) {

                if (hour == hourList.get(j)) {

                    videoRecordBeans.add(arrayList.get(j));

                }
                j--;
            }

            size = videoRecordBeans.size();

            fillList.add(new ItemGroup(hour + ":00", videoRecordBeans));

        }
        return fillList;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 12 sp at scaledDensity 2.75 is
     * 33.0 + 0.5, giving 33.
     */
    public int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public float getCurScale() {
        return curScale;
    }

    public float getCurrentScale() {
        return curScale;
    }

    public void setBackGroundMarginColor(int backGroundMarginColor) {
        this.backgroundMarginColor = backGroundMarginColor;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backgroundColor = backGroundColor;
    }

    public void setFillGroundMarginColor(int fillGroundMarginColor) {
        this.fillGroundMarginColor = fillGroundMarginColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillBgColor(String fillBgColor) {
        TimeRulerView.fillBgColor = fillBgColor;
    }

    public void setScaleTextSize(int scaleTextSize) {
        this.scaleTextSize = scaleTextSize;
    }

    public void setScaleTextColrt(int scaleTextColrt) {
        this.scaleTextColor = scaleTextColrt;
    }

    public void setDateTextSize(int dateTextSize) {
        this.dateTextSize = dateTextSize;
    }

    public void setDateTextColor(int dateTextColor) {
        this.dateTextColor = dateTextColor;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setThumbColor(String thumbColor) {
        TimeRulerView.thumbColor = thumbColor;
    }

    public void getSeekTime() {

        formatTime(progress);

        throw null;

    }

    public void setStartDate(Date startDate) {

        this.startDate = startDate;

        TraceLogger.INSTANCE.debug("TimeRulerView", "setStartDate: " + this.startDate);

    }

    public void setEndDate(Date endData) {

        this.endDate = endData;

    }

    public Date getStartData() {
        return startDate;
    }

    public Date getEndData() {
        return endDate;
    }

    /**
     * Only replaces curScale, with no bounds check and no geometry change. It changes the label
     * density drawTime uses and the base of the next setScale factor.
     */
    public void setCurrentScale(float currentScale) {
        this.curScale = currentScale;
    }

    /**
     * Takes the second-of-day to place under the pointer and scrolls the ruler so that it sits at
     * thumbY.
     */
    public void setProgress(float progress) {

        if (playStatus == 1) {
            return;
        }

        // Zero or negative input becomes 1 s and values over 86400 are capped, so progress stays
        // within [0, 86399].
        if (progress <= 0) {

            progress = 1;
        }

        this.progress = 86400 - (progress > 86400 ? 86400 : progress);

        // Example: height 2400 and thumbY 90 with input 36000 give progress 50400 and drawStart 90
        // - 1400 = -1310. 10:00 then maps to 50400 * (2400 / 86400) - 1310 = 90.
        float newDrawStart = thumbY - this.progress / 86400 * height;
        drawStart = newDrawStart;
        drawEnd = drawHeight + newDrawStart;
        drawStartBackup = drawStart;
        drawEndBackup = drawEnd;
        clamp();
        invalidate();

    }

    /**
     * Sets an absolute zoom. It turns the target, clamped to [1, maxScale], into a factor relative
     * to curScale, applies it to the geometry with Scale, and commits it with scaleBy. Example:
     * curScale 6 and setScale(12) give a factor of 2.
     */
    public void setScale(float scaleValue) {

        if (scaleValue < 1) {
            scaleValue = 1;
        }

        float factor = (scaleValue > maxScale ? maxScale : scaleValue) / curScale;

        // Zooms around yCenterPoint, which stays 0 until the first pinch and holds thumbY
        // afterwards.
        Scale(factor, 0, yCenterPoint);

        scaleBy(factor);

        invalidate();
    }

    // 按倍数调整当前缩放比例
    public void scaleBy(float factor) {

        // Scales only the zoom value, then clamps it to [1, maxScale]; drawHeight is not touched
        // here, which is why setScale calls Scale first.
        curScale = curScale * factor;

        if (curScale > maxScale) {
            curScale = maxScale;
        } else if (curScale < 1) {
            curScale = 1;
        }

        // Pins the top at or above 0 and the bottom at or below sourceHeight so the zoomed day
        // still covers the view, then commits height and the backups.
        if (drawStart > 0) {
            drawStart = 0;
        }

        if (drawEnd < sourceHeight) {
            drawEnd = sourceHeight;
        }

        height = drawHeight;

        drawStartBackup = drawStart;

        drawEndBackup = drawEnd;

        clamp();
    }

    /**
     * Scales the gesture-start geometry (height and the backups) by scaleFactor around centerY
     * without committing it; a height below sourceHeight is raised to it and the factor matched.
     * Example: backups -100/700, centerY 90 and factor 2 give drawStart 90 - 190 * 2 = -290 and
     * drawEnd 2 * 610 + 90 = 1310.
     */
    private void Scale(float scaleFactor, float centerX, float centerY) {

        if (height * scaleFactor < sourceHeight) {
            scaleFactor = sourceHeight / height;
            drawHeight = sourceHeight;
        } else {
            drawHeight = height * scaleFactor;
        }

        drawStart = centerY - (centerY - drawStartBackup) * scaleFactor;
        drawEnd = scaleFactor * (drawEndBackup - centerY) + centerY;

        clamp();
        invalidate();
    }

    /**
     * Moves the ruler by the cumulative vertical offset from the backups; xOffset does not move
     * it. Example: startBackup -500, offsetY 90, subBaseGap 0.1 and yOffset 700 put the top at 200
     * > 89.9, so yOffset shrinks to 589.9 and drawStart stops at 89.9.
     */
    private void dragBy(float xOffset, float yOffset) {

        float startBackup = drawStartBackup;
        float endBackup = drawEndBackup;
        float newDrawEnd = endBackup + yOffset;

        if (startBackup + yOffset > offsetY - subBaseGap) {
            drawStart = offsetY - subBaseGap;
            yOffset = drawStart - startBackup;
        } else if (newDrawEnd < offsetY) {
            drawEnd = offsetY;
            yOffset = offsetY - endBackup;
        }

        drawStart = startBackup + yOffset;
        drawEnd = endBackup + yOffset;

        clamp();
        invalidate();
    }

    /**
     * Paints the 50-unit strip at x 80–130 units, then one block per record from its end time
     * (top) to its start time (bottom), coloured by isEvent(). Example: subBaseGap 0.05 and
     * drawStart -100 put a 10:00–10:30 record at top 48600 * 0.05 - 100 = 2330 and bottom 2420.
     */
    private void drawRecordBlock(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(fillBgColor));

        canvas.drawRect(80 * scale, 0f, 130 * scale, sourceHeight, p);

        // 从 records bean 中获取记录的开始和结束时间
        for (VideoRecordBean record : records) {

            if (record.isEvent()) {
                p.setColor(Color.parseColor(liveRecordColor));
            } else {
                p.setColor(Color.parseColor(recordColor));
            }

            Date startTime = record.getStartTime();
            Date endTime = record.getEndTime();

            canvas.drawRect(80 * scale,
                    drawStart + (86400 - endTime.getHours() * 3600 - endTime.getMinutes() * 60 - endTime.getSeconds()) * subBaseGap,
                    80 * scale + 50 * scale,
                    (86400 - startTime.getHours() * 3600 - startTime.getMinutes() * 60 - startTime.getSeconds()) * subBaseGap + drawStart,
                    p);
        }
    }

    /*
    绘制指针线
     */
    private void drawThumbLine(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(thumbColor));
        p.setAntiAlias(true);
        p.setStrokeWidth(dpToPx(2));
        // The pointer line spans x 68–272 units at thumbY, 2 dp thick.
        canvas.drawLine(68 * scale, thumbY,
                272 * scale, thumbY,
                p);
    }

    /*
    绘制刻度线
     */
    private void drawTime(Canvas canvas) {

        // 创建画笔对象
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        // The gaps are recomputed on every frame from drawHeight, so scale labels follow a pinch
        // before it is released.
        baseGap = drawHeight / 1440;

        subBaseGap = drawHeight / 86400;

        // Labels cover minutes of day from startDate's hour:minute up to endDate's. An endDate
        // hour of 0 reads as 24, so an end at 00:00 labels up to minute 1440.
        int startTime = startDate.getHours() * 60 + startDate.getMinutes();

        int endHours = endDate.getHours();

        int toshow = endDate.getMinutes();

        if (endHours == 0) {
            toshow += 24 * 60;
        } else {
            toshow += endHours * 60;
        }

        // Minute i is drawn below drawStart by its distance from the last minute, so toshow sits
        // at drawStart; with toshow 1440 this matches the end-of-day origin that the record blocks
        // use. Example: baseGap 3, drawStart -100 and i 1380 give y 80.
        for (int i = toshow; i >= startTime; i--) {

            float y = baseGap * (toshow - i) + drawStart;

            // Zoom bands set label and tick spacing. Below 4x: labels every 2 h, ticks every 24
            // min. 4–8x: hourly labels, 12 min ticks. 8–36x: half-hourly labels, 6 min ticks.
            // 36–160x: labels every 10 min and a tick each minute. From 160x: a label each minute
            // plus 10-second ticks.
            if (curScale >= 1 && curScale < 4) {

                if (i % 120 == 0) {
                    timer(canvas, p, y, i / 60, 0);
                }
                if (i % 24 == 0) {
                    drawTick(canvas, p, y);
                }

            }
            if (curScale >= 4 && curScale < 8) {

                if (i % 60 == 0) {
                    timer(canvas, p, y, i / 60, 0);
                }
                if (i % 12 == 0) {
                    drawTick(canvas, p, y);
                }

            }
            if (curScale >= 8 && curScale < 36) {

                if (i % 30 == 0) {
                    // i / 30 % 2 * 30 yields the minute part: 750 gives 25, which is odd, so 30
                    // and the label 12:30; 720 gives 24, which is even, so 0.
                    timer(canvas, p, y, i / 60, i / 30 % 2 * 30);
                }
                if (i % 6 == 0) {
                    drawTick(canvas, p, y);
                }

            }
            if (curScale >= 36 && curScale < 160) {

                if (i % 10 == 0) {
                    timer(canvas, p, y, i / 60, i % 60);
                }

                drawTick(canvas, p, y);

            }
            if (curScale >= 160) {

                timer(canvas, p, y, i / 60, i % 60);

                // Five short ticks sit 10 to 50 seconds below each minute line, i.e. toward
                // earlier times; the first minute in range gets none.
                if (i != startTime) {
                    // 每 10 秒一条短刻度
                    for (int j = 1; j <= 5; j++) {
                        p.setColor(Color.parseColor(tickColor));
                        p.setStrokeWidth(dpToPx(1));
                        canvas.drawLine(80 * scale,
                                (10 * j) * subBaseGap + y,
                                87 * scale,
                                y + (10 * j) * subBaseGap, p);
                    }

                }

            }
        }
    }

    /**
     * Draws an HH:MM label 13 px below y at x 38 units, plus a 12-unit tick, only when y lies
     * within [0, sourceHeight]; s is the hour and e the minute, so 9 and 5 print 09:05.
     */
    private void timer(Canvas canvas, Paint p, float y, int s, int e) {
        //绘制时间轴文字

        if (y >= 0 && y <= sourceHeight) {

            String text = String.format("%02d:%02d", s, e);

            p.setTextSize(spToPx(12));
            p.setColor(Color.parseColor(textColor));
            canvas.drawText(text, 38 * scale, 13 + y, p);

            p.setColor(Color.parseColor(tickColor));
            p.setStrokeWidth(dpToPx(1));
            canvas.drawLine(80 * scale, y, 92 * scale, y, p);
        }
    }

    /*
     绘制指针处的时间气泡
   */
    private void drawThumb(Canvas canvas) {
        // The bubble rectangle is fixed at 75–105 units, centred on the initial thumbY of 90
        // units, while the text follows thumbY.
        if (hideRuler) return;
        Paint p = new Paint();

        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        p.setTextSize(spToPx(13));

        p.setColor(Color.parseColor(thumbColor));

        RectF rect = new RectF(-15 * scale, 75 * scale, 74 * scale, 105 * scale);
        canvas.drawRoundRect(rect, 8 * scale, 8 * scale, p);

        p.setColor(Color.parseColor(whiteColor));
        // 86400 - progress converts back to the second-of-day under the pointer before formatting.
        canvas.drawText(formatTime(86400 - progress), 6 * scale, thumbY + 13, p);
    }

    /**
     * 绘制方向键
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawPlayerPaused(Canvas canvas) {

        // The arrow-key panel is centred vertically at top = (sourceHeight - 225 units) / 2;
        // sourceHeight 700 px at scale 2 gives 125 px. The pill spans top + 23 to top + 153 units
        // at x 319–359, and buttonPanelTop keeps that top for the icon placement below.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(liveBackgroundColor));

        float top = (sourceHeight - 225 * scale) / 2;
        buttonPanelTop = top;

        canvas.drawRoundRect(319 * scale, 23 * scale + top, 359 * scale, top + 153 * scale, 100, 100, p);

        int upIcon = upKeyPressed ? EventIconRes.upKeyPressedIcon : EventIconRes.upKeyIcon;
        int downIcon = downKeyPressed ? EventIconRes.downKeyPressedIcon : EventIconRes.downKeyIcon;

        canvas.drawBitmap(BitmapFactory.decodeResource(resources, upIcon), null,
                new RectF(327 * scale, 35 * scale + buttonPanelTop, 351 * scale, buttonPanelTop + 59 * scale), p);

        canvas.drawBitmap(BitmapFactory.decodeResource(resources, downIcon), null,
                new RectF(327 * scale, 117 * scale + buttonPanelTop, 351 * scale, buttonPanelTop + 141 * scale), p);
    }

    /*
        绘制图例
     */
    private void drawBottomGuide(Canvas canvas) {

        // Legend at the top right: two 10-unit swatches, each followed by its resource label.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(spToPx(11));

        p.setColor(Color.parseColor(playIconColor));
        canvas.drawRect(287 * scale, 13 * scale, 297 * scale, 23 * scale, p);
        p.setColor(Color.parseColor(textColor));
        String str = resources.getString(StringIds.recordLegend);
        canvas.drawText(str, 298 * scale, 22 * scale, p);

        p.setColor(Color.parseColor(pauseIconColor));
        canvas.drawRect(326 * scale, 13 * scale, 336 * scale, 23 * scale, p);
        p.setColor(Color.parseColor(textColor));
        str = resources.getString(StringIds.eventLegend);
        canvas.drawText(str, 337 * scale, 22 * scale, p);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawButton(Canvas canvas) {

        // Live button anchored to the bottom: a rounded rectangle 65 to 35 units above
        // sourceHeight at x 284–359, with the live icon and its label.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        p.setColor(Color.parseColor(thumbColor));
        canvas.drawRoundRect(284 * scale, sourceHeight - 65 * scale, 359 * scale, sourceHeight - 35 * scale, 8 * scale, 8 * scale, p);

        canvas.drawBitmap(BitmapFactory.decodeResource(resources, EventIconRes.liveIcon), null, new RectF(296 * scale, sourceHeight - 56 * scale, 308 * scale, sourceHeight - 44 * scale), p);

        p.setColor(Color.parseColor(whiteColor));
        p.setTextSize(spToPx(12));
        String text = resources.getString(StringIds.liveButtonText);
        canvas.drawText(text, 312 * scale, sourceHeight - 45 * scale, p);
    }


    /**
     * 绘制录像
     */
    @SuppressLint("DefaultLocale")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawRectItem(Canvas canvas) {

        // Groups are rebuilt from records on every frame, so cards follow zoom changes at once.
        // Each group becomes one card whose bottom edge sits at its first item's start time.
        resetClipVideoRecordBeans();

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);

        for (SelectionState sh : recordGroups) {

            boolean play;

            // 当前区块录像大于  1 ，
            if (sh.getItems().size() > 1) {

                // For a multi-record card, an item is flagged playing when its id equals curId.
                // Any playStatus other than 2 clears every flag and play, so a group is
                // highlighted only during status 2.
                play = false;

                for (int i = 0; i < sh.getItems().size(); i++) {

                    VideoRecordBean recordBean = sh.getItems().get(i);

                    if (curId.equals(recordBean.getRecordId())) {

                        sh.getItems().get(i).setIsPlaying(true);

                        if (!curId.equals(recordBean.getRecordId())) {
                            curId = recordBean.getRecordId();
                        }

                        play = true;

                    } else {

                        sh.getItems().get(i).setIsPlaying(false);

                    }

                    if (playStatus != 2) {

                        sh.getItems().get(i).setIsPlaying(false);

                        play = false;

                    }
                }

                // 当前块是否存在回放
                sh.setEnabled(play);

                // The card is thumbSize tall and ends at the group's first item's start; its
                // rectangle is stored on the group via setBounds.
                Date startTime = sh.getItems().get(0).getStartTime();

                float y = (86400 - startTime.getHours() * 3600 - startTime.getMinutes() * 60 - startTime.getSeconds()) * subBaseGap + drawStart;

                Bitmap bitmap = BitmapFactory.decodeResource(resources, EventIconRes.groupBackground);

                RectF rect = new RectF(142 * scale, y - thumbSize, 272 * scale, y);

                canvas.drawBitmap(bitmap, null, rect, p);

                sh.setBounds(rect);

                p.setColor(Color.parseColor(whiteColor));
                p.setTextSize(spToPx(11));

                // 当前区块有多少个录像
                String text = sh.getItems().size() + resources.getString(StringIds.recordCountSuffix);
                canvas.drawText(text, 150 * scale, y - thumbSize + 22 * scale, p);

                if (sh.isEnabled()) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(resources, EventIconRes.selectedFrame), null, new RectF(142 * scale, y - thumbSize + 8 * scale, 272 * scale, y), p);
                }
            } else { // 当前区块录像只有一个，直接绘制即可。

                // Guards the get(0) below against an empty group.
                if (sh.getItems().size() != 1) {
                    continue;
                }

                VideoRecordBean recordBean = sh.getItems().get(0);

                Date startTime = recordBean.getStartTime();

                float y = (86400 - startTime.getHours() * 3600 - startTime.getMinutes() * 60 - startTime.getSeconds()) * subBaseGap + drawStart;

                Bitmap bitmap;

                // Uses the loaded preview with 14 px rounded corners, or the default thumbnail
                // until one arrives.
                if (recordBean.getPreviewPicBitmap() != null) {

                    bitmap = toRoundCorner(recordBean.getPreviewPicBitmap(), 14);

                } else {

                    bitmap = BitmapFactory.decodeResource(resources, EventIconRes.defaultThumbnail); //默认录像缩略图

                }

                RectF rect = new RectF(142 * scale, y - itemHeight, 272 * scale, y);

                // A load starts only for a card whose bottom edge is on screen, with a URL and no
                // bitmap yet. A failed load clears the URL, so that record is not requested again.
                if (recordBean.getThumbUrl() != null
                        && recordBean.getPreviewPicBitmap() == null
                        && y > 0 && y < sourceHeight) {

                    loadBitmapAsync(recordBean);

                }

                canvas.drawBitmap(bitmap, null, rect, p);

                sh.setBounds(rect);

                p.setColor(Color.parseColor(whiteColor));
                p.setTextSize(spToPx(11));

                // Duration in seconds split into minutes and seconds: 125 gives 2′5″.
                int min = recordBean.getDuration() / 60;
                int sec = recordBean.getDuration() - min * 60;
                String duration = min + "′" + sec + "″";
                canvas.drawText(duration, 150 * scale, y - itemHeight + 14 * scale, p);

                p.setColor(Color.parseColor(translucentBlackColor));
                RectF rectF = new RectF(209 * scale, y - 22 * scale, 269 * scale, y - 4 * scale);

                canvas.drawRoundRect(rectF, 134 * 2, 134 * 2, p);

                p.setColor(Color.parseColor(whiteColor));
                String text = String.format("%02d:%02d:%02d", startTime.getHours(), startTime.getMinutes(), startTime.getSeconds());

                canvas.drawText(text, 217 * scale, y - 9 * scale, p);

                // 当前区块录像是否正在播放
                if (curId.equals(recordBean.getRecordId())) {
                    // A single record's playing state follows curId alone; groups additionally
                    // require playStatus 2.
                    recordBean.setIsPlaying(true);
                } else {
                    recordBean.setIsPlaying(false);
                }

                // 当前录像
                if (recordBean.getIsPlaying()) {

                    canvas.drawBitmap(BitmapFactory.decodeResource(resources, EventIconRes.selectedFrame), null, new RectF(142 * scale, y - itemHeight, 272 * scale, y), p);

                    play = true;

                } else {
                    play = false;
                }

                // Each single-record card clears showBottom and sets it again below when it plays,
                // so the value left after the loop depends on the last such card and on any later
                // playing group.
                showBottom = false;

            } // 当前区块录像只有一个，直接绘制即可。

            if (play) {
                showBottom = true;
            }

        }

        // playStatus 2 turns showBottom on even when no card matches curId; onDraw still turns it
        // off for an empty curId.
        if (playStatus == 2) {
            showBottom = true;
        }
    }

    /**
     * bitmap达到round corner效果
     *
     * @param bitmap :
     * @return bitmap 返回带有round corner的图片
     */
    private Bitmap toRoundCorner(Bitmap bitmap, float pixels) {
        // Builds an ARGB_8888 bitmap of the same size, paints an opaque rounded-rect mask, then
        // draws the source with SRC_IN so only pixels inside the mask survive. Any exception
        // returns the source bitmap unrounded.
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, pixels, pixels, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);

            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * 异步加载录像缩略图
     */
    private void loadBitmapAsync(final VideoRecordBean recordBean) {

        // The fetch runs on AsyncExecutor so the draw does not wait for it; the result is stored
        // in the bean and appears on a later draw.
        AsyncExecutor.getInstance().execute(() -> loadRecordBitmap(recordBean));

    }

    private static void loadRecordBitmap(VideoRecordBean bean) {

        // A null result clears thumbUrl, which stops drawRectItem from requesting that thumbnail
        // again.
        Bitmap bitmap = BitmapLoader.loadBitmap(bean.getThumbUrl());

        if (bitmap != null) {

            bean.setPreviewPicBitmap(bitmap);

        } else {

            bean.setThumbUrl(null);
        }
    }

    private String formatTime(float seconds) {
        // Adds seconds to startDate's epoch second and formats the local HH:MM:SS; with startDate
        // at local midnight, 36000 gives 10:00:00. startDate must be set.
        long time = startDate.getTime() / 1000 + (long) seconds;
        Date date = new Date(time * 1000);
        return String.format("%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds());
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform navigation_bar_height dimension and returns 0 when no such
        // resource exists.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /*
        绘制每个刻度上的短线. 80 - 87
     */
    private void drawTick(Canvas canvas, Paint p, float y) {
        p.setColor(Color.parseColor(tickColor));
        p.setStrokeWidth(dpToPx(1));
        canvas.drawLine(80 * scale, y,
                87 * scale, y, p);
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 2 dp at density 2.75 is 5.5 + 0.5, giving 6.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCurRecordId(String id) {
        // Repaints so the highlighted card, pointer and live button follow the new id.
        curId = id;
        invalidate();
    }

    public void setHideRuler(boolean hideRuler) {
        this.hideRuler = hideRuler;
    }

    public void setWinIndex(int index) {
        winIndex = index;
    }

    /*
     * 默认移动尺到最后一个区块
     *
     * */
    private void setDefaultDrawStart() {

        // Scrolls so the anchor of the last group built sits thumbSize / 3 below the pointer line;
        // that group covers the lowest indices and its first item is that anchor. Example: anchor
        // 10:00, subBaseGap 0.05, thumbSize 80 and thumbY 90 give distance 2520 - 26.7 = 2493.3,
        // drawStart -2403.3, and the start at y 116.7.
        if (recordGroups.size() > 0) {

            drawStart = 0;
            drawEnd = 0 + sourceHeight;

            SelectionState selection = recordGroups.get(recordGroups.size() - 1);

            VideoRecordBean videoRecordBean = selection.getItems().get(0);

            Date startTime = videoRecordBean.getStartTime();

            float distance = (86400 - startTime.getHours() * 3600 - startTime.getMinutes() * 60 - startTime.getSeconds()) * subBaseGap - thumbSize / 3f;

            TraceLogger.INSTANCE.debug("TimeRulerView", "setDefaultDrawStart drawHeight: " + distance
                    + " mThumbY:" + thumbY
                    + " mDrawStart:" + drawStart
                    + " mDrawEnd:" + drawEnd
                    + " mDrawHeight:" + drawHeight
                    + " mSourceHeight:" + sourceHeight
                    + " mHeight:" + height);

            drawStart = drawStart - (distance - thumbY);
            drawEnd = drawHeight + drawStart;

            drawStartBackup = drawStart;
            drawEndBackup = drawEnd;

            TraceLogger.INSTANCE.debug("TimeRulerView", "setDefaultDrawStart mDrawStart: " + drawStart + " mDrawEnd:" + drawEnd);

        }
    }

    /**
     * Enforces the geometry limits. drawHeight is at least sourceHeight, and raising it resets the
     * view to unscrolled. The top of the day stays at most one second's height above offsetY, and
     * the bottom at or below offsetY. Example: offsetY 90 and subBaseGap 0.05 cap drawStart at
     * 89.95.
     */
    private void clamp() {

        if (this.drawHeight < sourceHeight) {
            this.drawHeight = sourceHeight;
            drawStart = 0;
            drawEnd = sourceHeight - drawStart;
        }

        if (this.drawStart > offsetY - subBaseGap) {
            drawStart = offsetY - subBaseGap;
        }

        if (this.drawEnd < offsetY) {
            drawEnd = offsetY;
        }
    }

    /**
     * 方向键面板自动隐藏计时
     */
    private void permanentlyItemTimer() {

        // Cancels the pending hide task before scheduling a new one, so only the latest
        // touch-down's five-second deadline applies.
        if (permanentlyTimerTask != null) {
            permanentlyTimerTask.cancel();
            permanentlyTimerTask = null;
        }

        permanentlyTimerTask = new TimeRulerView.HideTimerTask();
        if (permanentlyTimer == null) {
            permanentlyTimer = new Timer();
        }

        permanentlyTimer.schedule(permanentlyTimerTask, 5000);

    }

    private void onTap(MotionEvent e) {
        throw null;
    }

}
