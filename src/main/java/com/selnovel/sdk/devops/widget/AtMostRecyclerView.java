package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.StyleableRes;

/**
 * 设置最大宽高的RecyclerView
 */
public class AtMostRecyclerView extends RecyclerView {

    /**
     * -1 means no limit. Only positive values replace the measure spec.
     */
    private int maxHeight = -1;
    private int maxWidth = -1;

    public AtMostRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtMostRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.AtMostRecyclerView, defStyleAttr, 0);
        maxHeight = a.getDimensionPixelSize(StyleableRes.AtMostRecyclerView_maxHeight, maxHeight);
        maxWidth = a.getDimensionPixelSize(StyleableRes.AtMostRecyclerView_maxWidth, maxWidth);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's width spec is replaced, not combined. A positive maxWidth becomes an AT_MOST bound
        // even over an EXACTLY or smaller parent size. A positive maxHeight is capped by the parent's
        // limit: with maxHeight 300 and a parent limit of 200, the view may measure up to 200.
        if (maxWidth > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        }
        if (maxHeight > 0) {
            int limit = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, View.MeasureSpec.getSize(heightSpec));
            heightSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
