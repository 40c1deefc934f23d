/*
 * Builds the RecyclerView layout manager for a play window mode and reports which cells are
 * currently on screen. createLayoutManager chooses a linear manager for modes 0 and 1 and a grid
 * for modes 2 and 3; in the grid, an optional header and footer each take a full row. The two
 * current-page queries read the visible position range from the play window's layout manager. They
 * turn that range into cell windows through the recycler view's view holders, or into window infos
 * through the play window. The paging, maximizing, split and scroll methods do nothing or return a
 * fixed value.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.adapter.DefaultCellWindowDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.ArrayList;
import java.util.List;

public class CommonLayoutManagerStrategy implements IPlayWindowLayoutManagerStrategy {
    /**
     * All three references are set once in the constructor. recyclerView is used only to find view
     * holders, while the layout manager is always read back from playWindow.
     */
    private final PlayWindow playWindow;
    private final PlayWindowResource playWindowResource;
    private final DHPlayerRecyclerView recyclerView;

    public CommonLayoutManagerStrategy(PlayWindow playWindow, PlayWindowResource playWindowResource, DHPlayerRecyclerView recyclerView) {
        this.playWindow = playWindow;
        this.playWindowResource = playWindowResource;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(@NonNull PlayWindowMode playWindowMode) {
        // Stays null for any mode outside 0–3, so the caller receives no layout manager for such
        // modes.
        RecyclerView.LayoutManager layoutManager = null;
        if (playWindowMode.getMode() == 0 || playWindowMode.getMode() == 1) {
            // Mode 0 scrolls vertically and mode 1 horizontally, decided by the ternary below.
            layoutManager = new DHPlayerLinearLayoutManager(playWindow.getContext());
            ((DHPlayerLinearLayoutManager)layoutManager).setOrientation(playWindowMode.getMode() == 0 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
        } else if (playWindowMode.getMode() == 2 || playWindowMode.getMode() == 3) {
            final int spanCount = playWindowMode.getSpanCount();
            // A span count of 0 falls back to DEFAULT_SPAN_COUNT (2), so the grid never gets a
            // zero span count.
            DHPlayerGridLayoutManager layoutManagerTemp = new DHPlayerGridLayoutManager(playWindow.getContext(), spanCount == 0 ? DHPlayerGridLayoutManager.DEFAULT_SPAN_COUNT : spanCount);
            layoutManagerTemp.setOrientation(playWindowMode.getMode() == 2 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            layoutManagerTemp.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header sits at position 0 when a header resource is set. The footer
                    // follows the last window, shifted by one when a header exists. Example: with
                    // a header and 4 windows, positions 0 and 5 span the whole row and positions
                    // 1–4 take one span each.
                    if (playWindowResource.getPlayWindowHeader() != 0 && position == 0 //headerView
                            || playWindowResource.getPlayWindowFooter() != 0 && position == playWindow.getPlayerWindowInfoList().size() + (playWindowResource.getPlayWindowHeader() != 0 ? 1 : 0)) {
                        // Reads the span count at lookup time rather than the captured spanCount,
                        // so it matches the grid's actual span count, including the default
                        // fallback.
                        return layoutManagerTemp.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            layoutManager = layoutManagerTemp;
        }
        return layoutManager;
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {

    }

    @Override
    public void changeCellWindowMode(int gestureWinIndex, PlayerWindowInfo windowInfo, CellWindowMode cellWindowMode, boolean animation, WindowAnimAttrs windowAnimAttrs, int animDuration) {

    }

    @Override
    public boolean setSplitMode(int mode, int subWinNum) {
        return false;
    }

    @Override
    public List<CellWindow> getCellWindowInCurrentPage() {
        // Returns null unless the play window, its layout manager and the recycler view are all
        // present.
        if (playWindow != null && playWindow.getPlayerLayoutManager() != null&& recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = playWindow.getPlayerLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so this branch handles both the
            // linear and the grid modes.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManagerTemp = (LinearLayoutManager) layoutManager;
                // With no visible items both positions are RecyclerView.NO_POSITION (-1). The loop
                // then runs once with -1, finds no holder, and returns an empty list.
                int firstVisiblePosition = layoutManagerTemp.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManagerTemp.findLastVisibleItemPosition();
                List<CellWindow> cellWindowList = new ArrayList<>();
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    // Header, footer and not-yet-laid-out positions yield no CellWindowViewHolder
                    // and are skipped. The list can therefore be shorter than the visible range.
                    if (viewHolder instanceof DefaultCellWindowDelegate.CellWindowViewHolder) {
                        CellWindow cellWindow = ((DefaultCellWindowDelegate.CellWindowViewHolder) viewHolder).cellWindow;
                        if (cellWindow != null) {
                            cellWindowList.add(cellWindow);
                        }
                    }
                }
                return cellWindowList;
            }
        }
        // Callers must expect null, not an empty list, when a reference is missing or the layout
        // manager is not linear.
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        if (playWindow != null && playWindow.getPlayerLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = playWindow.getPlayerLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManagerTemp = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = layoutManagerTemp.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManagerTemp.findLastVisibleItemPosition();
                // Both bounds are inclusive adapter positions and are passed through unchanged.
                return playWindow.getPlayerWindowInfoList(firstVisiblePosition, lastVisiblePosition);
            }
        }
        return null;
    }

    @Override
    public int getPageCount() {
        return 0;
    }


    @Override
    public void maximizeWindow(int winIndex) {

    }

    @Override
    public void resumeWindow(int winIndex) {

    }

    @Override
    public boolean isWindowMax(int id) {
        return false;
    }

    @Override
    public int getCurrentPage() {
        // Constant -1, independent of any scroll position.
        return -1;
    }

    @Override
    public float getCellWindowScale() {
        // Fixed at 1 in every mode.
        return 1;
    }

    @Override
    public boolean isWindowMaximized() {
        return false;
    }

    @Override
    public int getSplitNumber() {
        return 0;
    }

    @Override
    public List<PlayerWindowInfo> getWindowInfoListByPage(int page) {
        return null;
    }

    @Override
    public void setScrollHorizontalEnable(boolean enable) {

    }

    @Override
    public void setScrollVerticalEnable(boolean enable) {

    }

    @Override
    public boolean getScrollHorizontalEnable() {
        return false;
    }

    @Override
    public void previousPage() {
    }

    @Override
    public void nextPage() {
    }

    @Override
    public void switchToPage(int page, int duration) {
    }
}
