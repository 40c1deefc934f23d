/*
 * Draws a horizontal range selector with two draggable thumbs over a track and reports the chosen
 * range on a 0 to 65 scale. Thumb positions are stored as pixel x-coordinates of the thumb
 * centres. onMeasure derives the track width and thumb travel and places the thumbs from the
 * stored default values. onTouchEvent moves the thumbs, and onDraw converts them back into scale
 * values and passes those to the listener. ACTION_DOWN must classify the touch with getAreaFlag
 * first, because ACTION_MOVE only drags the thumb named by that stored flag.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.care.common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * mOffsetLow and mOffsetHigh run from mThumbWidth/2 to mThumbWidth/2 + mDistance, and dragging
 * keeps mOffsetLow at or below mOffsetHigh.
 */
public class DoubleSeekBar extends View {

    /**
     * Gets onProgressBefore on ACTION_DOWN, onProgressAfter on ACTION_UP or ACTION_CANCEL, and
     * onProgressChanged from each onDraw while isEdit is false.
     */
    private OnSeekBarChangeListener mBarChangeListener;
    /**
     * 滑动条背景
     */
    private Drawable notScrollBarBg;
    /**
     * 两个滑块之间选中区间的背景
     */
    private Drawable hasScrollBarBg;
    /**
     * 左滑块图标
     */
    private Drawable mThumbLow;
    /**
     * 右滑块图标
     */
    private Drawable mThumbHigh;
    /**
     * 普通滑块的背景宽度
     */
    private int mScollBarWidth;
    /**
     * 普通滑块的背景高度
     */
    private int mScollBarHeight;
    /**
     * 滑块图标宽度
     */
    private int mThumbWidth;
    /**
     * 滑块图标高度
     */
    private int mThumbHeight;
    /**
     * 点到了左边滑块
     */
    private static final int CLICK_ON_LOW = 1;
    /**
     * 点到了右边滑块
     */
    private static final int CLICK_ON_HIGH = 2;
    /**
     * 点到了靠近左边滑块的空白可用区域
     */
    private static final int CLICK_IN_LOW_AREA = 3;
    /**
     * 点到了靠近右边滑块的空白可用区域
     */
    private static final int CLICK_IN_HIGH_AREA = 4;
    /**
     * 点在滑动条外
     */
    private static final int CLICK_OUT_AREA = 5;
    /**
     * 点到了滑动条内的无效区域
     */
    private static final int CLICK_INVAILD = 0;
    private static final String TAG = "DoubleSeekBar";

    /**
     * 左滑块参数(偏移量)
     */
    private double mOffsetLow = 0;
    /**
     * 右滑块参数(偏移量)
     */
    private double mOffsetHigh = 0;
    /**
     * 移动距离
     */
    private int mDistance = 0;
    /**
     * 滑块距离上边界(偏移量)
     */
    private int mThumbMarginTop = 30;
    /**
     * The empty state set gives the thumb drawables their default look. STATE_PRESSED is applied
     * to a thumb while it is touched or after a tap jumps it.
     */
    private static final int[] STATE_NORMAL = {};
    private static final int[] STATE_PRESSED = {
            android.R.attr.state_pressed, android.R.attr.state_window_focused,};
    /**
     * 点击的是哪个位置的flag
     */
    private int mFlag = 0;
    /**
     * 左滑块默认指向的刻度
     */
    private double defaultScreenLow = 0;
    /**
     * 右滑块默认指向的刻度
     */
    private double defaultScreenHigh = 65;
    /**
     * 初始化seekbar时是否为编辑状态
     */
    private boolean isEdit = false;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both thumbs use the same drawable resource, so the thumb size is read from the low thumb
     * only. The track's intrinsic width is a starting value that onMeasure replaces with the
     * measured width.
     */
    public DoubleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        notScrollBarBg = res.getDrawable(R.drawable.progress_gray);
        hasScrollBarBg = res.getDrawable(R.drawable.progress_blue);

