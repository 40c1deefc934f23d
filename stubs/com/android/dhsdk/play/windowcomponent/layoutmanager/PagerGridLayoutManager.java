// Stand-in for the paged grid layout manager that the play SDK bundles (outside code, not served): a
// horizontal grid of rows x columns cells whose pages follow one another; it reports page changes
// to its listener and keeps the scroll switches, without the library's page snapping.
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends GridLayoutManager {
    private int columns;
    private boolean scrollHorizontalEnable = true;
    private boolean scrollVerticalEnable = true;
    private PagerChangedListener pagerChangedListener;
    private int pagerIndex = -1;
    private int pagerCount = -1;

    public PagerGridLayoutManager(int rows, int columns) {
        super(null, Math.max(rows, 1), RecyclerView.HORIZONTAL, false);
        this.columns = Math.max(columns, 1);
    }

    public void setRowsAndColumns(int rows, int columns) {
        this.columns = Math.max(columns, 1);
        setSpanCount(Math.max(rows, 1));
    }

    public void setPagerChangedListener(PagerChangedListener listener) { this.pagerChangedListener = listener; }
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {}
    public boolean getScrollHorizontalEnable() { return scrollHorizontalEnable; }
    public void setScrollHorizontalEnable(boolean enable) { this.scrollHorizontalEnable = enable; }
    public void setScrollVerticalEnable(boolean enable) { this.scrollVerticalEnable = enable; }

    @Override
    public boolean canScrollHorizontally() { return scrollHorizontalEnable && super.canScrollHorizontally(); }

    @Override
    public boolean canScrollVertically() { return scrollVerticalEnable && super.canScrollVertically(); }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int perPage = getSpanCount() * columns;
        int count = (state.getItemCount() + perPage - 1) / perPage;
        if (count != pagerCount) {
            pagerCount = count;
            if (pagerChangedListener != null) pagerChangedListener.onPagerCountChanged(count);
        }
        int first = findFirstVisibleItemPosition();
        int index = first < 0 ? -1 : first / perPage;
        if (index != pagerIndex) {
            int pre = pagerIndex;
            pagerIndex = index;
            if (pagerChangedListener != null && index >= 0) pagerChangedListener.onPagerIndexSelected(pre, index);
        }
    }

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);
        void onPageBoundaryReached(int pageDirection, int currentPager);
        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }
}
