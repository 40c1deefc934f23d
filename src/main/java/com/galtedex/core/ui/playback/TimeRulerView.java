/*
 * Draws a vertical 24-hour playback time ruler and lets the user drag and pinch it to choose a
 * playback time. The whole day maps onto totalHeight pixels starting at drawStart, with later
 * times nearer the top: a time t seconds into the day sits at drawStart + (86400 - t) *
 * secondHeight. The field progress holds the seconds from the top of the axis down to the fixed
 * thumb line at thumbY. Touch handling and the public setters move drawStart, drawEnd and
 * totalHeight and then invalidate; onDraw recomputes the per-minute and per-second heights from
 * totalHeight and paints record blocks, ticks, record groups, the time marker, the legend and the
 * zoom icons from that shared state. Records given to applyRecords are regrouped on every draw,
 * and x positions are laid out in a 375-unit design width scaled by unitScale.
 */
package com.galtedex.core.ui.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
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
import producer.BitmapProducer;
import source.BitmapSource;
import app.selection.ItemGroup;
import app.selection.SelectionState;
import app.selection.VideoRecordBean;

/**
 * 时间轴控件
 */
public class TimeRulerView extends View {

    //显示的模式
    private int touchMode = 0;
    //是否为全屏模式
    private int orientation = Configuration.ORIENTATION_PORTRAIT;//默认为“竖屏”模式
    //起始时间
    private Date startDate = null;
    //结束时间
    private Date endDate = null;
    //控件的宽度
    private float viewWidth = 0;
    //画图区域的高度
    private float drawHeight = 0;
    //控件的高度
    private float viewHeight = 0;
    //滚动总高度
    private float totalHeight = 0;
    //画图区域的起始y坐标
    private float drawStart = 0;
    //画图区域结束的y坐标
    private float drawEnd = 0;
    //y轴坐标点
    private float thumbY = 0;
    //两指触摸中心点
    private float touchCenterX = 0;
    //保留的thumby值
    private float savedThumbY = 0;
    //保存按下点坐标
    private float touchDownX = 0;
    /**
     * Down position of the current single-finger gesture; every later move and the release measure
     * their distance from it.
     */
    private float touchDownY = 0;
    //刻度字体大小
    private float scaleTextSize = spToPx(16);
    //刻度文字偏移量
    private float textPadding = dpToPx(0);
    //刻度文字颜色
    private int scaleTextColor;
    // 日期字体大小
    private float dateTextSize = spToPx(14);
    //日期颜色
    private int dateTextColor;
    //最大缩放倍数
    private int maxScale = 40;
    /**
     * 时间线距时间轴顶部的秒数
     */
    private float progress = 1;
    //当前缩放值
    private float curScale = 1;
    //视图开始的时间点(在时间轴上的纵坐标)
    private float visibleStart = 0;
    //视图结束的时间点(在时间轴上的纵坐标)
    private float visibleEnd = 0;
    //触摸移动2点之间的上一次距离
    private float startPinchDistance = 0;
    //触摸移动2点之间的当前距离
    private float pinchDistance = 0;
    //最后一次缩放比例
    private float pinchScale = 6;
    //画布背景色
    private int backGroundColor;
    //画布背景左右边的颜色 已经废弃 统一了颜色
    @Deprecated
    private int backGroundMarginColor;
    //戳间填充色
    private int fillColor;
    //戳间填充色左右边的颜色 已经废弃 统一了颜色
    @Deprecated
    private int fillGroundMarginColor;
    //是否可以点击
    private boolean canTouch = true;
    private java.util.Timer timer = null;
    private java.util.Timer secondTimer = null;
    //计时任务
    private TimerTask timerTask = null;
    private TimerTask secondTimerTask = null;
    //画布设计宽度
    private float designWidth = 375;
    //每分钟的高度，每秒钟的高度
    private float minuteHeight = 0;
    /**
     * Pixels per second of the day, totalHeight / 86400. It is recomputed in onDraw and
     * onSizeChanged, and it also serves as the one-second margin in the scroll limits.
     */
    private float secondHeight = 0;
    /**
     * Height of a multi-record group tile. In buildGroups it also sets how many seconds apart
     * records may start and still share a group.
     */
    private float groupHeight;
    private float singleRecordHeight;
    private boolean seekPending = false;
    //多条录像组的背景图
    private Bitmap recordBitmap;
    //有视频没加载完图片前的默认图
    private Bitmap defaultBitmap;
    //为true时不画右侧的缩放控件
    private boolean hideDecor;
    //选中时画的框
    private Bitmap selectedBitmap;
    //是否显示底部的导航条
    private boolean showNavBar = false;
    private BitmapSource bitmapSource;
    //设备录像集合
    private List<VideoRecordBean> records;
    //对设备录像List进行分组，显示在一起的戳间都会被分为一组
    private List<SelectionState> groups;
    private Bitmap thumbBitmap;
    private Resources resources;
    /**
     * Lowest y the top of the axis may reach and highest y its bottom may reach, so the axis
     * always covers the thumb region. It starts equal to thumbY at 90 design units and scales with
     * the view height.
     */
    private float bottomBound;
    /**
     * Ratio of the view width to the 375-unit design width; every x position and most fixed sizes
     * are multiplied by it. It stays zero until the first size change that brings a new width.
     */
    private float unitScale;
    private boolean loaded = false;
    private int winIndex;
    private boolean showLive = false;
    //画戳间填充色的画笔
    Paint fillPaint;
    //时间刻度画笔
    Paint tickPaint;
    //带时间文字的画笔
    Paint datePaint;
    private boolean isCloud = false;
    //时间刻度线的颜色
    private String tickColor = "#b6b6b6";
    //文字颜色
    private String textColor = "#1a1a1a";