        mThumbLow = res.getDrawable(R.drawable.slider_btn_normal);
        mThumbHigh = res.getDrawable(R.drawable.slider_btn_normal);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();
        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();
    }


    /**
     * 保留两位小数
     */
    public static double formatDouble(double d) {
        // 新方法，如果不需要四舍五入，可以使用RoundingMode.DOWN
        BigDecimal bg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        // new BigDecimal(d) keeps the exact binary value of d, and HALF_UP rounds it to two
        // places, so 0.125 becomes 0.13. Every thumb offset and reported value passes through
        // here.
        return bg.doubleValue();
    }

    /**
     * Returns the exact height when the parent fixes one, and 100 in any other mode.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Default size if no limits are specified.
        int result = 100;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * Takes the spec size whatever the mode, so under AT_MOST the bar fills all the width the
     * parent offers.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        return result;
    }

    private void refresh() {
        invalidate();
    }

    /**
     * 定义标记 判断手指点在哪个位置
     *
     * @param event 点击事件
     * @return 1、点到左滑块<br>2、点到右滑块<br>3、点到左边可用区域<br>4、点到右边可用区域<br>5、点在滑动条外<br>0、点到其他无效区域
     */
    public int getAreaFlag(MotionEvent event) {
        // 当前Y坐标 鼠标在Y坐标的判断范围
        int currentY = mThumbMarginTop;
        // The touch band is the vertical extent of the thumbs. A touch above or below it is
        // CLICK_OUT_AREA whatever its x.
        int maxY = currentY + mThumbHeight;
        // 1.判断鼠标点击的地方是否在左边滑块范围
        if (event.getY() >= currentY && (event.getY() <= maxY)) {
            // The low thumb is tested before the high one, so when both thumbs sit at the same
            // offset a touch there grabs the low thumb.
            if ((event.getX() >= mOffsetLow - mThumbWidth / 2)
                    && (event.getX() <= mOffsetLow + mThumbWidth / 2)) {
                return CLICK_ON_LOW;
            }
            // 2.判断鼠标点击的地方是否在右边滑块范围
            if ((event.getX() >= mOffsetHigh - mThumbWidth / 2)
                    && (event.getX() <= mOffsetHigh + mThumbWidth / 2)) {
                return CLICK_ON_HIGH;
            }
            // 3.判断鼠标点击的地方是否为左边滑块附近的可用区域
            if (((event.getX() >= 0) && (event.getX() < mOffsetLow - mThumbWidth / 2))
                    || ((event.getX() > mOffsetLow + mThumbWidth / 2) && (event
                    .getX() <= (mOffsetHigh + mOffsetLow) / 2))) {
                // The split between the two tap areas is the midpoint of the thumb offsets. With
                // offsets 20 and 280 the midpoint is 150, so x = 149 is the low area and x = 151
                // the high area, which keeps a tapped thumb from jumping past the other.
                return CLICK_IN_LOW_AREA;
            }
            // 4.判断鼠标点击的地方是否为右边滑块附近的可用区域
            if (((event.getX() > (mOffsetHigh + mOffsetLow) / 2) && (event
                    .getX() < mOffsetHigh - mThumbWidth / 2))
                    || ((event.getX() > mOffsetHigh + mThumbWidth / 2) && (event
                    .getX() <= mScollBarWidth))) {
                return CLICK_IN_HIGH_AREA;
            }
            // 5.判断鼠标点击的地方是否为无效区域
            if ((event.getX() >= 0) && (event.getX() <= mScollBarWidth)
                    && (event.getY() >= currentY) && (event.getY() <= maxY)) {
                return CLICK_INVAILD;
            }
        }
        // Also returned for a touch inside the band but left of 0 or right of the bar width.
        return CLICK_OUT_AREA;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.RED);
        paint.setTextSize(0);
        // 设置滚动条背景图大小

        int startTopY = mThumbMarginTop + (mThumbHeight / 2) - mScollBarHeight / 2;
        // The track is centred vertically on the thumbs. With a 40 px thumb and a 6 px track, the
        // top is 30 + 20 - 3 = 47 and the bottom is 53.
        int startBottomY = startTopY + mScollBarHeight;

        // The gray track spans the two end positions a thumb centre can reach. The blue segment
        // drawn next covers only the span between the current thumb centres.
        notScrollBarBg.setBounds((mThumbWidth / 2), startTopY, mScollBarWidth - mThumbWidth / 2, startBottomY);
        // 滚动条背景图
        notScrollBarBg.draw(canvas);

        hasScrollBarBg.setBounds((int) mOffsetLow, startTopY, (int) mOffsetHigh, startBottomY);
        hasScrollBarBg.draw(canvas);
        // Thumbs are drawn after the track so they sit on top, each centred on its offset.
        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetLow + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        // 滑块图像显示
        mThumbLow.draw(canvas);
        mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        // 滑块图像显示
        mThumbHigh.draw(canvas);

        // 计算偏移量
        // 因为上面计算偏移量的时候加了一个圆的半径，否则图标到头了。虽然解决了但这个文字却显示不准了。减去半径 位移量即为真实位移量
        double leftText = formatDouble((mOffsetLow - mThumbWidth / 2) * 65 / mDistance);
        // Scale values invert the mapping in onMeasure: value = (offset - mThumbWidth/2) * 65 /
        // mDistance. With a 40 px thumb and mDistance 260, an offset of 150 gives (150 - 20) * 65
        // / 260 = 32.5.
        double rightText = formatDouble((mOffsetHigh - mThumbWidth / 2) * 65 / mDistance);

        // Labels show the value truncated to an int at y = 15 near each thumb centre, while the
        // listener gets the two-decimal value.
        canvas.drawText("" + (int) leftText, (int) mOffsetLow - 4, 15, paint);
        canvas.drawText("" + (int) rightText, (int) mOffsetHigh - 2, 15, paint);
        // The listener fires on every redraw, not only on touch. isEdit suppresses it after
        // setProgressLow or setProgressHigh until the next ACTION_DOWN clears it, and that happens
        // only when a listener is set.
        if (mBarChangeListener != null && !isEdit) {
            mBarChangeListener.onProgressChanged(this, leftText, rightText);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /*
         * 根据测量宽度 重新设置scollBarWidth
         */
        mScollBarWidth = measureWidth(widthMeasureSpec);

        mOffsetHigh = mScollBarWidth - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        // mDistance is how far a thumb centre can travel: a 300 px wide view with a 40 px thumb
        // gives 300 - 40 = 260.
        mDistance = mScollBarWidth - mThumbWidth;
        // Thumbs are placed from defaultScreenLow and defaultScreenHigh, not from their dragged
        // positions, so any later measure pass moves them back to those stored values. The default
        // high of 65 gives 65 / 65 * 260 + 20 = 280.
        mOffsetLow = formatDouble(defaultScreenLow / 65 * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble(defaultScreenHigh / 65 * mDistance) + mThumbWidth / 2;
        // 设置 高度为 滑块高度+上边距+2
        setMeasuredDimension(mScollBarWidth, mThumbHeight + mThumbMarginTop + 2);

    }

    /**
     * 滚动条上的滑块的移动处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every path returns true, so the view keeps receiving the gesture after ACTION_DOWN.
        // ACTION_UP and ACTION_CANCEL reset the thumbs and redraw; other actions return before refresh().
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // onProgressBefore is sent before the touch is classified or any thumb moves.
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();
                isEdit = false;
            }
            // 判断鼠标点击的地方
            mFlag = getAreaFlag(event);
            // mFlag keeps this classification for the rest of the gesture. Only CLICK_ON_LOW and
            // CLICK_ON_HIGH let ACTION_MOVE drag a thumb, so after a tap that jumps a thumb,
            // moving the finger does not drag it.
            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            }
            // 在可用区域时 直接移动到相应位置
            else if (mFlag == CLICK_IN_LOW_AREA) {
                mThumbLow.setState(STATE_PRESSED);
                // The jump target is clamped to the range [mThumbWidth/2, mThumbWidth/2 +
                // mDistance]. A low-area tap never lies past the midpoint of the thumbs, so the
                // low thumb stays at or left of the high one.
                double left = (event.getX() < 0 || event.getX() <= mThumbWidth / 2) ? mThumbWidth / 2
                        : (event.getX() > mScollBarWidth - mThumbWidth / 2 ? (mThumbWidth / 2 + mDistance)
                        : formatDouble(event.getX()));
                mOffsetLow = left;

            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);
                // Only the right end is clamped, because the high area starts at the midpoint,
                // which is at or right of the low thumb.
                double right = (event.getX() >= mScollBarWidth - mThumbWidth / 2) ? (mThumbWidth / 2 + mDistance)
                        : formatDouble(event.getX());
                mOffsetHigh = right;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Dragging the low thumb pushes the high thumb ahead of it, so low never exceeds high.
            if (mFlag == CLICK_ON_LOW) {
                double left = 0;
                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
                    left = mThumbWidth / 2;
                    mOffsetLow = left;
                } else if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
                    left = (mThumbWidth / 2 + mDistance);
                    mOffsetLow = left;
                    mOffsetHigh = left;
                }
                // 当滑块滑动到seekbar中间
                else {
                    left = formatDouble(event.getX());
                    mOffsetLow = left;
                    // If the low thumb reaches or passes the high one, the high thumb moves to the
                    // same x, capped at the right end.
                    if ((mOffsetHigh - left) <= 0) {
                        double right = (left <= mDistance + mThumbWidth / 2) ? left : (mDistance + mThumbWidth / 2);
                        mOffsetHigh = right;
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // This mirrors the low-thumb drag. At the left end both thumbs park at the left
                // end, and crossing below the low thumb pulls the low thumb down with it, floored
                // at mThumbWidth/2.
                if (event.getX() < mThumbWidth / 2) {
                    mOffsetHigh = mThumbWidth / 2;
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetHigh = (mThumbWidth / 2 + mDistance);
                } else {
                    double right = formatDouble(event.getX());
                    mOffsetHigh = right;
                    if ((right - mOffsetLow) <= 0) {
                        double left = right >= mThumbWidth / 2 ? right : mThumbWidth / 2;
                        mOffsetLow = left;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Both thumbs return to normal whichever one was pressed.
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();
            }
            refresh();
            return true;
        } else {
            return true;
        }
        refresh();
        return true;
    }


    /**
     * 定义滚动条状态监听器
     */
    public interface OnSeekBarChangeListener {
        /**
         * progressLow and progressHigh are on the 0 to 65 scale, rounded to two decimals.
         */
        void onProgressChanged(DoubleSeekBar seekBar, double progressLow,
                               double progressHigh);

        void onProgressBefore();

        void onProgressAfter();
    }

    /**
     * 滚动条状态监听的事件
     *
     * @param listener 监听器
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mBarChangeListener = listener;
    }

    /**
     * 设置左滑块默认值
     */
    public void setProgressLow(double left) {
        // The value is kept in defaultScreenLow, so the next onMeasure places the thumb there too.
        // Before the first measure mDistance is 0, so the offset computed here is mThumbWidth/2
        // until measuring replaces it.
        this.defaultScreenLow = left;
        mOffsetLow = formatDouble(defaultScreenLow / 65 * mDistance) + mThumbWidth / 2;
        // Stops onDraw from reporting this programmatic change to the listener.
        isEdit = true;
        refresh();
    }

    /**
     * 设置右滑块默认值
     */
    public void setProgressHigh(double right) {
        this.defaultScreenHigh = right;
        // Works like setProgressLow. With mDistance 260 and a 40 px thumb, right = 13 gives 13 /
        // 65 * 260 + 20 = 72.
        mOffsetHigh = formatDouble(right / 65 * mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }
}
