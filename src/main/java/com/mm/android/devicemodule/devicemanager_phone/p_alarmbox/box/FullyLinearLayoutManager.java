/*
 * Measures a vertical RecyclerView by binding and measuring every adapter item during onMeasure,
 * so the view's size comes from all of its content rather than the visible part.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout manager that sizes the RecyclerView to its content (the list twin of
 * FullyGridLayoutManager): the height is the sum of the item heights, the width the widest item's;
 * an EXACTLY measure spec wins.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        // Measures every item, not just the visible ones, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                View view = recycler.getViewForPosition(i);
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Width follows the parent's spec minus horizontal padding; height is measured
                // UNSPECIFIED so each row takes its natural height. For example, rows of 48 and 60
                // px with 8 px top and bottom margins give 64 + 76 = 140.
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                getPaddingTop() + getPaddingBottom(), p.height));
                width = Math.max(width, view.getMeasuredWidth() + p.leftMargin + p.rightMargin);
                height += view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                // Hands the view back to the pool so layout can reuse it.
                recycler.recycleView(view);
            } catch (Exception e) {
                // An item that fails to bind or measure is skipped and adds nothing to the size.
                e.printStackTrace();
            }
        }
        // Only EXACTLY overrides the sum; an AT_MOST size is not applied.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            width = View.MeasureSpec.getSize(widthSpec);
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        }
        setMeasuredDimension(width, height);
    }
}
