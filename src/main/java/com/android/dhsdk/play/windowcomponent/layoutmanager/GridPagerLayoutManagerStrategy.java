/*
 * Lays out play windows as a paged grid through a PagerGridLayoutManager, where each page holds
 * winCountPerPage windows in a square whose side is the square root of that count. Maximizing
 * shrinks the grid to one row and one column, so each page shows one window, and restoring
 * rebuilds the square. Both go through switchToPage, which records the switch type; the layout
 * manager's page-selected callback later reports that type with the new and previous page.
 * createLayoutManager must run before the scroll setters, because layoutManager is only assigned
 * there. The page and maximize fields are shared by the paging, lookup and sizing methods.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.PlayerWindowUtil;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Switch page types: 0 = normal scroll, 1 = maximize, 2 = restore grid.
 */
public class GridPagerLayoutManagerStrategy implements IPlayWindowLayoutManagerStrategy {

    private final PlayWindow playWindow;
    private final IWindowEvent windowEvent;
    private final RecyclerView recyclerView;
    /**
     * Null until createLayoutManager runs, so the scroll setters need that call first.
     */
    private PagerGridLayoutManager layoutManager ;
    /**
     * Windows per page, meant to be a perfect square such as 1, 4 or 9. The grid side is its
     * truncated square root.
     */
    private int winCountPerPage = 1;

    /**
     * Like currentPage, set only by the page-selected callback, so both keep the last pages that
     * the layout manager reported.
     */
    private int prePage = 0;
    //当前页前一个位置
    private int prePosInPage = 0;
    //当前页
    private int currentPage = 0;
    //当前页的位置
    private int posInPage =0;
    //当前是否最大化窗口
    private boolean maximizeWindow = false;

    /**
     * Switch type given to the last switchToPage call. It is sent once with the next page-selected
     * callback and then reset to 0, so a later plain swipe reports as a normal scroll.
     */
    private int currentSwitchPageType = 0;

    public GridPagerLayoutManagerStrategy(@NonNull PlayWindow playWindow, PlayWindowMode mode, IWindowEvent windowEvent, RecyclerView recyclerView) {
        this.playWindow = playWindow;
        this.windowEvent = windowEvent;
        this.recyclerView = recyclerView;
        if(mode != null){
            // A null mode keeps one window per page until createLayoutManager sets the real count.
            this.winCountPerPage = mode.getWinCount();
        }
    }

