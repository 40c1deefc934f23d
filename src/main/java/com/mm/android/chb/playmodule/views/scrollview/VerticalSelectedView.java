/*
 * Draws a vertical picker that shows a list of strings, with the selected one centred over a
 * rounded highlight band and up to two rows above and below it. A touch drag shifts the text by
 * offsetY and steps selectedIndex each time the finger travels itemSpacing. On release the view
 * posts itself as a Runnable to keep stepping by a fling distance taken from the last velocity.
 * onDraw recomputes itemSpacing from the height and seeSize, measures rows with their paints and
 * reports the centred string to the listener. setData resets the selection to the first item, and
 * setSeeSize forces the spacing to be recomputed on the next draw.
 */
package com.mm.android.chb.playmodule.views.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import app.ids.ColorRes2;
import app.ids.StyleableIds;

/**
 * Implements Runnable so the same instance can be posted to handler for each inertia step; run()
 * reads isTouching, scrollDistance and selectedIndex, which onTouchEvent writes.
 */
public class VerticalSelectedView extends View implements Runnable {


    OnSelectNumListener selectNumListener;
    private List<String> data = new ArrayList<String>();
    private TextPaint neighborPaint; //临近item画笔
    private TextPaint farPaint; //更远的item画笔
    private TextPaint selectedPaint;//中间画笔
    private Paint backgroundPaint;//背景画笔
    /**
     * Only sets the row spacing (height / seeSize * 1.5); onDraw draws at most two rows on each
     * side whatever this value is.
     */
    private int seeSize = 5; //看到几个数据
    /**
     * Index into data of the centred row; the touch, fling and selectNext paths keep it within the
     * list bounds, and setData resets it to 0.
     */
    private int selectedIndex;
    private float selectedTextSize;
    private float neighborTextSize;
    private float farTextSize;
    private int viewHeight;//控件高度
    private boolean firstDraw = true;
    private RectF backgroundRect = new RectF();
    private Rect textBounds = new Rect();

    private int edgeTextWidth = 0;      //更远item的文字宽度
    private int itemTextWidth = 0;        //普通item宽度
    private int itemTextHeight = 0;//临近item高度
    private int selectedTextHeight = 0;//选中高度
    private float lastY;            //手指按下时的Y坐标
    private float offsetY;            //当前手指所在位置距离按下时Y的距离
    private int itemSpacing;//(viewHeight/seeSize) * 1.5  控件内各行之间的间距

    private int pointerId;
    private VelocityTracker velocityTracker;//速度追踪器
    private int maxFlingVelocity = 8000;//最大速度
    private float yVelocity = 0;//速度
    private boolean isTouching = false;//是否正在触摸
    /**
     * Set from the latest MOVE velocity divided by 5 and consumed by run() one itemSpacing per
     * step; a positive value steps toward earlier items, a negative one toward later items.
     */
    private float scrollDistance = 0;//惯性滚动距离
    /**
     * Created with no looper argument, so posted run() steps execute on the looper of the thread
     * that constructed the view.
     */
    private final Handler handler = new Handler();

