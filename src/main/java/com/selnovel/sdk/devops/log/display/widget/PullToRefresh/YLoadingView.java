/*
 * An ImageView that shows the loading_indicator drawable and sizes each axis to 30dp unless the
 * parent gives that axis an exact size.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import p0.DrawableIds;

@SuppressLint("AppCompatCustomView")
public class YLoadingView extends ImageView {
    public YLoadingView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public YLoadingView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setImageResource(DrawableIds.loading_indicator);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.625, 30dp gives 78.75 + 0.5 = 79.25, truncated
        // to 79.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultDimen = dpToPx(30);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY is honoured; under UNSPECIFIED or AT_MOST the axis takes the 30dp default,
        // even when the AT_MOST limit is smaller.
        setMeasuredDimension(widthMode != MeasureSpec.EXACTLY ? defaultDimen : widthSize,
                heightMode != MeasureSpec.EXACTLY ? defaultDimen : heightSize);
    }
}
