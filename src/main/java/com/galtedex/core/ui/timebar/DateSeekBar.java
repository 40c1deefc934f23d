/*
 * Renders a day ruler that scrolls sideways and zooms with a pinch, with a fixed centre thumb,
 * labelled time ticks, highlighted recording spans and optional cut markers, and turns touch
 * gestures into seek events. onMeasure and onSizeChanged size the ruler from the view width and
 * the current scale. onDraw then paints the base lines, the span band, the ticks and the thumb
 * pill, in that order. onTouchEvent moves or rescales the ruler by rewriting offsetX and
 * offsetEnd. The time under the thumb, progressSec, is recomputed from those offsets after
 * gestures, and setProgress turns it back into offsets, so drags, flings, pinches and playback
 * updates all meet in the same fields. Seek events fan out through ListenerDispatcher, and the
 * drag-end event is posted through a main-thread Handler so that a quick new touch can cancel it.
 */
package com.galtedex.core.ui.timebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralrevel.common.ColorIds;
import com.ralrevel.common.DimenIds;
import com.ralrevel.common.EventIconRes;
import com.ralrevel.common.StyleableAttrs;
import com.ralrevel.extensions.DimensionExtKt;
import com.ralrevel.utils.DstUtils;
import logger2.TraceLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The ruler is a strip zoomedWidth pixels wide, with its left end at offsetX and its right end at
 * offsetEnd in view coordinates. The thumb stays at centerX, so scrolling moves the strip under
 * the thumb rather than moving the thumb.
 */
public class DateSeekBar extends View {
    /** The daylight-saving state of the shown day. */
    public enum TimeMode { Normal, Summer, Winter }

    /**
     * Static, so every instance shares it. initAttributes overwrites it with the hoursPerDay
     * attribute of the most recently built view, and drawTicks draws hoursPerDay * 60 minute
     * ticks.
     */
    private static int hoursPerDay = 24;
    /**
     * Also static, and recomputed by initAttributes as 3600 * hoursPerDay - 1. Every conversion
     * between pixels and progress seconds divides by it, e.g. 86399 for 24 hours.
     */
    public static int timelineSpanSec = 24 * 3600 - 1;
    private int touchState = 0;// 0初始状态，1滑动，2缩放，3缩放结束
    /**
     * 0 draws tick lines and base lines; any other value draws labels only. Value 1 also switches
     * the thumb pill to the filled style with white text.
     */
    private int orientation = 0;
    private int fillColor;
    /**
     * Committed strip width in pixels that progress is computed against. zoomedWidth changes live
     * during a pinch and is copied here when the gesture ends.
     */
    private float baseWidth = 0;
    private float viewHeight = 0;
    private float viewWidth = 0;
    private float zoomedWidth = 0;
    /**
     * x of the timeline start. clampOffsets keeps it at most edgePadding, so the strip's start
     * never moves right of the thumb.
     */
    private float offsetX = 0;
    /**
     * x of the timeline end, kept at least viewWidth - edgePadding so the end never moves left of
     * the thumb.
     */
    private float offsetEnd = 0;
    private float rulerTop = 0;
    private float rulerHeight = 0;
    private float fillHeight = 0;
    /**
     * Half the view width and equal to centerX, which is what lets the strip's ends reach the
     * thumb but not pass it.
     */
    private float edgePadding;
    private float centerX = 0;
    /**
     * Zoom focus. storePinchStart sets it to centerX, so pinches scale around the thumb rather
     * than around the point between the fingers.
     */
    private float pinchStartX = 0;
    private float pinchStartY = 0;
    private float touchDownX = 0;
    private float touchDownY = 0;
    private float tickShortLength;
    private float tickLongLength;
    private int backgroundColor;
    private int tickColor;
    private float scaleTextSize = spToPx(12);
    /**
     * Epoch seconds of the date given to setStartDate.
     */
    private long timelineStartSecond;
    /**
     * Seconds from local midnight to that date. progressSec counts from midnight, and subtracting
     * this value turns it into seconds after timelineStartSecond.
     */
    private long zoneOffsetSeconds;
    private int scaleTextColor;
    private float dateTextSize = spToPx(12);
    private int dateTextColor;
    private int thumbColor;
    private int thumbTouchedColor;
    /**
     * Seconds from local midnight of the start date to the point under the thumb.
     */
    private float progressSec = 0;
    private int clipHighlightColor;
    private int clipDefaultColor;
    private int cutColor;
    /**
     * Same units as progressSec; drawTicks maps them to x with baseWidth, not zoomedWidth.
     */
    private float cutStartProgress = 0;
    private float cutStopProgress = 0;
    private boolean hasCutStart = false;
    private boolean hasCutStop = false;
    private ClipStyleTransformer clipStyleTransformer;
    /**
     * Committed zoom factor, kept in 1..240 by the gesture and setScale paths. At scale s the
     * strip is viewWidth * s / 2 wide.
     */
    private float scale = 1.0f;
    private float dragStartOffsetX = 0f;
    private float dragStartOffsetEnd = 0;
    private float pinchStartDistance = 0f;
    private float pinchDistance = 0f;
    /**
     * Live ratio of the finger distance to pinchStartDistance, capped so that scale times it does
     * not exceed 240. It is folded into scale when a finger lifts.
     */
    private float pinchScaleRatio = 1.0f;
    private boolean canTouch = true;
    /**
     * Copied from the first span's isSelected in setClipRects; when true, the drag-end event is
     * posted with no delay.
     */
    private boolean hasClipStart;
    private ArrayList<TimeSpan> clipRects = new ArrayList<TimeSpan>();
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int flingVelocityX;
    private ValueAnimator flingAnimator;
    /**
     * Haptic bucket last felt. Long.MIN_VALUE makes the first check fire unless a touch-down has
     * already seeded it.
     */
    private long lastHapticTick = Long.MIN_VALUE;
    private Vibrator vibrator;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    /**
     * Zoom used by resetState, and also the numerator of the pixel gap below which areClipsMerged
     * joins spans.
     */
    private float initScale = 48.0f;
    private ListenerDispatcher seekListener;
    /**
     * The value -1 makes applyClipColor use the highlight colour for every span whose index is not
     * 101.
     */
    private int playbackType = -1;
    private boolean dragging = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint fillPaint = new Paint();
    private final Paint tickPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();
    private final Paint datePillPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final RectF fillRect = new RectF();
    private final Path thumbPath = new Path();
    private boolean thumbPressed = false;
    /**
     * Thumb pill bounds from the last onDraw, used as the touch hit area for cancelling a drag.
     */
    private RectF dateRect = null;
    private boolean overDate = false;
    private boolean driftWarningVisible = false;
    private Drawable driftWarningIcon = null;
    /**
     * Null whenever the warning icon was not drawn, which turns its hit test off.
     */
    private RectF driftWarningRect = null;
    private boolean overDriftWarning = false;
    private View.OnClickListener driftClickListener = null;
    /**
     * Inflation constructor; delegates with no default style attribute.
     */
    public DateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * If the strip is narrower than the view, it is widened to the view and pinned at 0. Each end
     * is then clamped on its own, so offsetX <= edgePadding and offsetEnd >= viewWidth -
     * edgePadding. With a 1080 px view, offsetX is capped at 540 and offsetEnd is floored at 540.
     */
    private void clampOffsets() {
        if (zoomedWidth < viewWidth) {
            zoomedWidth = viewWidth;
            offsetX = 0;
            offsetEnd = offsetX + viewWidth;
        }
        if (offsetX > edgePadding) offsetX = edgePadding;
        if (offsetEnd < viewWidth - edgePadding) offsetEnd = viewWidth - edgePadding;
    }

