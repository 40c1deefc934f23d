/*
 * A horizontal scroll view whose scrolling can be switched off; when it is off, the first child is
 * sized to the view's own width. scroll starts false, and setScroll requests a new layout so the
 * change takes effect.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 支持动态正常滚动/不能滚动自适应宽度
 */
public class DynamicHorizontalScrollView extends HorizontalScrollView {

    private boolean scroll;

    public DynamicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Remeasuring the child at exactly the measured width leaves no overflow to scroll. The
        // parent's height spec is passed through unchanged.
        if (!scroll && this.getChildCount() > 0) {
            getChildAt(0).measure(View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
        //重新布局改变宽度
        requestLayout();
    }
}
