/*
 * Lays out a RecyclerView grid and measures the grid's own size from its items, so the view can
 * size itself to its content. onMeasure walks every position, measures an item through measureItem
 * into the shared itemSize buffer, and adds one item length for each new row or column, every
 * spanCount items. An exact measure spec replaces the computed width or height before
 * setMeasuredDimension.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer filled by measureItem: [0] is the width and [1] the height of the last
     * measured item, margins included.
     */
    private int[] itemSize = new int[2];
    private Context context;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context=context;
    }

    /**
     * Rounds to the nearest pixel: 120 dp at density 2.0 gives 240 + 0.5, truncated to 240.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Measures the view at position 0 whatever position is given, so every row and column takes
     * the first item's size. The view goes back to the recycler afterwards. On any exception the
     * trace is printed and itemSize keeps its earlier values.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] itemSize) {
        try {
            if (position < getItemCount()) {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view
                            .getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    itemSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        // A vertical grid starts from a 120 dp base and adds one item height per row. A horizontal
        // grid replaces this base with the first item's height.
        int height = dpToPx(context,120);
        int count = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // Every spanCount-th item starts a new column or row. Example: vertical, spanCount
                // 3, seven items 100 px tall, density 2. Rows begin at i = 0, 3 and 6, giving 240
                // + 300 = 540.
                if (i % spanCount == 0) {
                    width = width + itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }
        // An EXACTLY spec overrides the computed size. AT_MOST and UNSPECIFIED keep the computed
        // value, even if it is beyond an AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

}
