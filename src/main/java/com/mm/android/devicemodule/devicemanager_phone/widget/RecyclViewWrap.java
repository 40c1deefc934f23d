/*
 * Two helpers that scroll a given RecyclerView so a row reaches its top edge. smoothMoveToPosition
 * compares the target with the layout positions of the first and last attached children and takes
 * one of three routes. Only the route for a row below the visible ones is two-step: it stores
 * pendingPosition, and onScrollStateChanged picks it up when this view's scroll goes idle and runs
 * the method again, now on this view.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can bring a row to its top edge, at once (moveToPosition) or scrolling
 * (smoothMoveToPosition: a row below the visible ones is scrolled into view first, then lifted to
 * the top when the scroll stops).
 */
public class RecyclViewWrap extends RecyclerView {

    /**
     * Row still to lift after a scroll stops; -1 means none. It is set only for a row below the
     * visible ones.
     */
    private int pendingPosition = -1;

    public RecyclViewWrap(@NonNull Context context) {
        super(context);
    }

    public RecyclViewWrap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclViewWrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With a LinearLayoutManager an offset of 0 pins the row to the top edge; any other layout
     * manager only scrolls until the row is visible.
     */
    public void moveToPosition(RecyclerView recyclerView, int position) {
        LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // With no attached children there is nothing to measure against, so nothing scrolls.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        // These are layout positions of the attached children, e.g. first=10 and last=15 while
        // rows 10 to 15 are on screen.
        int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < first) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            // The row is attached, at child index position-first. E.g. first=10, position=12:
            // child 2 with top 240 px gives a scroll of 240 px, which brings row 12 to the top.
            recyclerView.smoothScrollBy(0, recyclerView.getChildAt(position - first).getTop());
        } else {
            // A row below the view cannot be measured yet. Scroll it into view first; once idle
            // the second pass finds it attached and takes the middle branch.
            pendingPosition = position;
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && pendingPosition >= 0) {
            int position = pendingPosition;
            // Cleared before the call, so the second pass cannot fire the follow-up again.
            pendingPosition = -1;
            smoothMoveToPosition(this, position);
        }
    }
}