    /**
     * These colors are static, so setFillBgColor and setThumbColor change them for every instance
     * of this view in the process.
     */
    private static String fillBgColor = "#ececec";
    private static String blueColor = "#b0d8f3";
    private static String orangeColor = "#f4c1a6";
    private static String whiteColor = "#ffffff";
    private static String shadowColor = "#66000000";
    private static String thumbColor = "#da382e";
    private static String dateBlueColor = "#b0d8f3";
    private static String dateOrangeColor = "#f4c1a6";
    private static String grayColor = "#e3e3e3";
    private static String navGrayColor = "#8d8d8d";
    @Deprecated
    private boolean touchStarted = false;
    /**
     * Once true, the time line and marker are drawn and applyRecords no longer scrolls to the
     * latest records.
     */
    private boolean showMarker = false;
    /**
     * Id of the record to highlight. drawRecordGroups marks records whose id equals it, and onDraw
     * clears hasSelectedRecord while it is empty.
     */
    private String curRecordId = "";
    private int curRecordIndex = 0;
    //记录录像时间
    int curRecordTime = 0;
    //标记Seek 状态
    boolean seeking = false;
    //是否选中录像
    private boolean hasSelectedRecord = false;
    //时间轴状态(提供给外部设置)
    public int playStatus = -1;
    private int seekType = -1;
    /**
     * Top of the zoom control column. drawPlaybackIcons writes it and drawThumb reads it, so
     * drawThumb must run after drawPlaybackIcons in the same frame.
     */
    private float thumbTop = 0.0f;
    /**
     * Bounds of the time label drawn by drawMarker. They are kept between frames and emptied in
     * onDraw when the marker is hidden.
     */
    private final RectF markerRect = new RectF();