    /**
     * Ends a gesture. After a drag the end event is not sent at once. A DeferredDragTask captures
     * progressSec, its epoch second (progress minus zoneOffsetSeconds plus timelineStartSecond)
     * and winIndex. It runs on the main thread after 200 ms, or at once when hasClipStart is set.
     * A touch-down inside that window calls cancelPendingUp, so dragging stays true across quick
     * repeated drags. Any other state only clears dragging, and touchState goes back to 0 in every
     * case.
     */
    private void handleUpOver() {
        if (touchState == 1) {
            // Drops an earlier pending end so that only the latest drag reports.
            cancelPendingUp();
            final long elapsedSeconds = xToSecond(progressSec) + getTimelineStartSecond();
            pendingUpTask = new DeferredDragTask(this, progressSec, elapsedSeconds, winIndex);
            int delayMs = hasClipStart ? 0 : 200;
            TraceLogger.INSTANCE.debug("DateSeekBar", "dealUpOver: " + delayMs);
            mainHandler.postDelayed(pendingUpTask, delayMs);
        } else {
            dragging = false;
        }
        touchState = 0;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 6 dp at density 2.75 gives 16.5
     * + 0.5 = 17 px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Draws one tick and, optionally, its label, and returns the right edge of the last drawn
     * label so callers can thread it through the loop. Positions outside 0..viewWidth are skipped
     * entirely. A label is drawn only for a bold tick, and only if it starts at least margin px
     * after the previous label, so crowded labels are dropped rather than overlapped. With
     * lastRight 100, margin 11 and a 40 px label centred at 130, left is 110 and the label is
     * skipped.
     */
    private float drawTimeLabel(Canvas canvas, Paint paint, float tickLen, float x, String fmt, boolean bold, float lastRight, float margin, Object... args) {
        if (x < 0 || x > viewWidth) return lastRight;
        String text = String.format(fmt, args);
        float textWidth = paint.measureText(text);
        if (orientation == 0) {
            paint.setColor(tickColor);
            // Ticks grow upward from the bottom edge and are tickLen px tall.
            canvas.drawLine(x, viewHeight - tickLen, x, viewHeight, paint);
            if (!bold) return lastRight;
            float left = x - textWidth / 2;
            if (left >= lastRight + margin) {
                paint.setColor(scaleTextColor);
                // The baseline sits two thirds of the way down the ruler band.
                canvas.drawText(text, left, rulerTop + rulerHeight * 2 / 3, paint);
                return left + textWidth;
            }
        } else if (bold) {
            float left = x - textWidth / 2;
            if (left >= lastRight + margin) {
                paint.setColor(scaleTextColor);
                canvas.drawText(text, left, rulerTop + rulerHeight * 2 / 3, paint);
                return left + textWidth;
            }
        }
        return lastRight;
    }

    /**
     * Paints the band below the ruler, then draws the clip spans as rounded bars. Consecutive
     * spans that areClipsMerged joins are drawn as one bar. While merging is true, segStart stays
     * at the first span's x and segEnd carries the furthest end seen. The bar is drawn when the
     * chain breaks.
     */
    private void drawFillRegion(Canvas canvas) {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.fillColor);
        // The band extends edgePadding past both strip ends, so it still fills the view when an
        // end sits at the thumb.
        canvas.drawRect(offsetX - edgePadding, rulerTop + rulerHeight, offsetEnd + edgePadding, rulerTop + rulerHeight + fillHeight, fillPaint);
        ArrayList<TimeSpan> clips = this.clipRects;
        if (clips == null || clips.isEmpty()) return;
        int strokeWidth = dpToPx(2);
        int corner = dpToPx(4);
        float segStart = 0.0f;
        float segEnd = -1.0f;
        boolean merging = false;
        for (int i = 0; i < this.clipRects.size(); i++) {
            TimeSpan curr = this.clipRects.get(i);
            // Only a new chain resets the bar's left edge.
            if (!merging) {
                segStart = secondToX(clipToAbsolute(curr.startMillis));
                segEnd = -1.0f;
            }
            float rawEnd = secondToX(clipToAbsolute(curr.endMillis));
            float drawEnd = rawEnd;
            // Within a chain, a shorter later span must not pull the bar's right edge back.
            if (merging && segEnd > rawEnd) drawEnd = segEnd;
            // The loop stops at the first bar that starts past the right edge, so later spans are
            // not drawn.
            if (segStart > getWidth()) break;
            // Bars that end left of the view are skipped, and merging keeps its previous value.
            if (drawEnd < 0) continue;
            applyClipColor(curr, fillPaint);
            // Looks ahead one span. The last span never merges, so a chain that reaches the end of
            // the list is drawn with it.
            merging = (i + 1 < this.clipRects.size()) && areClipsMerged(curr, this.clipRects.get(i + 1));
            if (merging) segEnd = drawEnd;
            else drawClipRect(canvas, strokeWidth, segStart, drawEnd, corner);
        }
    }

    /**
     * Draws a full-height vertical line at clipX when it lies within 0..viewWidth.
     */
    private void drawCutLine(Canvas canvas, Paint paint, float tickLen, float clipX) {
        if (clipX < 0 || clipX > viewWidth) return;
        canvas.drawLine(clipX, 0, clipX, viewHeight, paint);
    }

    /**
     * The final tick carries a fixed 23:59 label, whatever hoursPerDay is.
     */
    private float drawEndLabel(Canvas canvas, float tickLen, float x, float lastRight, float margin) {
        return drawTimeLabel(canvas, tickPaint, tickLen, x, "%02d:59", true, lastRight, margin, 23);
    }

