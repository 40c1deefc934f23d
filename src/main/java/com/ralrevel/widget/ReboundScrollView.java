/*
 * A ScrollView whose single child can be pulled past the top or bottom edge and springs back on
 * release. dispatchTouchEvent records on ACTION_DOWN whether the scroll sits at an edge. On
 * ACTION_MOVE from an edge, it moves the child by half the finger travel relative to originalRect,
 * which onLayout refreshes after each layout pass. ACTION_UP, ACTION_CANCEL or a touch outside the
 * view's height calls resetPosition, which animates the child back and clears the edge flags.
 */
package com.ralrevel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * @describe 描述：上下滑动拉伸显示效果的scrollView
 */
public class ReboundScrollView extends ScrollView {

    // 实际显示的view
    private View contentView;
    // 记录原始的参数位置
    private Rect originalRect = new Rect();
    // 按下时的y坐标值
    private float touchStartY;
    // 用于记录是否在顶部/底部
    private boolean wasAtTop = false;
    private boolean wasAtBottom = false;
    private boolean hasMoved = false;
    private boolean canMove = true;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a child there is nothing to stretch, so events go straight to the ScrollView.
        if (contentView == null) {
            return super.dispatchTouchEvent(event);
        }

        //滑出边界，直接恢复原状
        if (event.getY() >= getHeight() || event.getY() <= 0) {

            if (hasMoved) {
                resetPosition();
            }

            // The event is consumed here and never reaches the ScrollView, so a finger outside the
            // view's height neither scrolls nor stretches.
            return true;
        }

        //滑动控件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.wasAtTop = this.isAtTop();
                this.wasAtBottom = this.isAtBottom();
                this.touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.resetPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.canMove) {
                    // A pull only starts from an edge that was recorded at ACTION_DOWN or earlier
                    // in this gesture.
                    if (this.wasAtTop || this.wasAtBottom) {
                        //起点处于顶部/底部，计算移动距离
                        int moveDistance = (int) (event.getY() - this.touchStartY);  //移动的实际距离

                        boolean isMoving1 = this.wasAtTop && moveDistance > 0;  //触摸到顶边开始下拉的时候
                        boolean isMoving2 = this.wasAtBottom && moveDistance < 0;  //触摸到底边开始上拉的时候
                        boolean isMoving3 = this.wasAtBottom && this.wasAtTop;  //同时处于顶部和底部时，上下都可拉动
                        if (!isMoving1 && !isMoving2 && !isMoving3) {
                            //不需要回弹拉伸，交给ScrollView正常处理
                            return super.dispatchTouchEvent(event);
                        }

                        //执行上下移动层
                        int moveDistanceReal = (int) (moveDistance * 0.5F);      //按一半距离移动，模仿IOS回弹效果
                        // Halving the travel adds resistance: dragging down 80 px from the top
                        // lays the child out 40 px below originalRect.top, moving its top and
                        // bottom together.
                        this.contentView.layout(this.originalRect.left, this.originalRect.top + moveDistanceReal, this.originalRect.right, this.originalRect.bottom + moveDistanceReal);

                        this.hasMoved = true;   //标记已经移动
                    } else {
                        //重新记录起点，并检测是否到达顶部/底部
                        this.touchStartY = event.getY();
                        // The start point is reset during normal scrolling, so once an edge is
                        // reached mid-gesture the pull distance counts from there rather than from
                        // the first touch.
                        this.wasAtTop = this.isAtTop();
                        this.wasAtBottom = this.isAtBottom();
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }


    /**
     * @describe 描述：以动画回弹到原始位置
     */
    private void resetPosition() {
        // Returns early when no pull happened, so ACTION_UP and ACTION_CANCEL after an ordinary
        // scroll leave the child untouched.
        if (!this.hasMoved) {
            return;
        }

        //回到原来位置
        Animation animationY = new TranslateAnimation(0.0F, 0.0F, this.contentView.getTop(), this.originalRect.top);
        animationY.setDuration(300L);
        this.contentView.startAnimation(animationY);
        // The animation reads the pulled getTop before this call lays the child back at
        // originalRect at once; the 300 ms animation only affects drawing.
        this.contentView.layout(this.originalRect.left, this.originalRect.top, this.originalRect.right, this.originalRect.bottom);

        this.wasAtTop = false;
        this.wasAtBottom = false;
        this.hasMoved = false;
    }


    /**
     * @return boolean
     * @describe 描述：是否到达顶部边界
     */
    private boolean isAtTop() {
        // Also counts as top when the content ends above the scrolled viewport bottom, e.g. a 500
        // px child in an 800 px view at scrollY 0.
        return this.getScrollY() == 0 || this.contentView.getHeight() < this.getHeight() + this.getScrollY();
    }


    /**
     * @return boolean
     * @describe 描述：是否到达底部边界
     */
    private boolean isAtBottom() {
        // Example: a 2000 px child in an 800 px view at scrollY 1200 gives 2000 <= 2000, so it is
        // at the bottom.
        return this.contentView.getHeight() <= this.getHeight() + this.getScrollY();
    }

    @Override
    protected void onFinishInflate() {
        //获取ScrollView下的第一个容器control
        super.onFinishInflate();

        //有子视图时才获取
        if (this.getChildCount() > 0) {
            // Only the first child is stretched.
            this.contentView = this.getChildAt(0);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //记录原始位置
        if (this.contentView == null) {
            return;
        }

        // Recorded after super has laid out the child, so pulls are measured from its resting
        // place; every later layout pass replaces the value.
        this.originalRect.set(this.contentView.getLeft(), this.contentView.getTop(), this.contentView.getRight(), this.contentView.getBottom());
    }


    public void setCanMove(boolean canMove) {
        // Passing false stops stretching on ACTION_MOVE, while DOWN, UP and the out-of-bounds
        // reset still run.
        this.canMove = canMove;
    }
}