    /**
     * 设置view背景的参数
     */
    private final Path path = new Path();
    private int horizontalInset;
    private int halfHeight;
    private final int cornerTopLeft, cornerTopRight,
            cornerBottomLeft, cornerBottomRight;
    private int backgroundColor;
    private int textColor;
    /**
     * Eight values in the order Path.addRoundRect expects: x and y radius for top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private final float[] cornerRadii;
    private int selectedTextColor;

    public VerticalSelectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSelectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.selectedViewAttrs, 0, defStyleAttr);
        horizontalInset = (int) typedArray.getDimension(StyleableIds.horizontalInset, 0f);
        // Half the highlight height; the 15dp default makes a band 30dp tall, centred vertically.
        halfHeight = (int) (typedArray.getDimension(StyleableIds.selectionHalfHeight, UIUtils.dip2px(context, 15f)));
        cornerTopLeft = (int) typedArray.getDimension(StyleableIds.cornerTopLeft, 0);
        cornerTopRight = (int) typedArray.getDimension(StyleableIds.cornerTopRight, 0);
        cornerBottomLeft = (int) typedArray.getDimension(StyleableIds.cornerBottomLeft, 0);
        cornerBottomRight = (int) typedArray.getDimension(StyleableIds.cornerBottomRight, 0);
        selectedTextColor = typedArray.getColor(StyleableIds.selectedTextColor, getResources().getColor(ColorRes2.selectedText));
        backgroundColor = typedArray.getColor(StyleableIds.selectionBackgroundColor, getResources().getColor
                (ColorRes2.selectionBackground));
        textColor = typedArray.getColor(StyleableIds.textColor, getResources().getColor
                (ColorRes2.itemText));
        typedArray.recycle();

        cornerRadii = new float[]{cornerTopLeft, cornerTopLeft, cornerTopRight, cornerTopRight,
                cornerBottomRight, cornerBottomRight, cornerBottomLeft, cornerBottomLeft};

        // Without this a View skips onDraw; setClickable makes super.onTouchEvent return true, so
        // MOVE and UP keep arriving after DOWN.
        setWillNotDraw(false);
        setClickable(true);
        // initValues must run first because initPaints reads the text sizes it sets.
        initValues(context, attrs);
        initPaints();
    }

    private void initValues(Context context, AttributeSet attrs) {
        selectedTextSize = UIUtils.dip2px(context, 16);
        neighborTextSize = UIUtils.dip2px(context, 16);
        farTextSize = UIUtils.dip2px(context, 16);
        velocityTracker = VelocityTracker.obtain();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Replaces the 8000 default with the device's scaled limit, which caps
        // computeCurrentVelocity in ACTION_MOVE.
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    }


    private void initPaints() {

        farPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        farPaint.setTextSize(farTextSize);
        farPaint.setColor(textColor);

        neighborPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        neighborPaint.setTextSize(neighborTextSize);
        neighborPaint.setColor(textColor);

        selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setTextSize(selectedTextSize);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
    }

    // 在滑动停止的时候，重置滑动的速度，防止它在其他的上下文中的使用
    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Steps forward by one with no wrap-around; at the last item it does nothing.
     */
    public void selectNext() {
        if (selectedIndex < data.size() - 1) {
            selectedIndex++;
            invalidate();
        }
    }

