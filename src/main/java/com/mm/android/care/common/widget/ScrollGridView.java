/*
 * Makes a GridView take the full height of all its rows, so inside a scrolling parent it shows
 * every item rather than scrolling itself.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 解决GridView与ScrollView的滑动冲突<br/>
 * 在onMeasure里设置一个最大的高度：计算方法为 2^29-1<br/>
 * 其中MeasureSpec.AT_MOST表示：给一个可以随意设置的值，重写的最大高度限制<br/>
 *
 */
public class ScrollGridView extends GridView {

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is ignored; the shift keeps the bound within MeasureSpec's
        // size bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
