/*
 * The same loading_indicator image view as YLoadingView under its own class name, falling back to
 * 30dp on any axis not measured exactly.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import p0.DrawableIds;

@SuppressLint("AppCompatCustomView")
public class YPullToLoadView extends ImageView {
    public YPullToLoadView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public YPullToLoadView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setImageResource(DrawableIds.loading_indicator);
    }

    private int dpToPx(int dp) {
        // At density 1.5, 30dp becomes 45 + 0.5 = 45.5 and truncates to 45; the added 0.5 turns
        // truncation into rounding.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultDimen = dpToPx(30);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each axis is handled on its own, so an exact width with a loose height yields the given
        // width and a 30dp height.
        setMeasuredDimension(widthMode != MeasureSpec.EXACTLY ? defaultDimen : widthSize,
                heightMode != MeasureSpec.EXACTLY ? defaultDimen : heightSize);
    }
}