    /**
     * Returns the list held by the view itself, not a copy.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * Returns null for an empty list, otherwise the item at selectedIndex.
     */
    public String getSelectedString() {
        String s = null;
        if (data.size() != 0) {
            s = data.get(selectedIndex);
        }
        return s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 绘制背景
         */
        backgroundRect.left = horizontalInset;
        // The band is centred on the view: with a height of 200 and a halfHeight of 45 it spans 55
        // to 145.
        backgroundRect.top = getHeight() / 2 - halfHeight;
        backgroundRect.right = getWidth() - horizontalInset;
        backgroundRect.bottom = getHeight() / 2 + halfHeight;
        path.reset();
        path.addRoundRect(backgroundRect, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, backgroundPaint);

        //首次绘制或高度变化时计算行间距
        if (firstDraw || viewHeight != getHeight()) {
            viewHeight = getHeight();//控件高度
            // Integer division happens first: a height of 300 and seeSize 5 give 60, times 1.5
            // gives 90 px between rows.
            itemSpacing = (int) ((viewHeight / seeSize) * 1.5f);//控件内各个数据之间的距离
            firstDraw = false;
        }

        // Skips all text drawing for an empty list or an index outside it, leaving only the
        // background band.
        if (selectedIndex >= 0 && selectedIndex <= data.size() - 1) {

            // The listener is called on every such draw, so it can receive the same string many
            // times.
            String current = data.get(selectedIndex);
            //选中item赋值，一旦返回值就是这块区域的数
            if (null != selectNumListener) selectNumListener.onSelectNum(current);

            selectedPaint.getTextBounds(current, 0, current.length(), textBounds);
            int processTextWidth = textBounds.width();                  //获取选中文字宽度
            selectedTextHeight = textBounds.height();                     //获取选中文字高度
            // The baseline sits half the text height below centre so the glyphs land roughly in
            // the middle of the band; offsetY moves it with the finger.
            canvas.drawText(data.get(selectedIndex), (getWidth() / 2) - (processTextWidth / 2),
                    getHeight() / 2 + selectedTextHeight / 2 + offsetY, selectedPaint);//绘制选中Item
            for (int i = 0; i < data.size(); i++) {//绘制数据内Item
                /**
                 * 获取Item高度
                 */
                if (selectedIndex == 0) {
                    // With the first item selected, that item's own height becomes the shared row
                    // height used to offset every unselected baseline.
                    neighborPaint.getTextBounds(data.get(0), 0, data.get(0).length(), textBounds);

                    itemTextHeight = textBounds.height();

                    farPaint.getTextBounds(data.get(0), 0, data.get(0).length(), textBounds);
                    int edgeWidth = textBounds.width();
                    edgeTextWidth = edgeWidth;

                } else if (selectedIndex > 0 && selectedIndex < data.size() - 1) {
                    //正常居中绘制
                    neighborPaint.getTextBounds(data.get(selectedIndex - 1), 0,
                            data.get(selectedIndex - 1).length(), textBounds);
                    int topTextHeight = textBounds.height();
                    neighborPaint.getTextBounds(data.get(selectedIndex + 1), 0,
                            data.get(selectedIndex + 1).length(), textBounds);
                    int bottomTextHeight = textBounds.height();
                    // Averages the heights of the rows directly above and below the selection;
                    // this shared value offsets every unselected baseline.
                    itemTextHeight = (topTextHeight + bottomTextHeight) / 2;


                    farPaint.getTextBounds(data.get(selectedIndex - 1), 0,
                            data.get(selectedIndex - 1).length(), textBounds);
                    int edgeTopTextWidth = textBounds.width();
                    farPaint.getTextBounds(data.get(selectedIndex - 1), 0,
                            data.get(selectedIndex - 1).length(), textBounds);
                    int edgeBottomTextWidth = textBounds.width();

                    int edgeWidth = (edgeTopTextWidth + edgeBottomTextWidth) / 2;
                    edgeTextWidth = edgeWidth;
                }

                // Rows more than two away from the selection are neither measured nor drawn, so at
                // most five rows appear.
                if (Math.abs(i - selectedIndex) <= 2) {
                    // Each unselected row is centred using its own width.
                    neighborPaint.getTextBounds(data.get(i), 0, data.get(i).length(), textBounds);
                    itemTextWidth = textBounds.width();
                }
                //index 为当前item与选中item的下标差
                int index = i - selectedIndex;
                // index * itemSpacing places rows above (negative) or below the centre: with a
                // spacing of 90, far rows sit 180 px away using farPaint, and neighbours sit 90 px
                // away using neighborPaint.
                if (Math.abs(index) == 2) {//表示第三层
                    canvas.drawText(data.get(i), (getWidth() / 2) - (itemTextWidth / 2),
                            getHeight() / 2 + itemTextHeight / 2 + index * itemSpacing + offsetY, farPaint);
                } else if (Math.abs(index) == 1) {
                    canvas.drawText(data.get(i), (getWidth() / 2) - (itemTextWidth / 2),
                            getHeight() / 2 + itemTextHeight / 2 + index * itemSpacing + offsetY, neighborPaint);
                }
            }

        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();//记录初始View的Y轴
                if (velocityTracker == null) {
                    // The tracker is released on UP or CANCEL, so a fresh one is obtained here for
                    // the next gesture.
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                pointerId = event.getPointerId(0);
                // Clearing scrollDistance discards any leftover fling distance from the previous
                // gesture, and isTouching makes run() return at once.
                yVelocity = 0;
                scrollDistance = 0;
                isTouching = true;
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                float y = event.getY();
                // At either end the text follows the finger only two-thirds as far, giving
                // resistance where no further step is possible in that direction.
                if (selectedIndex == 0 || selectedIndex == data.size() - 1) {
                    offsetY = (float) ((y - lastY) / 1.5);
                } else {
                    offsetY = (y - lastY);
                }
                if (y > lastY) {    //当前位置低于上次位置，数字往下移动距离要大于等于间距
                    // A full itemSpacing of downward travel selects the previous item; lastY is
                    // reset so the next step needs another full itemSpacing.
                    if (y - lastY >= itemSpacing) {
                        if (selectedIndex > 0) {    //当前选中位置不为第一项
                            offsetY = 0;
                            selectedIndex--;
                            lastY = y;//重新赋值，避免卡顿
                        }

                    }
                } else {      //当前位置高于上次位置，数字往上移动
                    if (lastY - y >= itemSpacing) {
                        if (selectedIndex < data.size() - 1) {//当前选中位置不为最后一项
                            offsetY = 0;
                            selectedIndex++;
                            lastY = y;
                        }
                    }
                }
                invalidate();
                // Computes the velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                /**
                 * 获取速度
                 */
                yVelocity = velocityTracker.getYVelocity(pointerId);
                scrollDistance = yVelocity / 5;//除以一个合适的数是为了实现慢悠悠的一段速度，而不是一下就偏移到最终位置

                LogHelper.i("blue", "x speed :" + yVelocity, null);
                // run() returns immediately while isTouching is true, so stepping really starts
                // from the post in ACTION_UP, using the last scrollDistance set here.
                handler.post(this);//开始惯性滚动
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snaps the dragged text back onto its row.
                this.offsetY = 0;
                invalidate();
                velocityTracker.addMovement(event);
                isTouching = false;
                // Only UP starts the fling; after CANCEL the remaining scrollDistance stays unused
                // until the next DOWN clears it.
                if (event.getAction() == MotionEvent.ACTION_UP) handler.post(this);
                releaseVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 开启一个Runnable，处理惯性效果
     */
    @Override
    public void run() {
        if (isTouching) return;
        LogHelper.i("blue", "scrolldistance " + scrollDistance + " anInt:" + itemSpacing, null);
        // Each call moves one row and subtracts itemSpacing: a scrollDistance of 200 with a
        // spacing of 90 steps twice (200, 110, then 20 stops), 16 ms apart.
        if (Math.abs(scrollDistance) > itemSpacing) {
            if (scrollDistance > 0) {//大于0，向下滚动
                // Stops at the first item and drops whatever distance remains.
                if (selectedIndex <= 0) return;//到头
                selectedIndex--;
                scrollDistance -= itemSpacing;
                invalidate();
                if (scrollDistance > itemSpacing) {
                    handler.postDelayed(this, 16);
                }
            } else {
                // Stops at the last item and drops whatever distance remains.
                if (selectedIndex >= data.size() - 1) return;//到头
                selectedIndex++;
                scrollDistance += itemSpacing;
                invalidate();
                if (Math.abs(scrollDistance) > itemSpacing) {
                    handler.postDelayed(this, 16);
                }
            }
        }

    }


    /**
     * Keeps the given list rather than a copy and selects its first item.
     */
    public void setData(List<String> data) {
        this.data = data;
        selectedIndex = 0;
        invalidate();
    }


    public void setOnSelectNumListener(OnSelectNumListener numListener) {
        this.selectNumListener = numListener;
    }

    /**
     * Receives the centred string from onDraw each time it draws a valid selection.
     */
    public interface OnSelectNumListener {

        void onSelectNum(String str);
    }

    /**
     * Non-positive values are ignored, which also keeps the height / seeSize division from
     * dividing by zero.
     */
    public void setSeeSize(int seeSize) {
        if (seeSize > 0) {
            this.seeSize = seeSize;
            // Makes onDraw recompute itemSpacing even when the height has not changed.
            firstDraw = true;
            invalidate();
        }
    }
}