    /**
     * Uses the platform seek bar style as the default style attribute.
     */
    public TimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    /**
     * Reads the custom attributes and creates paints, bitmaps and empty lists before the first
     * layout.
     */
    public TimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获得自定义的样式属性
        initAttributes(context, attrs);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        if(backGroundColor!=0){
            canvas.drawColor(backGroundColor);
        }
        // Heights are recomputed every frame because zooming changes totalHeight; 1440 minutes and
        // 86400 seconds span the full axis. For example, totalHeight 8640 gives 6 px per minute
        // and 0.1 px per second.
        minuteHeight = totalHeight / 1440.0f;
        secondHeight = totalHeight / 86400.0f;
        //录像块
        drawRecordBlocks(canvas);
        //刻度
        drawTicks(canvas);
        //录像组
        drawRecordGroups(canvas);
        // This runs after drawRecordGroups, so with no current id the flag ends the frame false
        // even when playStatus 2 set it during group drawing.
        if(curRecordId.isEmpty()){
            hasSelectedRecord = false;
        }
        //时间线
        if(showMarker){
            drawCurrentLine(canvas);
            drawMarker(canvas);
        }else {
            markerRect.setEmpty();
        }
        //图例
        if (!isCloud) {
            // The color legend is left out for cloud records.
            drawDateButtons(canvas);
        }
        // hideDecor suppresses the zoom column. drawPlaybackIcons must come before drawThumb
        // because it computes thumbTop.
        if (!hideDecor) {
            //缩放控件
            drawPlaybackIcons(canvas);
            drawThumb(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of height alone keeps the current scroll and zoom. It only updates the usable
        // height, which is h minus the navigation bar height, or h minus 10 design units.
        if (w == oldw) {
            if(showNavBar) {
                viewHeight = h - getNavigationBarHeight();
            }else{
                viewHeight = h - 10 * unitScale;
            }
            invalidate();
            return;
        }
        TraceLogger.INSTANCE.debug("TimeRulerView", "time ruler onSizeChanged:................." + "w " + w
                + " h " + h + " oldw " + oldw + " oldh  " + oldh);
        viewWidth = w;
        // Example: a 750 px wide view gives unitScale 2, so single tiles are 144 px tall, groups
        // are 160 px tall and the thumb line sits at y 180.
        unitScale = viewWidth / designWidth;
        if(showNavBar) {
            viewHeight = h - getNavigationBarHeight();
        }else{
            viewHeight = h - 10 * unitScale;
        }
        /** (单行)录像元素高度 (此高度已包含分割线位置和高度)*/
        singleRecordHeight = 72 * unitScale;
        groupHeight = unitScale * 80;
        TraceLogger.INSTANCE.debug("TimeRulerView", "onSizeChanged mSourceHeight: " + viewHeight + " rectangle:" + unitScale + " isShowNavBar:" + showNavBar);
        // The first sizing makes the day exactly one view height tall, with its top at y 0.
        if (totalHeight == 0) {
            //初始化
            totalHeight = h;
            drawStart = 0;
            drawEnd = h - drawStart;
            bottomBound = 90 * unitScale;
            thumbY = 90 * unitScale;
        } else if (0 != h && 0 != oldh) {
            totalHeight *= h;
            totalHeight /= oldh;

            drawStart *= h;
            drawStart /= oldh;

            drawEnd *= h;
            drawEnd /= oldh;

            bottomBound *= h;
            bottomBound /= oldh;

            thumbY *= h;
            thumbY /= oldh;
        }
        // Snapshot the range as the base for the next drag or zoom, then zoom to 6x around the
        // thumb line.
        visibleStart = drawStart;
        visibleEnd = drawEnd;
        drawHeight = totalHeight;
        // From scale 1 this passes ratio 6 to zoomAt, so the day becomes six times drawHeight.
        setScale((float) 6);
        minuteHeight = totalHeight / 1440.0f;
        secondHeight = totalHeight / 86400.0f;
        // Records that arrived before layout are grouped and scrolled to here, since applyRecords
        // skips that while viewHeight is zero.
        if (records.size() > 0) {
            buildGroups();
            setDefaultDrawStart();
        }
    }

    /**
     * 把时间轴滚动到最后一组录像的位置
     */
    private void setDefaultDrawStart() {
        // Nothing happens when there are no groups.
        if (this.groups.size() > 0) {
            this.drawStart = 0.0f;
            this.drawEnd = this.drawStart + viewHeight;
            // Uses the first record of the last group built. buildGroups walks the list backwards,
            // so that group comes from the lowest indexes.
            List<VideoRecordBean> videoRecordBeans = this.groups.get(this.groups.size() - 1).getRecords();
            Date recordBean = videoRecordBeans.get(0).getStartTime();
            int seconds = recordBean.getHours() * 3600 + recordBean.getMinutes() * 60 + recordBean.getSeconds();
            // Distance from the top of the axis to a point a third of a group height above the
            // record's start. Example: start 12:00 (43200 s), secondHeight 0.5 and groupHeight 160
            // give 21600 - 53.3 = 21546.7.
            float drawHeight = (86400 - seconds) * this.secondHeight - this.groupHeight / 3.0f;
            TraceLogger.INSTANCE.debug("TimeRulerView", "setDefaultDrawStart drawHeight: " + drawHeight + " mThumbY:" + this.thumbY + " mDrawStart:" + this.drawStart + " mDrawEnd:" + this.drawEnd + " mDrawHeight:" + this.totalHeight + " mSourceHeight:" + this.viewHeight + " mHeight:" + this.drawHeight);
            // Shifts the axis so that point lands on the thumb line: with drawStart 0 and thumbY
            // 180, drawStart becomes 180 - 21546.7 = -21366.7.
            this.drawStart = this.drawStart - (drawHeight - this.thumbY);
            this.drawEnd = this.drawStart + this.totalHeight;
            this.visibleStart = this.drawStart;
            this.visibleEnd = this.drawEnd;
            TraceLogger.INSTANCE.debug("TimeRulerView", "setDefaultDrawStart mDrawStart: " + this.drawStart + " mDrawEnd:" + this.drawEnd);
        }

    }


    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ruler_view);
        backGroundMarginColor = ta.getColor(StyleableAttrs.ruler_view_decline_bg_color, Color.WHITE);
        backGroundColor = ta.getColor(StyleableAttrs.ruler_view_bg_color, Color.WHITE);
        fillGroundMarginColor = ta.getColor(StyleableAttrs.ruler_view_decline_fill_color, Color.WHITE);
        fillColor = ta.getColor(StyleableAttrs.ruler_view_fill_color, Color.WHITE);
        scaleTextSize = spToPx(ta.getDimension(StyleableAttrs.ruler_view_scale_text_size, 16));
        scaleTextColor = ta.getColor(StyleableAttrs.ruler_view_scale_text_color, Color.WHITE);
        dateTextSize = spToPx(ta.getDimension(StyleableAttrs.ruler_view_date_text_size, 14));
        dateTextColor = ta.getColor(StyleableAttrs.ruler_view_date_text_color, Color.WHITE);
        textPadding = spToPx(ta.getDimension(StyleableAttrs.ruler_view_text_padding, 0));
        // The typed array must be recycled once all values are read.
        ta.recycle();
        // Starts with the thumb at mid-axis, 43200 seconds from the top, which is 12:00 after
        // startDate.
        progress = 86400.0f / 2.0f;
        resources = context.getResources();
        // These bitmaps are decoded once here and reused on every frame.
        selectedBitmap = BitmapFactory.decodeResource(resources, EventIconRes.ic_record_selected);
        recordBitmap = BitmapFactory.decodeResource(resources, EventIconRes.ic_record_group);
        defaultBitmap = BitmapFactory.decodeResource(resources, EventIconRes.ic_record_default);
        thumbBitmap = BitmapFactory.decodeResource(resources, EventIconRes.ic_ruler_thumb);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setStyle(Paint.Style.FILL);
        // Legend text size is fixed at 11 sp, regardless of the date size attribute.
        datePaint.setTextSize(spToPx(11));
        // The lists start empty so that drawing and onSizeChanged can call size() before any
        // records are applied.
        initLists();

    }


    private void initLists() {
        records = new ArrayList<>();
        groups = new ArrayList<>();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //保存当前触摸时x
        float distanceX;
        //保存当前触摸时y
        float distanceY;
        seeking = false;
        // When touch is disabled, the event is still consumed.
        if (!canTouch) {
            return true;
        }
        float moveX = event.getX();
        float moveY = event.getY();
        // Y is clamped to [0, drawHeight] before measuring the distance from the down point.
        if (moveY < 0) {
            moveY = 0;
        }
        if (moveY > drawHeight) {
            moveY = drawHeight;
        }
        distanceX = moveX - touchDownX;
        distanceY = moveY - touchDownY;
        TraceLogger.INSTANCE.debug("TestRuleView", "onTouchEvent " + event + ",distanceX:" + distanceX + ",distanceY:" + distanceY);
        // Masking the action lets a second finger's pointer-down and pointer-up fall into the same
        // cases as the first finger's.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                setPressed(true);
                touchStarted = true;
                prepareTouch();
                if (curScale < 1) {
                    curScale = 1;
                }
                // One pointer drags and two or more pinch, so a second finger arriving turns a
                // drag into a zoom.
                if (event.getPointerCount() <= 1) {//单指
                    touchMode = MODE_TOUCH;
                } else {// 双指
                    touchMode = MODE_ZOOM;
                }
                if (touchMode == MODE_TOUCH) {
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    // Seconds from the top of the axis to the thumb line. With thumbY 180,
                    // drawStart -3420 and drawHeight 8640 this is 36000, so the line shows 86400 -
                    // 36000 = 50400 s, which is 14:00 after startDate.
                    progress = (thumbY - drawStart) / drawHeight * 86400.0f;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                } else if (touchMode == MODE_ZOOM) {
                    // Pinch ratios are measured against this starting finger distance, and
                    // pinchScale restarts at 1 for the new gesture.
                    startPinchDistance = pointerDistance(event);
                    pinchScale = 1;
                    saveTouchCenter(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 20 px of the down point on both axes are ignored, so small jitter
                // neither scrolls nor zooms.
                if (Math.abs(distanceX) <= 20 && Math.abs(distanceY) <= 20) {
                    break;
                }
                if (touchMode == MODE_TOUCH) {
                    //手势操作时显示时间线
                    showMarker = true;
                    progress = ((thumbY - drawStart) / drawHeight * 86400.0f);
                    // Drag offsets are measured from the down point and applied to the range
                    // snapshot taken at the last release; they are not added up per move.
                    dragRange(distanceX, distanceY);//重绘
                } else if (touchMode == MODE_ZOOM) {//双指操作
                    pinchDistance = pointerDistance(event);
                    // Example: fingers moving from 200 to 300 px apart give 1.5, and at curScale
                    // 30 that would reach 45, above 40. A growing pinch past maxScale is therefore
                    // dropped, while a shrinking one still applies.
                    float pinchScale = pinchDistance / startPinchDistance;
                    if (curScale * pinchScale >= maxScale) {
                        if (pinchScale >= 1) {//大于最大限制
                            break;
                        }
                    }
                    this.pinchScale = pinchScale;

                    zoomAt(this.pinchScale, touchCenterX, savedThumbY);//重绘
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Commits the pinch: it folds the last ratio into curScale, clamps it to [1,
                // maxScale], and pulls the axis ends back within bottomBound.
                if (touchMode == MODE_ZOOM) {
                    curScale *= pinchScale;
                    if (curScale > maxScale) {
                        curScale = maxScale;
                    } else if (curScale < 1) {
                        curScale = 1;
                    }
                    if (drawStart > bottomBound - secondHeight) {
                        drawStart = bottomBound - secondHeight;
                    }
                    if (drawEnd < bottomBound) {
                        drawEnd = bottomBound;
                    }
                }
                // The new range becomes the base for the next gesture, and progress is read from
                // it.
                drawHeight = totalHeight;
                visibleStart = drawStart;
                visibleEnd = drawEnd;
                //防越界
                clampRange();
                progress = (thumbY - drawStart) / drawHeight * 86400.0f;
                invalidate();
                TraceLogger.INSTANCE.debug("TimeRulerView", "ACTION_MOVE:  mCurPos:" + progress);
                // After a vertical drag, a seek is requested when the time under the thumb line
                // falls inside a record.
                if (touchMode == MODE_TOUCH
                        && distanceY != 0) {
                    // Mostly horizontal movement does not seek. dx 70 with dy 30 is ignored
                    // because 70 > 60, while dx 50 with dy 30 counts.
                    if (Math.abs(distanceX) > Math.abs(distanceY) * 2) {
                        //斜向的偏移算作无效
                    } else {//有效移动
                        if (!hasRecordAtTime()) {
                            touchMode = MODE_NONE;
                            throw new NullPointerException();
                        } else {
                            //当前时间有录像，跳转播放
                            seekType = 1;
                            seekAndPlay(progress, seekType);
                        }
                    }
                }
                // Any release, including a second finger lifting, ends the gesture. Further moves
                // do nothing until a new down.
                touchMode = MODE_NONE;
                // 移动距离很小时当作点击
                if (Math.abs(distanceX) <= 20 && Math.abs(distanceY) <= 20) {
                    handleTap(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void dragRange(float distanceX, float distanceY) {
        // Example: visibleStart -3000 and a 200 px downward drag give a new start of -2800.
        float start = visibleStart + distanceY;
        float end = visibleEnd + distanceY;
        // Past either limit, distanceY is cut back so the axis stops exactly at that limit. The
        // top may go no lower than bottomBound - secondHeight, and the bottom no higher than
        // bottomBound.
        if (start > bottomBound - secondHeight) {
            distanceY = bottomBound - secondHeight - visibleStart;
            drawStart = bottomBound - secondHeight;
        } else if (end < bottomBound) {
            distanceY = bottomBound - visibleEnd;
            drawEnd = bottomBound;
        }
        drawStart = visibleStart + distanceY;
        drawEnd = visibleEnd + distanceY;
        clampRange();
        invalidate();
    }

    // 以时间线为中心缩放
    private void zoomAt(float pinchScale, float centerX, float centerY) {
        float newDS;
        float newDE;
        // The pivot is always the thumb line, so the time under it stays put while the range grows
        // or shrinks around it.
        float pivotY = this.thumbY;
        // A zoom that would make the day shorter than the view is limited to exactly the view
        // height.
        if (this.drawHeight * pinchScale < viewHeight) {
            pinchScale = viewHeight / drawHeight;
            totalHeight = viewHeight;
        } else {
            totalHeight = this.drawHeight * pinchScale;
        }
        // Example: pivot 180, visibleStart -1000, visibleEnd 7640 and ratio 2 give drawStart 180 -
        // 2360 = -2180 and drawEnd 180 + 14920 = 15100.
        newDS = pivotY - (pivotY - visibleStart) * pinchScale;
        newDE = pivotY + (visibleEnd - pivotY) * pinchScale;
        this.drawStart = newDS;
        this.drawEnd = newDE;
        clampRange();
        invalidate();
    }

    private float pointerDistance(MotionEvent event) {
        // Needs two pointers. It is only reached in zoom mode, which is set only when a second
        // pointer is down.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (dx * dx + dy * dy));
    }

    private void prepareTouch() {

    }

    private List<ItemGroup> groupRecordsByHour(List<VideoRecordBean> recordVideos) {
        // Starting from the last record, each group takes that record plus every earlier one with
        // the same start hour and is labelled like 9:00. The index then steps back by the group
        // size.
        List<ItemGroup> groups = new ArrayList<>();
        List<Integer> hours = new ArrayList<>();
        int allPosts = 0;
        for (VideoRecordBean recordVideo : recordVideos) {
            int startHour = 0;
            startHour = recordVideo.getStartTime().getHours();
            hours.add(startHour);
        }
        allPosts = hours.size() - 1;
        for (; allPosts >= 0; ) {
            int min = hours.get(allPosts);
            List<VideoRecordBean> group = new ArrayList<>();
            group.add(recordVideos.get(allPosts));
            for (int j = allPosts - 1; j >= 0; j--) {
                int tempHour = hours.get(j);
                if (min == tempHour) {
                    group.add(recordVideos.get(j));
                }
            }
            allPosts -= group.size();
            ItemGroup itemGroup = new ItemGroup(min + ":00", group);
            groups.add(itemGroup);
        }
        return groups;
    }

    private void clampRange() {
        // A day shorter than the view is reset to fill the view exactly, starting from y 0.
        if (totalHeight < viewHeight) {
            totalHeight = viewHeight;
            drawStart = 0;
            drawEnd = viewHeight - drawStart;
        }
        // Applies the same axis limits that dragRange uses.
        if (drawStart > bottomBound - secondHeight) {
            drawStart = bottomBound - secondHeight;
        }
        if (drawEnd < bottomBound) {
            drawEnd = bottomBound;
        }
    }

    private void handleTap(MotionEvent event) {
        throw new NullPointerException();
    }

    private void loadRecordThumb(VideoRecordBean bean) {
    }

    private int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating in order to round: 1 dp at density 2.75 gives 3.25, which
        // truncates to 3.
        return (int) (dpValue * scale + 0.5f);
    }

    public int spToPx(float spValue) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }


    private void drawTimeLabel(Canvas canvas, Paint scalePaint, float y, Object... params) {
        // Labels outside the visible height are skipped.
        if (y < 0 || y > viewHeight) {
            return;
        }
        // The params are hours and minutes, so (14, 30) prints 14:30. Each label's tick (80 to 92
        // units) is longer than a half tick (80 to 87 units).
        String text = String.format("%02d:%02d", params);
        scalePaint.setTextSize(spToPx(12));
        scalePaint.setColor(Color.parseColor(textColor));
        canvas.drawText(text, 38 * unitScale, y + 13, scalePaint);
        // 画刻度
        scalePaint.setColor(Color.parseColor(tickColor));
        scalePaint.setStrokeWidth(dpToPx(1f));
        canvas.drawLine(80 * unitScale, y, 92 * unitScale, y, scalePaint);
    }

    // 通过Resources获取系统底部虚拟导航栏高度
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform navigation_bar_height dimension by name and returns 0 when it is
        // not defined.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private void drawThumb(Canvas canvas) {
        Paint markPaint = new Paint();
        markPaint.setAntiAlias(true);
        Bitmap bitmap = thumbBitmap;
        // Drawn relative to thumbTop inside the same 321 to 355 unit column as the zoom icons,
        // with its label 8 units below.
        canvas.drawBitmap(bitmap, null, new RectF(321 * unitScale, thumbTop + 163 * unitScale, 355 * unitScale, thumbTop + 197 * unitScale), markPaint);
        markPaint.setColor(Color.parseColor(navGrayColor));
        markPaint.setTextSize(spToPx(8));
        canvas.drawText(resources.getString(StringIds.ruler_thumb_label), 322 * unitScale, thumbTop + 205 * unitScale, markPaint);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawRecordBlocks(Canvas canvas) {
        fillPaint.setColor(Color.parseColor(fillBgColor));
        // The gray track covering the 80 to 130 unit column is painted first, and the record
        // blocks are painted over it.
        canvas.drawRect(80 * unitScale, 0, 130 * unitScale, viewHeight, fillPaint);
        TraceLogger.INSTANCE.debug("drawFill", records.toString());
        for (VideoRecordBean bean : records) {
            // Event records are orange and other records blue, matching the legend.
            if (bean.isEventRecord()) {
                fillPaint.setColor(Color.parseColor(orangeColor));
            } else {
                fillPaint.setColor(Color.parseColor(blueColor));
            }
            Date startTime = bean.getStartTime();
            Date endTime = bean.getEndTime();
            int endTimeSeconds = endTime.getHours() * 3600 + endTime.getMinutes() * 60 + endTime.getSeconds();
            int startTimeSeconds = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
            float offsetX = 80 * unitScale;
            // Later times have smaller y, so the end time gives the upper edge. A record from
            // 10:00 to 11:00 with drawStart 0 and secondHeight 0.1 spans y 4680 to 5040.
            float bottom = drawStart + (86400 - endTimeSeconds) * secondHeight;
            float right = offsetX + 50 * unitScale;
            float top = drawStart + (86400 - startTimeSeconds) * secondHeight;
            // A record ending after endDate is drawn up to the top of the axis.
            if (endTime.getTime() > endDate.getTime()) {
                bottom = drawStart;
            }
            canvas.drawRect(offsetX, bottom, right, top, fillPaint);
        }
    }

    private void drawDateButtons(Canvas canvas) {
        datePaint.setColor(Color.parseColor(dateBlueColor));
        // Draws two legend squares with their labels at fixed design positions near the top right.
        canvas.drawRect(287 * unitScale, 13 * unitScale, 297 * unitScale, 23 * unitScale, datePaint);
        datePaint.setColor(Color.parseColor(textColor));
        canvas.drawText(resources.getString(StringIds.legend_blue), 298 * unitScale, 22 * unitScale, datePaint);
        datePaint.setColor(Color.parseColor(dateOrangeColor));
        canvas.drawRect(326 * unitScale, 13 * unitScale, 336 * unitScale, 23 * unitScale, datePaint);
        datePaint.setColor(Color.parseColor(textColor));
        canvas.drawText(resources.getString(StringIds.legend_orange), 337 * unitScale, 22 * unitScale, datePaint);
    }

    @SuppressLint("DefaultLocale")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawRecordGroups(Canvas canvas) {
        Paint markerPaint;
        // Groups are rebuilt every frame because the span a group covers depends on the current
        // zoom.
        this.buildGroups();
        // 绘制每一组
        markerPaint = new Paint();
        markerPaint.setStyle(Paint.Style.FILL);

        boolean isThisGroupSelect = false;
        for (SelectionState group : this.groups) {
            int startTimeSeconds;
            isThisGroupSelect = false;
            int size = group.getRecords().size();
            // For a multi-record group, select the member whose id matches curRecordId and flag
            // the group if any member matched.
            if (group.getRecords().size() > 1) {
                //设定选中的是哪个
                boolean groupSelectFlag = false;
                float bottom;
                for (int x = 0; x < group.getRecords().size(); x++) {
                    VideoRecordBean aa = (VideoRecordBean) group.getRecords().get(x);
                    if (curRecordId.equals(aa.getRecordId())) {//比较即将选中的和上一个是否是同一个
                        //说明这个是选中的，更改选中状态
                        ((VideoRecordBean) group.getRecords().get(x)).setSelected(true);
                        if (!curRecordId.equals(aa.getRecordId())) {
                            curRecordId = aa.getRecordId();
                        }
                        groupSelectFlag = true;
                    } else {
                        boolean wasSelected = aa.isSelected();
                        ((VideoRecordBean) group.getRecords().get(x)).setSelected(false);
                    }
                }
                //设置组选中标识
                group.setSelected(groupSelectFlag);
                isThisGroupSelect = groupSelectFlag;
                Date startTime = ((VideoRecordBean) group.getRecords().get(0)).getStartTime();

                startTimeSeconds = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
                // The tile's bottom edge sits at the y of the first record's start time, and the
                // tile extends groupHeight upward.
                bottom = drawStart + (86400 - startTimeSeconds) * secondHeight;
                float left = 142 * unitScale;
                float right = 272 * unitScale;
                RectF groupRect = new RectF(left, bottom - groupHeight, right, bottom);
                canvas.drawBitmap(recordBitmap, null, groupRect, markerPaint);
                group.setRect(groupRect);
                /** 设置白色*/
                markerPaint.setColor(Color.parseColor(whiteColor));
                markerPaint.setTextSize(spToPx(11));
                // Shows the member count followed by a localized suffix.
                canvas.drawText(group.getRecords().size() + resources.getString(StringIds.group_count_suffix), 150 * unitScale, bottom - groupHeight + 22 * unitScale, markerPaint);
                if (group.isSelected()) {
                    //组被选中时加个蓝框
                    RectF rect = new RectF(142 * unitScale, bottom - groupHeight + 8 * unitScale, 272 * unitScale, bottom);
                    canvas.drawBitmap(selectedBitmap, null, rect, markerPaint);
                }
            } else if (group.getRecords().size() == 1) {//单个录像
                VideoRecordBean record = (VideoRecordBean) group.getRecords().get(0);
                Date startTime = record.getStartTime();
                startTimeSeconds = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
                float bottom = drawStart + (86400 - startTimeSeconds) * secondHeight;
                float top = bottom - singleRecordHeight;
                float left = 142 * unitScale;
                float right = 272 * unitScale;
                Bitmap bitmap = defaultBitmap;
                // A loaded thumbnail is shown with its corners rounded at a 14 px radius;
                // otherwise the default image is used.
                if (null != record.getThumbnail()) {
                    bitmap = toRoundBitmap(record.getThumbnail(),14);
                }
                RectF rectF = new RectF(left, top, right, bottom);
                if (record.getThumbSource() != null && !record.isThumbLoading() && record.getThumbnail() == null) {
                    if (bottom > 0 && bottom < viewHeight) {
                        loadRecordThumb(record);
                    }
                }
                canvas.drawBitmap(bitmap, null, rectF, markerPaint);
                group.setRect(rectF);
                markerPaint.setColor(Color.parseColor(whiteColor));
                markerPaint.setTextSize(spToPx(11));
                int minutes = record.getDuration() / 60;
                // Formats the duration in seconds as minutes and seconds with prime marks, so 125
                // prints 2′5″.
                String duration = minutes + "\u2032" + (record.getDuration() - minutes * 60) + "\u2033";
                canvas.drawText(duration, 150 * unitScale, top + 14 * unitScale, markerPaint);
                
                // The start time is drawn on a translucent dark rounded pill near the tile's lower
                // right.
                markerPaint.setColor(Color.parseColor(shadowColor));
                canvas.drawRoundRect(209 * unitScale, bottom - 22 * unitScale, 269 * unitScale, bottom - 4 * unitScale, 268, 268, markerPaint);
                markerPaint.setColor(Color.parseColor(whiteColor));
                String time = String.format("%02d:%02d:%02d", startTime.getHours(), startTime.getMinutes(), startTime.getSeconds());
                canvas.drawText(time, 217 * unitScale, bottom - 9 * unitScale, markerPaint);
                // Selection is recomputed from curRecordId on every frame.
                record.setSelected(curRecordId.equals(record.getRecordId()));
                if (record.isSelected()) {
                    //单个录像被选中时画蓝框
                    RectF rect = new RectF(142 * unitScale, top, 272 * unitScale, bottom);
                    canvas.drawBitmap(selectedBitmap, null, rect, markerPaint);
                    isThisGroupSelect = true;
                }
                hasSelectedRecord = hasSelectedRecord || isThisGroupSelect;
            }
            if (isThisGroupSelect) {
                hasSelectedRecord = true;
            }
        }
        // While playStatus is 2 the flag is set even if no record matched. onDraw still clears it
        // afterwards when curRecordId is empty.
        if (playStatus == 2) {
            hasSelectedRecord = true;
        }
    }

    private void drawCurrentLine(Canvas canvas) {
        Paint timeLinePaint = new Paint();
        timeLinePaint.setStyle(Paint.Style.FILL);
        timeLinePaint.setColor(Color.parseColor(thumbColor));
        timeLinePaint.setAntiAlias(true);
        timeLinePaint.setStrokeWidth(dpToPx(2f));
        // Red line from 68 to 130 units across the record track, at the fixed thumb height.
        canvas.drawLine(68 * unitScale, thumbY, 130 * unitScale, thumbY, timeLinePaint);
    }

    private void drawMarker(Canvas canvas) {
        Paint markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextSize(spToPx(14));
        Paint.FontMetrics fontMetrics = markPaint.getFontMetrics();
        float markHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        markPaint.setColor(Color.parseColor(thumbColor));
        // The label box starts left of the view edge, so only its right rounded corners show. It
        // is 30 units tall and centred on the thumb line.
        markerRect.left = -15 * unitScale;
        markerRect.top = thumbY - 15 * unitScale;
        markerRect.right = 80 * unitScale;
        markerRect.bottom = thumbY + 15 * unitScale;
        canvas.drawRoundRect(markerRect, 8 * unitScale, 8 * unitScale, markPaint);
        markPaint.setColor(Color.parseColor(whiteColor));
        // Shows the time under the line, 86400 - progress seconds after startDate.
        canvas.drawText(formatTime(86400.0f - this.progress), 6 * unitScale, thumbY + 6 * unitScale, markPaint);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(dpToPx(1f));
        // Two short strokes form a small V beside the label.
        canvas.drawLine(68 * unitScale, thumbY - 1 * unitScale, 71 * unitScale, thumbY + 2 * unitScale, markPaint);
        canvas.drawLine(71 * unitScale, thumbY + 2 * unitScale, 74 * unitScale, thumbY - 1 * unitScale, markPaint);
    }

    private void drawTicks(Canvas canvas) {
        int startTimeSeconds;
        int endTimeSeconds;
        // Both values are minutes since midnight, so 08:30 gives 510.
        startTimeSeconds = startDate.getHours() * 60 + startDate.getMinutes();
        //结束时间为0点时按24点计算
        if (endDate.getHours() == 0) {
            endTimeSeconds = 1440 + endDate.getMinutes();
        } else {
            endTimeSeconds = endDate.getHours() * 60 + endDate.getMinutes();
        }
        for (int i = endTimeSeconds; i >= startTimeSeconds; i -= 1) {
            // Minutes are walked from the end down, so endDate sits at drawStart and each earlier
            // minute lies minuteHeight lower.
            float y = drawStart + (endTimeSeconds - i) * minuteHeight;
            // 刻度画笔
            if (curScale >= 1 && curScale < 4) {
                if (i % 120 == 0) {
                    //画刻度指示文字(每两小时)
                    drawTimeLabel(canvas, tickPaint, y, i / 60, 0);
                }
                if (i % 24 == 0) {
                    //画1小刻度 (间隔24分钟)
                    drawHalfTick(canvas, tickPaint, y);
                }
            }
            if (curScale >= 4 && curScale < 8) {
                if (i % 60 == 0) {
                    //画刻度指示文字(每1小时)
                    drawTimeLabel(canvas, tickPaint, y, i / 60, 0);
                }
                if (i % 12 == 0) {
                    //画1小刻度 (间隔12分钟)
                    drawHalfTick(canvas, tickPaint, y);
                }
            }
            if (curScale >= 8 && curScale < 36) {
                if (i % 30 == 0) {
                    //画刻度指示文字(每30分钟)
                    drawTimeLabel(canvas, tickPaint, y, i / 60, (i / 30) % 2 * 30);
                }
                if (i % 6 == 0) {
                    //画1小刻度 (间隔6分钟)
                    drawHalfTick(canvas, tickPaint, y);
                }
            }
            if (curScale >= 36 && curScale < 160) {
                if (i % 10 == 0) {
                    //画刻度指示文字(每10分钟)
                    drawTimeLabel(canvas, tickPaint, y, i / 60, i % 60);
                }
                //画1小刻度 (间隔1分钟)
                drawHalfTick(canvas, tickPaint, y);
            }
            // From 160 up, every minute is labelled and gets five 10-second ticks below it, except
            // the start minute at the bottom of the axis.
            if (curScale >= 160) {
                //画刻度指示文字(每1分钟)
                drawTimeLabel(canvas, tickPaint, y, i / 60, i % 60);
                //画1小刻度 (间隔10秒)
                if (i != startTimeSeconds) {
                    drawMinorTicks(canvas, tickPaint, y);
                }
            }
        }
    }

    private void drawHalfTick(Canvas canvas, Paint scalePaint, float v) {
        scalePaint.setColor(Color.parseColor(tickColor));
        scalePaint.setStrokeWidth(dpToPx(1f));
        canvas.drawLine(80 * unitScale, v, 87 * unitScale, v, scalePaint);
    }

    private void drawMinorTicks(Canvas canvas, Paint scalePaint, float v) {
        // Draws ticks at 10, 20, 30, 40 and 50 seconds below the minute line, that is, at earlier
        // times.
        for (int j = 1; j <= 5; j++) {
            scalePaint.setColor(Color.parseColor(tickColor));
            scalePaint.setStrokeWidth(dpToPx(1f));
            canvas.drawLine(80 * unitScale, v + j * 10 * secondHeight, 87 * unitScale, v + j * 10 * secondHeight, scalePaint);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawPlaybackIcons(Canvas canvas) {
        Paint bottomIconPaint = new Paint();
        bottomIconPaint.setAntiAlias(true);
        bottomIconPaint.setStyle(Paint.Style.FILL);
        float offsetY;
        // Centres the 222-unit control column vertically: a 1000 px view at unitScale 2 gives
        // (1000 - 444) / 2 = 278.
        offsetY = (viewHeight - 222 * unitScale) / 2;
        thumbTop = offsetY;
        //绘制方框
        bottomIconPaint.setColor(Color.parseColor(grayColor));
        canvas.drawRoundRect(321 * unitScale, offsetY + 23 * unitScale, 355 * unitScale, offsetY + 143 * unitScale, 100, 100, bottomIconPaint);
        //绘制图标
        int smaller = EventIconRes.ic_ruler_smaller;
        int larger = EventIconRes.ic_ruler_larger;
        // The zoom icons are decoded on every frame.
        Bitmap smallerIcon = BitmapFactory.decodeResource(resources, smaller);
        Bitmap largerIcon = BitmapFactory.decodeResource(resources, larger);
        RectF leftTopRect = new RectF(324 * unitScale, offsetY + 26 * unitScale, 352 * unitScale, offsetY + 54 * unitScale);
        canvas.drawBitmap(smallerIcon, null, leftTopRect, bottomIconPaint);
        RectF rightBottomRect = new RectF(324 * unitScale, offsetY + 112 * unitScale, 352 * unitScale, offsetY + 140 * unitScale);
        canvas.drawBitmap(largerIcon, null, rightBottomRect, bottomIconPaint);
    }

    private void buildGroups() {
        //先清空组
        this.groups.clear();
        //计算两组之间的间隔
        float spGroup = groupHeight / secondHeight;
        // With no records the loop never runs and groups stays empty.
        int sum = records.size();
        // Walks from the last record backwards. Each pass forms one group and steps i back by that
        // group's size.
        for (int i = sum - 1, js = 1; i >= 0; ) {
            //取出录像块集合中的每一条录像
            VideoRecordBean start = records.get(i);
            List<VideoRecordBean> groupList = new ArrayList<>();
            if (i != 0) {
                for (int j = i - 1; j >= 0; j--) {
                    VideoRecordBean finish = records.get(j);
                    int startSeconds = start.getStartTime().getHours() * 3600 + start.getStartTime().getMinutes() * 60 + start.getStartTime().getSeconds();
                    int finishSeconds = finish.getStartTime().getHours() * 3600 + finish.getStartTime().getMinutes() * 60 +
                            finish.getStartTime().getSeconds();
                    // A record at an earlier index joins while its start minus the anchor's start
                    // is at most spGroup. The first record that fails closes the group, or leaves
                    // the anchor alone when nothing joined.
                    if (finishSeconds - startSeconds <= spGroup) {
                        //   起始时间相差在范围类 则分为同一组
                        if (!groupList.contains(start)) {
                            groupList.add(start);
                        }
                        groupList.add(finish);
                        // Reaching index 0 inside a run closes the group there.
                        if (j != 0) {
                            continue;
                        } else {
                            SelectionState group = new SelectionState();
                            group.setRecords(groupList);
                            groups.add(group);
                            break;
                        }
                    } else if (groupList.size() > 0) {
                        SelectionState group = new SelectionState();
                        group.setRecords(groupList);
                        groups.add(group);
                        break;
                    } else {
                        groupList.add(start);
                        SelectionState group = new SelectionState();
                        group.setRecords(groupList);
                        groups.add(group);
                        break;
                    }
                }
                js = groupList.size();
                i = i - js;
            } else {
                groupList.add(records.get(i));
                SelectionState group = new SelectionState();
                group.setRecords(groupList);
                groups.add(group);
                break;
            }
        }
    }

    /**
     * 将bitmap裁剪为圆角
     */
    private Bitmap toRoundBitmap(Bitmap bitmap, float r) {
        try {
            // Paints an opaque rounded rectangle, then draws the bitmap with SRC_IN so only pixels
            // inside the rectangle remain; the corners become transparent.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, r, r, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
        }
        // Any failure falls back to the unrounded bitmap.
        return bitmap;
    }

    private String formatTime(float moveProgress) {
        //实际获取时间
        long curSeekTime = (startDate.getTime() / 1000 + (long) (moveProgress));
        Date curLocalDate = new Date(curSeekTime * 1000);
        return String.format("%02d:%02d:%02d", curLocalDate.getHours(), curLocalDate.getMinutes(), curLocalDate.getSeconds());
    }



    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        TraceLogger.INSTANCE.debug("TimeRulerView","setStartDate: " + this.startDate);
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getTime() {
        // Epoch seconds of the time under the thumb line, the same time formatTime shows.
        float num = 86400.0f - progress;
        return (int) (startDate.getTime() / 1000) + (int) (num);
    }

    public float getProgress() {
        return progress;
    }

    public void getSeekTime() {
        formatTime(progress);
        throw new NullPointerException();
    }


    public float getCurrentScale() {
        return curScale;
    }

    public void setCurrentScale(float curScale) {
        this.curScale = curScale;
    }

    public void setScaleTextSize(int spValue) {
        this.scaleTextSize = spValue;
    }

    public float getCurScale() {
        return curScale;
    }

    public void setScaleTextColrt(int color) {
        this.scaleTextColor = color;
    }

    public void setDateTextSize(int spValue) {
        this.dateTextSize = spValue;
    }

    public void setDateTextColor(int color) {
        this.dateTextColor = color;
    }

    public void setBackGroundColor(int color) {
        this.backGroundColor = color;
    }

    public void setBackGroundMarginColor(int color) {
        this.backGroundMarginColor = color;
    }

    public Date getStartData(){
        return this.startDate;
    }
    public Date getEndData(){
        return this.endDate;
    }
    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setFillGroundMarginColor(int color) {
        this.fillGroundMarginColor = color;
    }

    public void setCurRecordId(String id) {
        this.curRecordId = id;
        TraceLogger.INSTANCE.debug("currentRecordId", id);
        // Redraws at once so the highlight moves to the new record.
        invalidate();
    }

    public void setCurRecordTime(int time) {
        //设置当前录像时间
        this.curRecordTime = time;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int status) {
        this.playStatus = status;
    }

    public void setIsCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }

    public void setIsShowNavBar(boolean isShowNavBar) {
        this.showNavBar = isShowNavBar;
    }

    public void setWinIndex(int index) {
        this.winIndex = index;
    }
    public void setFillBgColor(String color){
        // Writes the static color, so the change applies to every instance of the view.
        fillBgColor = color;
    }
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public void setThumbColor(String color) {
        // Also static, so this changes the line and marker color for every instance.
        thumbColor = color;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    /**
     * Showing the marker also stops applyRecords from auto-scrolling.
     */
    public void enableMarker() {
        this.showMarker = true;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public interface SeekListener {

    }

    private void saveTouchCenter(MotionEvent event) {
        // Saves the midpoint of the first two pointers and the thumb line position at the start of
        // the pinch.
        touchCenterX = (event.getX(0) + event.getX(1)) / 2.0f;
        savedThumbY = thumbY;
    }

    //单点触摸模式标志位
    private static final int MODE_NONE = 0;
    private static final int MODE_TOUCH = 1;
    //双点触摸模式标志位
    private static final int MODE_ZOOM = 2;


    public void setOnSeekBarChangeListener(SeekListener listener) {

    }

    public void setProgress(float progress) {
        // The input is seconds into the day, clamped to [1, 86400]; the field stores the distance
        // from the top of the axis instead.
        if (progress <= 0) {
            progress = 1;
        }
        if (progress > 86400) {
            progress = 86400;
        }
        this.progress = 86400.0f - progress;
        // Scrolls so that time sits on the thumb line. 18:00 (64800) leaves 21600 s from the top,
        // which is 2160 px at drawHeight 8640, so drawStart becomes thumbY - 2160.
        float moveProgress = thumbY - (this.progress / 86400.0f) * drawHeight;
        this.drawStart = moveProgress;
        this.drawEnd = drawStart + totalHeight;
        this.visibleStart = this.drawStart;
        this.visibleEnd = this.drawEnd;
        this.clampRange();
        this.invalidate();
    }

    public void setScale(float scale) {
        if (scale < 1) {
            scale = 1;
        }
        // Ratio from the current scale to the target scale, with the target capped at maxScale;
        // going from 2 to 6 zooms by 3.
        float ratio = (scale > maxScale ? maxScale : scale) / curScale;
        // zoomAt resizes the axis around the thumb line, then scaleBy updates curScale and
        // snapshots the range.
        zoomAt(ratio, 0, savedThumbY);
        scaleBy(ratio);
        invalidate();
    }

    public void scaleBy(float ratio) {
        curScale *= ratio;
        if (curScale > maxScale) {
            curScale = maxScale;
        } else if (curScale < 1) {
            curScale = 1;
        }
        // Keeps the axis covering the whole view before the snapshot: its top at or above 0 and
        // its bottom at or below viewHeight.
        if (drawStart > 0) {
            drawStart = 0;
        }
        if (drawEnd < viewHeight) {
            drawEnd = viewHeight;
        }
        drawHeight = totalHeight;
        visibleStart = drawStart;
        visibleEnd = drawEnd;
        clampRange();
    }

    /**
     * 时间轴查询需要调用的接口-加载录像数据
     */
    public void applyRecords(ArrayList<VideoRecordBean> recordList, boolean isQuery) {

        TraceLogger.INSTANCE.debug("406176","TimeRulerView === setClipVideoRecords === autoJumpToLatestVideo:" + isQuery + " ===videoRecordList:" + recordList);
        // The given list object is stored directly, not copied.
        this.records = recordList;
        // Once a record is selected or the ruler has been dragged, new data only triggers a redraw
        // and the user's position is kept.
        if (this.hasSelectedRecord || this.showMarker) {
            //已经选过录像或者已经滑动过时间轴，不跳转
            invalidate();
            return;
        }
        // Otherwise, a query regroups the records and scrolls so the last group's first record
        // sits near the thumb line.
        if (isQuery) {
            this.buildGroups();
            this.setDefaultDrawStart();
            this.invalidate();
        } else {
            this.invalidate();
            return;
        }

    }

    public void setClipVideoRecords(ArrayList<VideoRecordBean> videoRecordList) {
        // Scrolling is requested only after layout; before that, onSizeChanged does it once the
        // heights are known.
        applyRecords(videoRecordList, viewHeight > 0);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private Boolean hasRecordAtTime() {
        // Checks whether the time under the thumb line, 86400 - progress seconds, lies in some
        // record's [start, end), where an end after endDate counts as 86400. Example: progress
        // 50400 is 36000 s (10:00), which falls inside a 09:30 to 10:15 record.
        if (records.size() == 0) {
            return false;
        }
        for (int i = 0; i < records.size(); i++) {
            Date startDate = records.get(i).getStartTime();
            Date endDate = records.get(i).getEndTime();
            int startSeconds = startDate.getHours() * 60 * 60 + startDate.getMinutes() * 60 + startDate.getSeconds();
            int endSeconds = endDate.getHours() * 60 * 60 + endDate.getMinutes() * 60 + endDate.getSeconds();
            if (endDate.getTime() > this.endDate.getTime()) {
                endSeconds = 86400;
            }
            if ((86400 - progress >= startSeconds) && (86400 - progress) < endSeconds) {
                return true;
            }
        }
        return false;
    }

    public BitmapProducer getBitmapProducer() {
        return null;
    }

    public void setBitmapProducer(BitmapProducer bitmapProducer) {
    }

    private void seekAndPlay(float moveProgress, int seekType) {
        TraceLogger.INSTANCE.debug("TimeRulerView", "seekRecordAndPlay " + moveProgress);
        // Shows the marker and sets playStatus to 2, which makes drawRecordGroups treat a record
        // as selected.
        showMarker = true;
        playStatus = 2;
    }
}