    /**
     * Draws the thumb line from rulerTop to the bottom edge, a 6 dp downward triangle at its top,
     * the time pill and, when enabled, the warning icon. It also records the pill and icon bounds
     * that onTouchEvent hit-tests.
     */
    private void drawThumb(Canvas canvas) {
        thumbPaint.setColor(thumbPressed ? thumbTouchedColor : thumbColor);
        canvas.drawLine(centerX, rulerTop, centerX, viewHeight, thumbPaint);
        float thumbHeight = dpToPx(6);
        float thumbWidth = dpToPx(6);
        thumbPath.reset();
        thumbPath.moveTo(centerX - thumbWidth / 2, rulerTop);
        thumbPath.lineTo(centerX + thumbWidth / 2, rulerTop);
        thumbPath.lineTo(centerX, rulerTop + thumbHeight);
        thumbPath.close();
        canvas.drawPath(thumbPath, thumbPaint);
        // The outlined, unpressed pill uses the dimension resource size; when pressed, or in
        // orientation 1, the pill uses dateTextSize.
        int dateTextPx = getResources().getDimensionPixelSize(DimenIds.dateTextSize);
        textPaint.setTextSize(!thumbPressed && orientation != 1 ? dateTextPx : dateTextSize);
        float hPadding = dpToPx(32);
        String timeStr = formatTime(progressSec);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) (fm.descent - fm.ascent);
        float textWidth = textPaint.measureText(timeStr);
        float cornerRadius = rulerTop / 2.0f;
        // The pill hugs the text with 8 dp on each side and spans y 1..32 dp. Its corner radius,
        // rulerTop / 2, comes to 21 dp with the sizes set in onMeasure.
        float left = centerX - (textWidth / 2.0f) - dpToPx(8);
        float right = centerX + (textWidth / 2.0f) + dpToPx(8);
        // Centres the text vertically in the pill by offsetting half the font height and removing
        // the descent.
        float baseline = (hPadding - 1) / 2 + textHeight / 2.0f - fm.descent;
        // Recorded for onTouchEvent, which treats a release inside it as a cancel.
        dateRect = new RectF(left, 1.0f, right, hPadding);
        float iconSize = dpToPx(16);
        float iconGap = dpToPx(4);
        boolean drawWarn = driftWarningVisible && driftWarningIcon != null;
        if (!thumbPressed && orientation != 1) {
            datePillPaint.setStrokeWidth(DimensionExtKt.dpIntToPx(1, getContext()));
            datePillPaint.setStyle(Paint.Style.STROKE);
            datePillPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.datePillStroke));
        } else {
            datePillPaint.setStrokeWidth(0);
            datePillPaint.setStyle(Paint.Style.FILL);
            datePillPaint.setColor(thumbPressed ? thumbTouchedColor : Color.parseColor("#99000000"));
        }
        canvas.drawRoundRect(left, 1.0F, right, hPadding, cornerRadius, cornerRadius, datePillPaint);
        if (orientation == 1) textPaint.setColor(0xffffffff);
        textPaint.setColor(thumbPressed || orientation == 1 ? 0xffffffff : dateTextColor);
        canvas.drawText(timeStr, centerX - textWidth / 2.0f, baseline, textPaint);
        // The icon sits 4 dp right of the pill, 16 dp square and vertically centred in it; its
        // rect is kept for hit testing.
        if (drawWarn) {
            float warnLeft = right + iconGap;
            float warnTop = 1 + (hPadding - 1 - iconSize) / 2.0f;
            float warnRight = warnLeft + iconSize;
            float warnBottom = warnTop + iconSize;
            driftWarningRect = new RectF(warnLeft, warnTop, warnRight, warnBottom);
            driftWarningIcon.setBounds((int) warnLeft, (int) warnTop, (int) warnRight, (int) warnBottom);
            driftWarningIcon.draw(canvas);
        } else driftWarningRect = null;
    }

    /**
     * Walks every minute of the timeline, mapping minute i to x = i * pixelsPerMinute + offsetX,
     * and stops at the first minute past the right edge. The draw scale picks the density. Below
     * 2, a labelled tick every 6 hours plus plain hourly ticks. From 2 to 4, labels every 2 hours.
     * From 4 to 16, hourly labels and 10-minute ticks. From 16 to 40, half-hour labels. From 40 to
     * 100, 10-minute labels and 5-minute ticks. From 100 up, 5-minute labels and a tick each
     * minute.
     */
    private void drawTicks(Canvas canvas) {
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setTextAlign(Paint.Align.LEFT);
        // Pixels per minute of the live strip: a 25920 px strip over 24 hours gives 18 px.
        float min = zoomedWidth / (hoursPerDay * 60);
        tickPaint.setTextSize(scaleTextSize);
        tickPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.scaleText));
        float renderScale = getDrawScale();
        float minGap = dpToPx(4);
        // No label has been drawn yet, so the first label always passes the overlap test.
        float lastRightPos = Float.NEGATIVE_INFINITY;

        // 每一分钟一个刻度，缩放等级决定长刻度与短刻度的间隔
        for (int i = 0; i <= hoursPerDay * 60; i++) {
            float elapsedSecond = i * min + offsetX;
            if (elapsedSecond > getWidth()) break;

            boolean isLastTick = (i == hoursPerDay * 60);

            if (renderScale >= 1.0f && renderScale < 2.0f) {
                if (isLastTick) {
                    lastRightPos = drawEndLabel(canvas, tickShortLength, elapsedSecond, lastRightPos, minGap);
                } else if (i % (360) == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickLongLength, elapsedSecond, "%02d:00", true, lastRightPos, minGap, wrapHourOfDay(i / 60));
                } else if (i % (60) == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickShortLength, elapsedSecond, "%02d:00", false, lastRightPos, minGap, wrapHourOfDay(i / 60));
                }
            }

            if (renderScale >= 2.0f && renderScale < 4.0f) {
                if (isLastTick) {
                    lastRightPos = drawEndLabel(canvas, tickShortLength, elapsedSecond, lastRightPos, minGap);
                } else if (i % (120) == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickLongLength, elapsedSecond, "%02d:00", true, lastRightPos, minGap, wrapHourOfDay(i / 60));
                } else if (i % (60) == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickShortLength, elapsedSecond, "%02d:00", false, lastRightPos, minGap, wrapHourOfDay(i / 60));
                }
            }

            if (renderScale >= 4.0f && renderScale < 16.0f) {
                if (isLastTick) {
                    lastRightPos = drawEndLabel(canvas, tickShortLength, elapsedSecond, lastRightPos, minGap);
                } else if (i % 60 == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickLongLength, elapsedSecond, "%02d:00", true, lastRightPos, minGap, wrapHourOfDay(i / 60));
                } else if (i % 10 == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickShortLength, elapsedSecond, "%02d:00", false, lastRightPos, minGap, wrapHourOfDay(i / 60));
                }
            }

            if (renderScale >= 16.0f && renderScale < 40.0f) {
                if (isLastTick) {
                    lastRightPos = drawEndLabel(canvas, tickShortLength, elapsedSecond, lastRightPos, minGap);
                } else if (i % 30 == 0) {
                    // The minute part is 0 or 30, depending on whether i is an even or an odd
                    // multiple of 30.
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickLongLength, elapsedSecond, "%02d:%02d", true, lastRightPos, minGap, wrapHourOfDay(i / 60), 30 * ((i / 30) % 2));
                } else if (i % 10 == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickShortLength, elapsedSecond, "%02d:%02d", false, lastRightPos, minGap, wrapHourOfDay(i / 60), i % 60);
                }
            }

            if (renderScale >= 40.0f && renderScale < 100.0f) {
                if (isLastTick) {
                    lastRightPos = drawEndLabel(canvas, tickShortLength, elapsedSecond, lastRightPos, minGap);
                } else if (i % 10 == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickLongLength, elapsedSecond, "%02d:%02d", true, lastRightPos, minGap, wrapHourOfDay(i / 60), i % 60);
                } else if (i % 5 == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickShortLength, elapsedSecond, "%02d:%02d", false, lastRightPos, minGap, wrapHourOfDay(i / 60), i % 60);
                }
            }

            if (renderScale >= 100) {
                if (isLastTick) {
                    lastRightPos = drawEndLabel(canvas, tickShortLength, elapsedSecond, lastRightPos, minGap);
                } else if (i % 5 == 0) {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickLongLength, elapsedSecond, "%02d:%02d", true, lastRightPos, minGap, wrapHourOfDay(i / 60), i % 60);
                } else {
                    lastRightPos = drawTimeLabel(canvas, tickPaint, tickShortLength, elapsedSecond, "%02d:%02d", false, lastRightPos, minGap, wrapHourOfDay(i / 60), i % 60);
                }
            }
        }

        // Cut markers use baseWidth, so during a pinch they stay where the committed zoom puts
        // them until the gesture ends.
        if (hasCutStart) {
            tickPaint.setColor(cutColor);
            float clipX = cutStartProgress * baseWidth / timelineSpanSec + offsetX;
            drawCutLine(canvas, tickPaint, tickShortLength, clipX);
        }

        if (hasCutStop) {
            tickPaint.setColor(cutColor);
            float clipx = cutStopProgress * baseWidth / timelineSpanSec + offsetX;
            drawCutLine(canvas, tickPaint, tickShortLength, clipx);
        }
    }

    /**
     * In orientation 0 only, draws one line along the ruler's top and one along the bottom edge.
     * Both run edgePadding past the strip ends, like the fill band.
     */
    private void drawBaseLine(Canvas canvas) {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);
        if (orientation == 0) {
            canvas.drawLine(offsetX - edgePadding, rulerTop, offsetEnd + edgePadding, rulerTop, fillPaint);
            canvas.drawLine(offsetX - edgePadding, viewHeight, offsetEnd + edgePadding, viewHeight * 0.99f, fillPaint);
        }
    }

    /**
     * Loads the warning drawable once, on the first attach.
     */
    private void loadDriftIcon() {
        if (driftWarningIcon == null) {
            driftWarningIcon = ContextCompat.getDrawable(getContext(), EventIconRes.timeDriftWarning);
        }
    }

    private int colorOf(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Buckets progress seconds by the haptic granularity of the current scale. At scale 50 a
     * bucket is 300 s, so 3599 maps to 11 and 3600 maps to 12.
     */
    private long toTickIndex(float sec) {
        return (long) (sec / (float) getHapticTickGranularitySec());
    }

    // 夏令时切换日需要修正显示的时分
    private String formatTime(float sec) {
        long dstAnchor = getTimelineStartSecond();
        long offset = xToSecond(sec);
        calendar.setTimeInMillis((dstAnchor + offset) * 1000L);
        int displayHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        int currentSecond = calendar.get(Calendar.SECOND);
        TimeZone tz = TimeZone.getDefault();
        if (DstUtils.isDstSwitchDay((dstAnchor + offset) * 1000L, tz) && !DstUtils.hasAmbiguousHour(tz)) {
            int savings = DstUtils.getDstSavings(tz);
            if (savings == 30 * 60 * 1000 && currentMinute >= 30) {
                currentMinute -= 30;
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", displayHour, currentMinute, currentSecond);
            } else if (savings == 30 * 60 * 1000) {
                currentMinute += 30;
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", (displayHour + 23) % 24, currentMinute, currentSecond);
            } else {
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", (displayHour + 23) % 24, currentMinute, currentSecond);
            }
        }
        // Second case: the start date's own day is a switch day and the point lies before the
        // start date. With 30-minute savings, a minute under 30 gains 30. Otherwise the hour
        // advances one, wrapping 24 to 0, and with 30-minute savings the minute also drops 30.
        if (DstUtils.isDstSwitchDay(dstAnchor * 1000L, tz) && offset < 0) {
            int savings = DstUtils.getDstSavings(tz);
            if (savings == 30 * 60 * 1000 && currentMinute < 30) {
                currentMinute += 30;
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", displayHour, currentMinute, currentSecond);
            } else {
                displayHour += 1;
                if (savings == 30 * 60 * 1000)
                    return String.format(Locale.getDefault(), "%02d:%02d:%02d", displayHour <= 23 ? displayHour : 0, currentMinute - 30, currentSecond);
                else
                    return String.format(Locale.getDefault(), "%02d:%02d:%02d", displayHour <= 23 ? displayHour : 0, currentMinute, currentSecond);
            }
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", displayHour, currentMinute, currentSecond);
    }

    /**
     * Reads colours, text sizes and hoursPerDay from the styled attributes, falling back to colour
     * resources. It also seeds clipRects with one span (50, 200) of index 1, which stays until
     * setClipRects replaces the list. timelineSpanSec is derived only after hoursPerDay has been
     * read.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TimeSpan span = new TimeSpan(50L, 200L);
        span.index = 1;
        clipRects.add(span);
        int defaultBackgroundColor = colorOf(context, ColorIds.timelineBase);
        int defaultTickColor = colorOf(context, ColorIds.scaleText);
        int defaultDateTextColor = colorOf(context, ColorIds.thumb);
        int defaultThumbColor = colorOf(context, ColorIds.thumb);
        int defaultThumbTouchedColor = colorOf(context, ColorIds.thumbTouched);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DateSeekBar);
        backgroundColor = typedArray.getColor(StyleableAttrs.DateSeekBar_backgroundColor, defaultBackgroundColor);
        fillColor = typedArray.getColor(StyleableAttrs.DateSeekBar_fillColor, 0);
        clipHighlightColor = context.getResources().getColor(ColorIds.clipHighlight);
        scaleTextSize = spToPx(typedArray.getDimension(StyleableAttrs.DateSeekBar_scaleTextSize, 12f));
        scaleTextColor = typedArray.getColor(StyleableAttrs.DateSeekBar_scaleTextColor, defaultTickColor);
        dateTextSize = spToPx(typedArray.getDimension(StyleableAttrs.DateSeekBar_dateTextSize, 14f));
        dateTextColor = typedArray.getColor(StyleableAttrs.DateSeekBar_dateTextColor, defaultDateTextColor);
        thumbColor = typedArray.getColor(StyleableAttrs.DateSeekBar_thumbColor, defaultThumbColor);
        thumbTouchedColor = typedArray.getColor(StyleableAttrs.DateSeekBar_thumbTouchedColor, defaultThumbTouchedColor);
        cutColor = typedArray.getColor(StyleableAttrs.DateSeekBar_cutColor, 0xffff0000);
        clipDefaultColor = ContextCompat.getColor(context, ColorIds.clipDefault);
        tickColor = ContextCompat.getColor(context, ColorIds.timelineBase);
        // Writes the static field, so other instances see the new day length too.
        hoursPerDay = typedArray.getInt(StyleableAttrs.DateSeekBar_hoursPerDay, 24);
        typedArray.recycle();
        timelineSpanSec = 3600 * hoursPerDay - 1;
        progressSec = 0;
        tickShortLength = dpToPx(4);
        tickLongLength = dpToPx(8);
        // An idle animator, so flingAnimator is non-null before the first fling; startFling
        // replaces it.
        flingAnimator = new ValueAnimator();
        ViewConfiguration config = ViewConfiguration.get(context);
        // Fling thresholds scaled to the display; startFling compares velocities against them.
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Takes the zoom focus x from the thumb rather than the fingers, and the focus y as the mean
     * of the first two pointers. Requires at least two pointers.
     */
    private void storePinchStart(MotionEvent event) {
        pinchStartX = centerX;
        pinchStartY = (event.getY(0) + event.getY(1)) / 2;
    }

    /**
     * Returns the same calendar day at 00:00:00.000 in the default time zone.
     */
    private Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Removes the deferred drag-end task if one was posted and has not yet run.
     */
    private void cancelPendingUp() {
        if (pendingUpTask != null) mainHandler.removeCallbacks(pendingUpTask);
    }

    /**
     * Sets dragging before notifying, so setProgress ignores playback updates from the moment a
     * drag begins.
     */
    private void notifyDragStart(float touchDownX) {
        dragging = true;
        if (seekListener != null) seekListener.onDragStarted(this, touchDownX, viewHeight);
    }

    /**
     * Clears dragging, so setProgress is honoured again, then reports the captured values. Pressed
     * state is cleared only when a listener exists.
     */
    private void notifyDragEnd(DateSeekBar seekBar, float elapsedSecond, long timelineSecond, int index) {
        dragging = false;
        if (seekListener != null) {
            setPressed(false);
            seekListener.onDragEnded(seekBar, elapsedSecond, timelineSecond, index);
        }
    }

    /**
     * The bar is inset by strokeWidth from the top and bottom of the fill band. With rulerTop 42
     * dp, rulerHeight 30 dp, fillHeight 32 dp and a 2 dp stroke, it spans 74 to 102 dp.
     */
    private void drawClipRect(Canvas canvas, int strokeWidth, float left, float right, int corner) {
        float top = rulerTop + rulerHeight + fillHeight;
        float bottom = top - strokeWidth;
        fillRect.set(left, rulerTop + rulerHeight + strokeWidth, right, bottom);
        canvas.drawRoundRect(fillRect, corner, corner, fillPaint);
    }

    /**
     * Clock-tick haptic that ignores the global haptic setting.
     */
    private void performTickHaptic() {
        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    /**
     * Inverse of the progress formula: positions the strip so that progressSec lands under
     * centerX. It then records the result as the drag-start offsets, so the next drag or pinch
     * starts from here. With centerX 540, baseWidth 25920 and progressSec 43200 of 86399, offsetX
     * is about 540 - 12960 = -12420.
     */
    private void syncOffsetFromProgress() {
        offsetX = centerX - (progressSec / timelineSpanSec) * baseWidth;
        offsetEnd = offsetX + zoomedWidth;
        dragStartOffsetX = offsetX;
        dragStartOffsetEnd = offsetEnd;
        clampOffsets();
    }

    /**
     * Moves the strip by dragX from the offsets saved at gesture start, not from the current ones,
     * so dragX is the total movement since touch-down. If the left end would pass edgePadding, or
     * the right end would fall short of viewWidth - edgePadding, dragX is cut to the largest
     * allowed move. dragY has no effect.
     */
    private void applyDrag(float dragX, float dragY) {
        float leftEdge = dragStartOffsetX;
        float rightEdge = dragStartOffsetEnd;
        float newLeft = leftEdge + dragX;
        float newRight = rightEdge + dragX;
        float threshold = edgePadding;
        float viewEdge = viewWidth;
        if (newLeft > threshold) {
            offsetX = threshold;
            dragX = offsetX - leftEdge;
        } else if (newRight < viewEdge - threshold) {
            offsetEnd = viewEdge - threshold;
            dragX = offsetEnd - rightEdge;
        }
        offsetX = leftEdge + dragX;
        offsetEnd = rightEdge + dragX;
        clampOffsets();
        invalidate();
    }

    /**
     * Rescales the strip around focusX relative to the offsets saved at gesture start, so the
     * ratio is cumulative over the whole pinch. The width never drops below the view; in that case
     * the ratio becomes viewWidth / baseWidth. With baseWidth 1000, ratio 2, focus 540 and a start
     * offsetX of 40, offsetX becomes 540 - 2 * 500 = -460.
     */
    private void applyScale(float scaleRatio, float focusX, float focusY) {
        float targetWidth = scaleRatio * baseWidth;
        if (targetWidth < viewWidth) {
            scaleRatio = viewWidth / baseWidth;
            zoomedWidth = viewWidth;
        } else {
            zoomedWidth = scaleRatio * baseWidth;
        }
        offsetX = focusX - (scaleRatio * (focusX - dragStartOffsetX));
        offsetEnd = focusX + (scaleRatio * (dragStartOffsetEnd - focusX));
        clampOffsets();
        invalidate();
    }

    /**
     * When a ClipStyleTransformer is set, it alone decides the colour from winIndex and the span.
     * Otherwise spans get the default colour, switched to the highlight colour when playbackType
     * is -1 and the span's index is not 101.
     */
    private void applyClipColor(TimeSpan span, Paint paint) {
        if (clipStyleTransformer != null) {
            paint.setColor(clipStyleTransformer.colorFor(winIndex, span));
            return;
        }
        paint.setColor(clipDefaultColor);
        if (playbackType == -1 && span.index != 101) {
            paint.setColor(clipHighlightColor);
        }
    }

    /**
     * Euclidean distance between the first two pointers.
     */
    private float pinchSpan(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Turns an hour count from the timeline start into an hour of day by subtracting 24, 48 or 72.
     * For 0..95 this equals i mod 24, e.g. 25 gives 1.
     */
    private int wrapHourOfDay(int i) {
        if (i >= 24 * 3) i -= 24 * 3;
        else if (i >= 24 * 2 && i < 24 * 3) i -= 24 * 2;
        else if (i >= 24 && i < 24 * 2) i -= 24;
        return i;
    }

    /**
     * Zoom implied by the live strip width, zoomedWidth * 2 / viewWidth, clamped to 1..240. During
     * a pinch it follows the fingers while scale stays at the committed value. Before layout it
     * falls back to scale.
     */
    private float getDrawScale() {
        if (viewWidth <= 0) return scale;
        float scale = (zoomedWidth * 2f / viewWidth);
        if (scale < 1f) scale = 1F;
        else if (scale > 240f) scale = 240;
        return scale;
    }

    /**
     * Seconds per haptic bucket for the committed scale: one hour below 4, ten minutes from 4,
     * five minutes from 40 and one minute from 100.
     */
    private int getHapticTickGranularitySec() {
        if (this.scale >= 100.0f) return 60;
        if (this.scale >= 40.0f) return 5 * 60;
        if (this.scale >= 16.0f) return 10 * 60;
        if (this.scale >= 4.0f) return 10 * 60;
        return 60 * 60;
    }

    private long getTimelineStartSecond() {
        return this.timelineStartSecond;
    }

    /**
     * Maps seconds from midnight to view x using the live width, so clip bars follow a pinch as it
     * happens.
     */
    private float secondToX(long elapsedSecond) {
        return (elapsedSecond * zoomedWidth / timelineSpanSec) + offsetX;
    }

    /**
     * Takes a float but truncates the progress seconds, then subtracts zoneOffsetSeconds to give
     * seconds after the start date. With zoneOffsetSeconds 30600, progress 30660.7 gives 60.
     */
    private long xToSecond(float absoluteX) {
        long elapsedSecond = (long) absoluteX;
        return (elapsedSecond - this.zoneOffsetSeconds);
    }

    /**
     * Turns seconds after the start date into seconds from midnight, the reverse of xToSecond.
     */
    private long addZoneOffset(long value) {
        return value + this.zoneOffsetSeconds;
    }

    /**
     * The same shift as addZoneOffset, applied to span values before they are mapped to x.
     */
    private long clipToAbsolute(long elapsedSecond) {
        return elapsedSecond + zoneOffsetSeconds;
    }

    /**
     * Slow releases skip the animation and end the gesture directly, and a fling that is already
     * running is left alone. Otherwise an animator counts from 0 to velocityX / 20 over
     * |velocityX| / 2 ms with deceleration. Each frame moves the strip one step and commits it, so
     * the steps add up.
     */
    private void startFling(int velocityX) {
        if (Math.abs(velocityX) < minFlingVelocity) {
            handleUpOver();
            return;
        }
        if (flingAnimator != null && flingAnimator.isRunning()) return;
        flingAnimator = ValueAnimator.ofInt(0, velocityX / 20).setDuration(Math.abs(velocityX / 2));
        flingAnimator.setInterpolator(new DecelerateInterpolator());
        flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double i = (Integer) animation.getAnimatedValue();
                float dy;
                float dx;
                if (velocityX < 0) {
                    // The step shrinks from 35 px toward 0 as the count nears its target. With
                    // velocityX 2000 the target is 100 and the animation lasts 1000 ms; at i = 50
                    // the step is 17.5 px.
                    dx = (float) ((1 - i / (velocityX / 20)) * -35);
                    dy = -35f;
                } else {
                    dx = (float) ((1 - i / (velocityX / 20)) * 35);
                    dy = 35f;
                }
                applyDrag(dx, dy);
                // Commits the step. applyDrag works from the saved offsets, so they must be
                // advanced each frame, or every step would restart from the release position.
                baseWidth = zoomedWidth;
                dragStartOffsetX = offsetX;
                dragStartOffsetEnd = offsetEnd;
                clampOffsets();
                // The recomputed progress drives the haptic check and the listener's epoch second,
                // just as during a drag.
                progressSec = (centerX - offsetX) / baseWidth * timelineSpanSec;
                checkTickHaptic();
                long timelineSecond = xToSecond(progressSec) + getTimelineStartSecond();
                if (seekListener != null) seekListener.onProgressChanged4(DateSeekBar.this, touchDownX + dx, viewHeight, timelineSecond);
                invalidate();
            }
        });
        flingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing or cancelling the fling ends the gesture like a normal release.
                handleUpOver();
                invalidate();
            }
        });
        flingAnimator.start();
    }

    /**
     * Fires one haptic tick per bucket crossed, however many frames stay within one bucket.
     */
    private void checkTickHaptic() {
        long tickIndex = toTickIndex(progressSec);
        if (tickIndex != lastHapticTick) {
            lastHapticTick = tickIndex;
            performTickHaptic();
        }
    }

    /**
     * Last posted drag-end task, kept so cancelPendingUp can remove it.
     */
    private Runnable pendingUpTask;
    /**
     * Window index passed to the style transformer and captured in each drag-end task.
     */
    private int winIndex;
    /**
     * Reused by formatTime on every frame; it carries the default zone from the time it was
     * created.
     */
    Calendar calendar;
    private Date startDate;
    private Date endDate;

    /**
     * Multiplies its argument by 1000 and hands it to DstUtils along with the start date in
     * milliseconds, so callers pass epoch seconds, as seekToTime does. The result is DstUtils'
     * elapsed seconds in the default zone.
     */
    public float timeToProgress(long targetMillis) {
        TimeZone tz = TimeZone.getDefault();
        return DstUtils.getElapsedSeconds(targetMillis * 1000L, timelineStartSecond * 1000L, tz);
    }

    public boolean isDragging() {
        return this.dragging;
    }

    /**
     * Multiplies the committed scale by a ratio, clamps it to 1..240 and commits the live strip as
     * the new base. The start offsets are reset so the next gesture starts from here. Before
     * clampOffsets runs, offsetX is capped at 0 and offsetEnd is floored at viewWidth.
     */
    public void updateScaleState(float scale) {
        this.scale = this.scale * scale;
        if (this.scale > 240.0f) this.scale = 240.0f;
        else if (this.scale < 1.0f) this.scale = 1.0f;
        if (this.offsetX > 0) offsetX = 0;
        if (this.offsetEnd < this.viewWidth) offsetEnd = this.viewWidth;
        this.baseWidth = this.zoomedWidth;
        this.dragStartOffsetX = this.offsetX;
        this.dragStartOffsetEnd = this.offsetEnd;
        clampOffsets();
    }

    /**
     * Puts the thumb at an epoch second. Like setProgress, it changes nothing visible while a drag
     * is in progress, but it still returns the converted value.
     */
    public float seekToTime(long timelineSecond) {
        float progressSec = timeToProgress(timelineSecond);
        setProgress(progressSec);
        return progressSec;
    }

    /**
     * Two spans join when they share an index and the pixel gap between the first's end and the
     * second's start is below initScale / scale, e.g. 12 px at initScale 48 and scale 4. A
     * negative gap from overlapping spans also counts.
     */
    public boolean areClipsMerged(TimeSpan prevSpan, TimeSpan currentSpan) {
        float prevEnd = secondToX(clipToAbsolute(prevSpan.endMillis));
        float nextStart = secondToX(clipToAbsolute(currentSpan.startMillis));
        float gap = nextStart - prevEnd;
        float threshold = initScale / scale;
        return (gap < threshold) && (prevSpan.index == currentSpan.index);
    }

    /**
     * Scales by the font-scaled density and rounds to the nearest pixel, as dpToPx does.
     */
    public int spToPx(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public float getCurScale() {
        return scale;
    }

    /**
     * Vertical centre of the band that holds the clip bars.
     */
    public float getFillRegionCenterY() {
        return rulerTop + rulerHeight + fillHeight / 2f;
    }

    public float getProgress() {
        return progressSec;
    }

    /**
     * Returns the live list rather than a copy; changes made through it show on the next redraw.
     */
    public ArrayList<TimeSpan> getmClipRects() {
        return clipRects;
    }

    public Date getmStartDate() {
        return this.startDate;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadDriftIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.flingAnimator != null && flingAnimator.isRunning()) {
            flingAnimator.cancel();
            flingAnimator = null;
        }
        cancelPendingUp();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        drawBaseLine(canvas);
        drawFillRegion(canvas);
        drawTicks(canvas);
        drawThumb(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = dpToPx(118);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
        int measuredWidth = getMeasuredWidth();
        this.viewHeight = measureHeight;
        this.viewWidth = measuredWidth;
        this.offsetEnd = zoomedWidth = this.viewWidth * scale / 2;
        edgePadding = this.viewWidth * 0.5f;
        centerX = edgePadding;
        this.baseWidth = zoomedWidth;
        syncOffsetFromProgress();
        // Ruler geometry is set after syncOffsetFromProgress, which does not read it.
        this.rulerTop = dpToPx(42);
        this.rulerHeight = dpToPx(30);
        this.fillHeight = dpToPx(32);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.offsetEnd = zoomedWidth = (this.viewWidth * scale / 2);
        edgePadding = w * 0.5f;
        centerX = edgePadding;
        this.baseWidth = zoomedWidth;
        syncOffsetFromProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still returns true, so every event is consumed even when touch is turned off.
        if (!this.canTouch) return true;
        this.velocityTracker.addMovement(event);
        float x = event.getX();
        // Holds the touch's y coordinate despite its name.
        float elapsedSecond = event.getY();
        if (x < 0) x = 0;
        // The hit-test x is clamped to 0..baseWidth.
        float newDownX = x > this.baseWidth ? this.baseWidth : x;
        // Movement since touch-down; applyDrag adds it to the saved offsets.
        float deltaX = event.getX() - this.touchDownX;
        float deltaY = elapsedSecond - this.touchDownY;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 0 is ACTION_DOWN and 5 is ACTION_POINTER_DOWN.
            case 0:
            case 5:
                if (this.flingAnimator != null && this.flingAnimator.isRunning()) {
                    // A new touch stops a running fling; end() jumps it to its final value and
                    // runs its end callback.
                    this.flingAnimator.end();
                    this.flingAnimator.cancel();
                }
                this.overDate = this.dateRect != null && this.dateRect.contains(newDownX, elapsedSecond);
                this.overDriftWarning = this.driftWarningVisible && this.driftWarningRect != null && this.driftWarningRect.contains(newDownX, elapsedSecond);
                // Touching the warning icon starts no drag, so a release on it can be treated as a
                // click.
                if (this.overDriftWarning) {
                    this.touchState = 0;
                    this.thumbPressed = false;
                    setPressed(false);
                } else {
                    this.thumbPressed = true;
                    setPressed(true);
                    if (scale < 1.0F) {
                        scale = 1.0f;
                    }
                    if (event.getPointerCount() <= 1) {
                        this.touchState = 1;
                    } else {
                        this.touchState = 2;
                    }
                    if (this.touchState == 1) {
                        cancelPendingUp();
                        // Progress is re-read from the offsets so the drag starts from what is
                        // shown.
                        this.progressSec = (this.centerX - this.offsetX) / this.baseWidth * timelineSpanSec;
                        this.touchDownX = event.getX();
                        this.touchDownY = event.getY();
                        // Seeds the haptic bucket so that the touch-down itself does not buzz.
                        this.lastHapticTick = toTickIndex(progressSec);
                        notifyDragStart(newDownX);
                    } else if (this.touchState == 2) {
                        this.pinchStartDistance = pinchSpan(event);
                        storePinchStart(event);
                    }
                }
                break;
            // 1 is ACTION_UP, 3 is ACTION_CANCEL and 6 is ACTION_POINTER_UP.
            case 1:
            case 3:
            case 6:
                this.thumbPressed = false;
                // A click needs both the press and the release to land on the icon. The view's own
                // click listener takes priority over the seek listener.
                if (this.overDriftWarning && this.driftWarningRect != null && this.driftWarningRect.contains(newDownX, elapsedSecond)) {
                    if (this.driftClickListener != null) {
                        this.driftClickListener.onClick(this);
                    } else if (this.seekListener != null) {
                        this.seekListener.onDriftWarningClick();
                    }
                    handleUpOver();
                    return true;
                }
                // Releasing on the time pill after pressing it cancels the drag instead of
                // seeking.
                if (this.overDate && this.dateRect != null && this.dateRect.contains(newDownX, elapsedSecond)) {
                    if (this.seekListener != null) {
                        this.seekListener.onDragCanceled();
                    }
                    handleUpOver();
                    return true;
                }
                // Folds the pinch ratio into the committed scale, clamped to 1..240.
                if (this.touchState == 2) {
                    float newScale = this.pinchScaleRatio * this.scale;
                    this.scale = newScale;
                    if (this.scale > 240.0f) this.scale = 240.0f;
                    else if (this.scale < 1.0f) this.scale = 1.0f;
                    if (this.offsetX > edgePadding) this.offsetX = edgePadding;
                    if (this.offsetEnd < this.viewWidth - edgePadding) this.offsetEnd = this.viewWidth - edgePadding;
                }
                // Commits the live strip as the base for the next gesture.
                this.baseWidth = this.zoomedWidth;
                this.dragStartOffsetX = this.offsetX;
                this.dragStartOffsetEnd = this.offsetEnd;
                clampOffsets();
                // Lets the parent intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                this.progressSec = (centerX - offsetX) / baseWidth * timelineSpanSec;
                Bundle bundle = new Bundle();
                bundle.putFloat("curPos", this.progressSec);
                invalidate();
                // When a listener is set, lifting one pinch finger reports the new scale and moves
                // to state 3. The last finger's release then only ends the gesture instead of
                // flinging.
                if (this.touchState == 2 && this.seekListener != null) {
                    setPressed(false);
                    this.seekListener.onScaleChanged(this, scale);
                    this.touchState = 3;
                } else if (this.touchState == 3) handleUpOver();
                else {
                    // Velocity in pixels per 500 ms, capped at the maximum fling velocity.
                    this.velocityTracker.computeCurrentVelocity(500, this.maxFlingVelocity);
                    this.flingVelocityX = (int) velocityTracker.getXVelocity();
                    startFling(this.flingVelocityX);
                }
                this.velocityTracker.clear();
                break;
            // 2 is ACTION_MOVE.
            case 2:
                this.overDate = this.dateRect != null && this.dateRect.contains(newDownX, elapsedSecond);
                this.overDriftWarning = this.driftWarningVisible && this.driftWarningRect != null && this.driftWarningRect.contains(newDownX, elapsedSecond);
                if (this.touchState == 1) {
                    this.progressSec = (centerX - offsetX) / baseWidth * timelineSpanSec;
                    // The parent may take the touch over only when the thumb sits at either end of
                    // the 24-hour range; anywhere in between, this view keeps it.
                    getParent().requestDisallowInterceptTouchEvent(this.progressSec > 0f && this.progressSec < 24 * 3600f - 1);
                    applyDrag(deltaX, deltaY);
                    checkTickHaptic();
                    if (this.seekListener != null) {
                        long timelineSecond = xToSecond(this.progressSec) + getTimelineStartSecond();
                        this.seekListener.onProgressChanged4(this, newDownX, viewHeight, timelineSecond);
                    }
                } else if (this.touchState == 2) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.pinchDistance = pinchSpan(event);
                    float scaleRatio = this.pinchDistance / this.pinchStartDistance;
                    // Caps the ratio so the resulting scale cannot exceed 240: at scale 120, a
                    // ratio of 3 becomes 2.
                    this.pinchScaleRatio = (this.scale * scaleRatio >= 240.0f) ? (240.0F / scale) : scaleRatio;
                    applyScale(this.pinchScaleRatio, this.pinchStartX, this.pinchStartY);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Holds the drag's end values from the moment of release, so a later change to progressSec or
     * winIndex does not alter what is reported.
     */
    private class DeferredDragTask implements Runnable {
        private final DateSeekBar owner;
        private final float startProgress;
        private final long startTime;
        private final int winIndex;
        public DeferredDragTask(DateSeekBar seekBar, float f, long elapsedSecond, int winIndex) {
            this.owner = seekBar;
            this.startProgress = f;
            this.startTime = elapsedSecond;
            this.winIndex = winIndex;
        }

        @Override
        public void run() {
            notifyDragEnd(this.owner, this.startProgress, this.startTime, this.winIndex);
        }
    }

    /**
     * Lets the host colour each span per window index; when set, it replaces the default and
     * highlight colours.
     */
    public interface ClipStyleTransformer {
        int colorFor(int winIndex, TimeSpan span);
    }

    /**
     * Callbacks for drag, progress, scale and warning events; onDragCanceled and
     * onDriftWarningClick default to doing nothing.
     */
    public interface OnSeekListener {
        default void onDragCanceled() {

        }
        void onDragStarted(DateSeekBar seekBar, float startProgress, float startX);
        void onProgressChanged4(DateSeekBar seekBar, float offsetX, float startX, long startTime);
        void onDragEnded(DateSeekBar seekBar, float offsetX, long startTime, int winIndex);
        void onScaleChanged(DateSeekBar seekBar, float scale);
        default void onDriftWarningClick() {

        }
    }

    /**
     * Empty implementations, so subclasses override only the callbacks they need.
     */
    public abstract static class OnSeekListenerAdapter implements OnSeekListener {
        @Override
        public void onDragStarted(@NonNull DateSeekBar seekBar, float startProgress, float startX) {}
        @Override
        public void onProgressChanged4(@NonNull DateSeekBar seekBar, float offsetX, float startX, long startTime) {}
        @Override
        public void onDragEnded(@NonNull DateSeekBar seekBar, float offsetX, long startTime, int winIndex) {}
        @Override
        public void onScaleChanged(@NonNull DateSeekBar seekBar, float scale) {}
    }

    /**
     * Forwards every callback to each registered listener in registration order; a listener added
     * twice is called twice.
     */
    public static class ListenerDispatcher implements OnSeekListener {
        private final List<OnSeekListener> listeners = new ArrayList<>();

        @Override
        public void onDragCanceled() {
            for (OnSeekListener onSeekListener : listeners) onSeekListener.onDragCanceled();
        }

        @Override
        public void onDriftWarningClick() {
            for (OnSeekListener onSeekListener : listeners) onSeekListener.onDriftWarningClick();
        }

        @Override
        public void onDragStarted(DateSeekBar seekBar, float startProgress, float startX) {
            for (OnSeekListener onSeekListener : listeners) onSeekListener.onDragStarted(seekBar, startProgress, startX);
        }

        @Override
        public void onProgressChanged4(DateSeekBar seekBar, float offsetX, float startX, long startTime) {
            for (OnSeekListener onSeekListener : listeners) onSeekListener.onProgressChanged4(seekBar, offsetX, startX, startTime);
        }

        @Override
        public void onDragEnded(DateSeekBar seekBar, float offsetX, long startTime, int winIndex) {
            for (OnSeekListener onSeekListener : listeners) onSeekListener.onDragEnded(seekBar, offsetX, startTime, winIndex);
        }

        @Override
        public void onScaleChanged(DateSeekBar seekBar, float scale) {
            for (OnSeekListener onSeekListener : listeners) onSeekListener.onScaleChanged(seekBar, scale);
        }

        public void addListener(OnSeekListener l) {
            this.listeners.add(l);
        }
    }
    public void setBackGroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Replaces the list by reference and redraws. hasClipStart follows the first span's
     * isSelected; a null or empty list leaves it unchanged, and a null list draws no bars.
     */
    public void setClipRects(ArrayList<TimeSpan> clipSpans) {
        this.clipRects = clipSpans;
        if (clipSpans != null && !clipSpans.isEmpty()) {
            this.hasClipStart = clipSpans.get(0).isSelected();
        }
        invalidate();
    }

    public void setClipStyleTransformer(ClipStyleTransformer transformer) {
        this.clipStyleTransformer = transformer;
    }

    /**
     * The marker stays on from the first call. The view is not invalidated here, so the marker
     * shows on the next redraw.
     */
    public void setCutStartProgress(float progress) {
        hasCutStart = true;
        this.cutStartProgress = progress;
    }


    /**
     * Same rule as setCutStartProgress, for the stop marker.
     */
    public void setCutStopProgress(float progress) {
        hasCutStop = true;
        this.cutStopProgress = progress;
    }


    public void setDateTextColor(int color) {
        dateTextColor = color;
    }


    public void setDateTextSize(int size) {
        dateTextSize = size;
    }


    public void setFillBgColor(int color) {
        fillColor = color;
    }


    public void setInitScale(float scale) {
        initScale = scale;
    }


    /**
     * Adds rather than replaces, so earlier listeners keep receiving events.
     */
    @Deprecated
    public void setOnSeekBarChangeListener(OnSeekListener listener) {
        addSeekListener(listener);
    }

    public void setOnTimeDriftWarningClickListener(View.OnClickListener listener) {
        this.driftClickListener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    public void setPlaybackType(int type) {
        this.playbackType = type;
    }


    /**
     * Moves the thumb to a number of seconds after the start date. It is ignored while dragging or
     * while the thumb is pressed, so playback updates do not fight the finger. Negative input
     * becomes 0, the zone offset is added and the result is clamped to 0..timelineSpanSec. With
     * zoneOffsetSeconds 30600, an input of 60 becomes 30660, which is 08:31 on the ruler.
     */
    public void setProgress(float curPosSec) {
        if (this.isDragging()) return;
        if (this.thumbPressed) return;
        if (curPosSec < 0) curPosSec = 0;
        long clipOffsetSec = (addZoneOffset((long) curPosSec));
        this.progressSec = Math.min(Math.max(0, clipOffsetSec), timelineSpanSec);
        syncOffsetFromProgress();
        this.invalidate();
    }


    /**
     * Clamps the target to 1..240 and turns it into a ratio against the current scale, e.g. 8 from
     * 4 gives 2. applyScale resizes around pinchStartX from the saved offsets, then
     * updateScaleState multiplies scale by the same ratio and commits it. The order matters
     * because updateScaleState copies the width that applyScale has just set.
     */
    public void setScale(float targetScale) {
        if (targetScale < 1) targetScale = 1;
        if (targetScale > 240f) targetScale = 240f;
        float scale = targetScale / this.scale;
        applyScale(scale, pinchStartX, 0);
        updateScaleState(scale);
        this.invalidate();
    }

    public void setScaleTextColor(int color) {
        this.scaleTextColor = color;
    }


    public void setScaleTextSize(int size) {
        this.scaleTextSize = size;
    }


    /**
     * Anchors the timeline. timelineStartSecond is the date in epoch seconds and zoneOffsetSeconds
     * the seconds since its local midnight, e.g. 30615 for 08:30:15. startDate is that day's
     * midnight, and endDate adds hoursPerDay / 24 - 1 days, so a 48-hour timeline ends one day
     * later and a 24-hour one ends on the same day. A null date zeroes both anchors, and nothing
     * is redrawn here.
     */
    public void setStartDate(Date date) {
        if(date == null){
            this.startDate = null;
            this.endDate = null;
            this.timelineStartSecond = 0;
            this.zoneOffsetSeconds = 0;
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.timelineStartSecond = (date.getTime() / 1000L);
        this.zoneOffsetSeconds = (calendar.get(Calendar.HOUR_OF_DAY) * 3600L) + (calendar.get(Calendar.MINUTE) * 60L) + calendar.get(Calendar.SECOND);
        this.startDate = startOfDay(date);
        int days = (hoursPerDay / 24) - 1;
        calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, days);
        this.endDate = calendar.getTime();
    }


    public void setThumbColor(int color) {
        this.thumbColor = color;
    }

    public void setThumbTouchedColor(int color) {
        this.thumbTouchedColor = color;
    }

    /**
     * Only a change triggers a redraw.
     */
    public void setTimeDriftWarningVisible(boolean visible) {
        if (this.driftWarningVisible == visible) return;
        this.driftWarningVisible = visible;
        invalidate();
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    /**
     * Creates the dispatcher on first use.
     */
    public void addSeekListener(OnSeekListener listener) {
        if (seekListener == null) {
            seekListener = new ListenerDispatcher();
        }
        seekListener.addListener(listener);
    }

    /**
     * Restores initScale, zero progress, touch input and an empty set of clip bars, then clears
     * the gesture bookkeeping. setProgress(0) is skipped while a drag is active or the thumb is
     * pressed.
     */
    public void resetState() {
        setScale(initScale);
        setProgress(0);
        setCanTouch(true);
        setClipRects(null);
        touchDownX = 0;
        touchDownY = 0;
        pinchStartX = 0;
        pinchStartY = 0;
        pinchStartDistance = 0f;
        pinchDistance = 0f;
        pinchScaleRatio = 1f;
        touchState = 0;
    }

    /**
     * Paints are configured before initAttributes runs, and CornerPathEffect rounds the thumb
     * triangle's corners by 4 px. The shared calendar that formatTime uses is created here as
     * well.
     */
    public DateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeWidth(0);
        thumbPaint.setPathEffect(new CornerPathEffect(4));
        textPaint.setAntiAlias(true);
        datePillPaint.setAlpha(127);
        datePillPaint.setStyle(Paint.Style.FILL);
        calendar = Calendar.getInstance();
        initAttributes(context, attrs);
    }
}