    /**
     * Builds an animator only when attrs are given and have none yet, so several cell windows
     * share one animator. Each frame sets the play window height to start plus fraction times
     * delta. For example, a start of 600 and a target of 1000 at fraction 0.5 give 800.
     */
    private void createWindowAnim(WindowAnimAttrs windowAnimAttrs) {
        if(windowAnimAttrs != null && windowAnimAttrs.getAnimator() == null){
            ValueAnimator animator = ValueAnimator.ofInt(0,100);
            final ViewGroup.LayoutParams finalLP = playWindow.getLayoutParams();
            // MATCH_PARENT is not a pixel size, so the measured height is used as the start
            // instead.
            final int finalStartHeight = finalLP.height == ViewGroup.LayoutParams.MATCH_PARENT ? playWindow.getHeight() :  finalLP.height;
            final int deltaHeight = windowAnimAttrs.getTargetHeight() - finalStartHeight;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    finalLP.height = (int) (finalStartHeight + fraction * deltaHeight);
                    playWindow.setLayoutParams(finalLP);
                }
            });

            windowAnimAttrs.setAnimator(animator);
        }
    }

    /**
     * Turns the selected window index into its adapter position, which the paging code uses. A
     * value of -1 or below means no window is selected.
     */
    private int getSelectedWindowPosition(){
        return playWindow.getWindowPositionByIndex(playWindow.getSelectedWindowIndex());
    }

    private void sendPageChangeEvent(int switchType) {
        if(windowEvent != null){
            windowEvent.onPageChange(currentPage,prePage,switchType);
        }
    }

    @Override
    public void changeCellWindowMode(int winIndex, PlayerWindowInfo windowInfo, CellWindowMode cellWindowMode, boolean isPTZCtrl, WindowAnimAttrs windowAnimAttrs, int winCountPerPage) {
        // The animator is created even when no cell window matches winIndex.
        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
        createWindowAnim(windowAnimAttrs);
        int targetWidth;
        int targetHeight;
        if(PlayerWindowUtil.isTopAndBottomCellMode(cellWindowMode)){
            // Top-and-bottom mode needs a single window per page, so a grid is maximized first. An
            // existing single-window layout is left alone.
            if(!maximizeWindow && this.winCountPerPage != 1){
                maximizeWindow(winIndex);
            }
            targetWidth = windowAnimAttrs == null ? playWindow.getWidth() : windowAnimAttrs.getTargetWidth();
            targetHeight = windowAnimAttrs == null ? playWindow.getHeight(): windowAnimAttrs.getTargetHeight();
        }else {
            // Each cell gets one grid side's share of the target size. With 4 splits and a
            // 1000x800 target this gives 500x400; when maximized, the divisor is 1.
            int sqrt = (int) Math.sqrt(maximizeWindow ? 1.0 : playWindow.getSplitNumber());
            targetWidth = windowAnimAttrs == null ? playWindow.getWidth() : windowAnimAttrs.getTargetWidth() / sqrt;
            targetHeight = windowAnimAttrs == null ? playWindow.getHeight(): windowAnimAttrs.getTargetHeight() / sqrt;
        }
        if (cellWindow != null){
            cellWindow.changeMode(cellWindowMode, isPTZCtrl, windowAnimAttrs == null? null : windowAnimAttrs.getAnimator(),targetWidth,targetHeight,windowAnimAttrs,winCountPerPage);
        }

    }

    @Override
    public RecyclerView.LayoutManager  createLayoutManager(@NonNull PlayWindowMode windowMode) {
        // A count of 0 falls back to 4, giving a 2x2 grid. With 9 the grid is 3x3.
        winCountPerPage = windowMode.getWinCount() != 0 ? windowMode.getWinCount() : 4;
        int splitNumber = (int) Math.sqrt(winCountPerPage != 0? winCountPerPage : 4.0);
        // One window per page is a maximized layout from the start, so maximizeWindow and
        // resumeWindow do nothing in this case.
        if(winCountPerPage == 1){
            maximizeWindow = true;
        }
        layoutManager = new PagerGridLayoutManager(splitNumber, splitNumber);
        layoutManager.setPagerChangedListener(new PagerGridLayoutManager.PagerChangedListener() {
            @Override
            public void onPagerCountChanged(int pagerCount) {
                DHPlayerLog.debug("onPagerCountChanged-pagerCount:"+pagerCount);
            }

            @Override
            public void onPageBoundaryReached(int pageDirection, int currentPager) {
                if(windowEvent != null){
                    // A negative direction means the user tried to go past the first page;
                    // otherwise, past the last.
                    windowEvent.onNoMorePage(pageDirection < 0);
                }
            }

            @Override
            public void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex) {
                DHPlayerLog.debug("onPagerIndexSelected-prePagerIndex "+prePagerIndex + ",currentPagerIndex:"+currentPagerIndex);
                currentPage = currentPagerIndex;
                prePage = prePagerIndex;
                sendPageChangeEvent(currentSwitchPageType);
                currentSwitchPageType = 0;
            }
        });
        layoutManager.setHandlingSlidingConflictsEnabled(false);
        return layoutManager;
    }

    @Override
    public List<CellWindow> getCellWindowInCurrentPage() {
        if(recyclerView != null){
            List<CellWindow> cellWindowList = new ArrayList<>();
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // Uses the adapter item count, not the attached child count, as the upper bound.
            // findViewByPosition still returns null for positions that are not laid out.
            int childCount = lm != null ? lm.getItemCount() : 0;
            // Adapter positions are resolved to attached views. When maximized, only the selected
            // window is returned, or none if it lies outside the item range.
            if(maximizeWindow){
                int selectedWindowPosition = getSelectedWindowPosition();
                if(selectedWindowPosition > -1 && selectedWindowPosition < childCount){
                    View childAt = lm.findViewByPosition(selectedWindowPosition);
                    if( childAt instanceof CellWindow){
                        cellWindowList.add(((CellWindow) childAt));
                    }
                }
            }else {
                // Walks the slice for the current page and stops at the last existing item.
                for (int i = currentPage * winCountPerPage; i < (currentPage+1) * winCountPerPage; i++) {
                    if(i < childCount) {
                        View cellLayout = lm.findViewByPosition(i);
                        if (cellLayout instanceof CellWindow) {
                            cellWindowList.add(((CellWindow) cellLayout));
                        }
                    }else {
                        break;
                    }
                }
            }
            return cellWindowList;
        }
        // Returns null rather than an empty list when there is no RecyclerView.
        return null;
    }

    @Override
    public float getCellWindowScale() {
        // The scale is the share of one grid side: 9 windows give 1/3, and a maximized view gives
        // 1.
        return maximizeWindow || winCountPerPage == 1 ? 1.0f : 1 / (float)Math.sqrt(winCountPerPage);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getPageCount() {
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        int count = 0;
        if(playerWindowInfoList != null){
            boolean b = maximizeWindow;
            count = playerWindowInfoList.size();
            if(!b){
                // Rounds up, so 10 windows at 4 per page make (10 + 3) / 4 = 3 pages. When
                // maximized, each window is its own page.
                count = (count + (winCountPerPage - 1)) / winCountPerPage;
            }

        }
        return count;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        return getWindowInfoListByPage(currentPage);
    }

    @Override
    public boolean getScrollHorizontalEnable() {
        // Needs createLayoutManager to have run.
        return layoutManager.getScrollHorizontalEnable();
    }

    @Override
    public int getSplitNumber() {
        return winCountPerPage;
    }

    @Override
    public List<PlayerWindowInfo> getWindowInfoListByPage(int pageIndex) {
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        // When maximized, the page index is the list index, and an index past the end yields null.
        if(maximizeWindow){
            if(pageIndex < playerWindowInfoList.size()){
                return Collections.singletonList(playerWindowInfoList.get(pageIndex));
            }
            return null;
        }
        int startPos = pageIndex * winCountPerPage;
        // Returns a subList view backed by the window info list. pageIndex must keep startPos
        // within the list size, or subList throws; a last page that is not full is cut short at
        // the list end.
        return playerWindowInfoList.subList(startPos,Math.min(winCountPerPage + startPos,playerWindowInfoList.size()));
    }

    @Override
    public boolean isWindowMax(int winIndex) {
        return maximizeWindow && winIndex == playWindow.getSelectedWindowIndex();
    }

    @Override
    public boolean isWindowMaximized() {
        return maximizeWindow;
    }

    @Override
    public void maximizeWindow(int winIndex) {
        if(winCountPerPage == 1){
            return;
        }
        // Already maximized: only scrolls to the window. Otherwise the flag is set and the grid
        // collapses to 1x1.
        if(maximizeWindow){
            switchToPage(winIndex,0);
        }else {
            maximizeWindow = true;
            switchToPage(winIndex,1);
        }
    }

    @Override
    public void nextPage() {
        int selectedWindowIndex = getSelectedWindowPosition();
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        PlayerWindowInfo windowInfo;
        // With nothing selected, it goes to the first window, or does nothing if the list is
        // empty.
        if(selectedWindowIndex <= -1){
            if(playerWindowInfoList.isEmpty()){
                return;
            }
            windowInfo = playerWindowInfoList.get(0);
        }else {
            // Jumps to the first position of the next page. At 4 per page, position 5 gives 5 + 4
            // - 1 = 8; when maximized, it is simply the next position. Targets past the end are
            // ignored.
            int posInTopPage = maximizeWindow ? selectedWindowIndex + 1 : (selectedWindowIndex + winCountPerPage) - selectedWindowIndex % winCountPerPage;

            if(posInTopPage >= playerWindowInfoList.size()){
                return;
            }
            windowInfo = playerWindowInfoList.get(posInTopPage);
        }
        switchToPage(windowInfo.getWinIndex(),0);
    }

    @Override
    public void previousPage() {
        int selectedWindowIndex = getSelectedWindowPosition();
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        PlayerWindowInfo windowInfo ;
        if(selectedWindowIndex <= -1){
            if(playerWindowInfoList.isEmpty()){
                return;
            }
            windowInfo = playerWindowInfoList.get(0);
        }else {
            // Jumps to the first position of the previous page. At 4 per page, position 5 gives 1
            // - 1 = 0, while position 3 gives -4 and is ignored.
            int posInTopPage = maximizeWindow ? selectedWindowIndex - 1 : (selectedWindowIndex - winCountPerPage) - selectedWindowIndex % winCountPerPage;
            if(posInTopPage < 0 || posInTopPage >= playerWindowInfoList.size()){
                return;
            }
            windowInfo = playerWindowInfoList.get(posInTopPage);
        }
        switchToPage(windowInfo.getWinIndex(),0);
    }

    @Override
    public void resumeWindow(int winIndex) {
        if(winCountPerPage == 1){
            return;
        }
        // Not maximized: only scrolls to the window. Otherwise the flag is cleared and the square
        // grid is rebuilt.
        if(!maximizeWindow){
            switchToPage(winIndex,0);
        }else {
            maximizeWindow = false;
            switchToPage(winIndex,2);
        }
    }

    @Override
    public void setScrollEnable(boolean enable) {
        setScrollHorizontalEnable(enable);
        setScrollVerticalEnable(enable);
    }

    @Override
    public void setScrollHorizontalEnable(boolean enable) {
        DHPlayerLog.debug("GridPagerLayoutManagerStrategy setScrollHorizontalEnable = "+enable);
        // Needs createLayoutManager to have run.
        layoutManager.setScrollHorizontalEnable(enable);
    }

    @Override
    public void setScrollVerticalEnable(boolean enable) {
        DHPlayerLog.debug("GridPagerLayoutManagerStrategy setScrollVerticalEnable = "+enable);
        layoutManager.setScrollVerticalEnable(enable);
    }

    @Override
    public boolean setSplitMode(int winIndex, int splitMode) {
        int oldSplitNumber = winCountPerPage;
        // The new count is stored before switching, so a restore (type 2) rebuilds the grid with
        // the new size.
        this.winCountPerPage = splitMode;
        // A split of 1 maximizes the selected window (type 1), or just scrolls to it when already
        // maximized. Any other split restores a grid around it (type 2).
        if(splitMode == 1) {
            if (!maximizeWindow) {
                playWindow.switchToPage(playWindow.getSelectedWindowIndex(), 1);
            } else {
                playWindow.switchToPage(playWindow.getSelectedWindowIndex(), 0);
            }
        }else {
            playWindow.switchToPage(playWindow.getSelectedWindowIndex(), 2);
        }

        if(windowEvent != null){
            // Listeners get the new and old split with the current and previous page, then a
            // GRID_PAGE mode carrying the new count. This needs recyclerView to be a
            // DHPlayerRecyclerView.
            windowEvent.onSplitNumber(this.winCountPerPage,currentPage,oldSplitNumber,prePage);
            PlayWindowMode windowMode = PlayWindowMode.GRID_PAGE();
            windowMode.setWinCount(splitMode);
            windowEvent.onPlayWindowModeChange(windowMode, (DHPlayerRecyclerView) recyclerView);
        }
        // Always reports success.
        return true;
    }

    @Override
    public void switchToPage(int winIndex, int switchType) {
        int windowPosition = playWindow.getWindowPositionByIndex(winIndex);
        // Recorded before the layout changes, so the page callback caused by this switch reports
        // this type.
        currentSwitchPageType = switchType;
        if(switchType == 0){
            playWindow.scrollToPosition(windowPosition);
        }else if(switchType == 1){
            if(layoutManager != null){
                maximizeWindow = true;
                layoutManager.setRowsAndColumns(1,1);
            }
        }else if(switchType == 2){
            if(layoutManager != null){
                maximizeWindow = false;
                // The side is the truncated square root, so a count of 4 gives a 2x2 grid.
                layoutManager.setRowsAndColumns((int)Math.sqrt(winCountPerPage),(int)Math.sqrt(winCountPerPage));
            }
        }

        // After a resize, it scrolls the layout manager to the window's position so its page is
        // shown. An unknown window (position -1) is not scrolled; switch types other than 0, 1 and
        // 2 only record the type.
        if(switchType == 1 || switchType == 2){
            if(layoutManager != null && windowPosition > -1) {
                layoutManager.scrollToPosition(windowPosition);
            }
        }
    }

}
