package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.PlayWindowManager;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;

/**
 * Stand-in for the play SDK's page of cell windows (outside code, not served: part of a player and
 * renderer). A plain stand-in: it holds a cell window (the tree's own CellWindow) for each place of
 * the shown page, keyed by place, and lays them out as an even grid; it animates nothing.
 */
public class PageWindow extends FrameLayout {
    private final SparseArray<IWindow> cellWin = new SparseArray<>();
    private PlayWindow playWindow;
    private int page;
    private int splitNumber;

    public PageWindow(Context context) { super(context); }

    public void initPageWindow(PlayWindow playWindow, int page, int splitNumber, int splitMode) {
        this.playWindow = playWindow;
        fill(page, splitNumber);
    }

    /** The page's places page * splitNumber onwards, each with a cell for the window at that place. */
    private void fill(int page, int splitNumber) {
        clearCellWindow();
        this.page = page;
        this.splitNumber = Math.max(splitNumber, 1);
        PlayWindowManager manager = getPlayWindowManager();
        for (int i = 0; i < this.splitNumber; i++) {
            int position = page * this.splitNumber + i;
            int winIndex = manager == null ? position : manager.getWinIndexByPostion(position);
            CellWindow cell = new CellWindow(getContext());
            cell.initCellWindow(playWindow.getCustomResource(), playWindow.getEventHandle(), playWindow.getPolicy(), winIndex);
            cellWin.put(position, cell);
            addView(cell);
        }
        layoutAllCell(getWidth(), getHeight());
    }

    public PlayWindowManager getPlayWindowManager() { return playWindow == null ? null : playWindow.getPlayWindowManager(); }
    public SparseArray<IWindow> getCellWin() { return cellWin; }
    public int getCellWindowNumber() { return cellWin.size(); }
    public IWindow getWindowByPosition(int position) { return cellWin.get(position); }
    /** The selected window is the window manager's (window 0 until another is selected). */
    public int getSelectedWindowIndex() {
        PlayWindowManager manager = getPlayWindowManager();
        return manager == null ? -1 : manager.getSelectWinIndex();
    }
    public void setCellSelected(CellWindow win) {
        PlayWindowManager manager = getPlayWindowManager();
        int i = cellWin.indexOfValue(win);
        if (manager != null && i >= 0) manager.setSelectWinIndex(manager.getWinIndexByPostion(cellWin.keyAt(i)));
    }
    public void onWindowUserClick(CellWindow cellWindow, int oldPosition) {}
    public void clearCellWindow() {
        for (int i = 0; i < cellWin.size(); i++) removeView((android.view.View) cellWin.valueAt(i));
        cellWin.clear();
    }
    public void forceLayout(int width, int height) { layoutAllCell(width, height); }
    /** An even grid: as many columns as the square root of the page's cells, rounded up. */
    public void layoutAllCell(int width, int height) {
        int columns = (int) Math.ceil(Math.sqrt(splitNumber));
        int rows = (splitNumber + columns - 1) / columns;
        for (int i = 0; i < cellWin.size(); i++) {
            int place = cellWin.keyAt(i) - page * splitNumber;
            LayoutParams params = new LayoutParams(width / columns, height / rows);
            params.leftMargin = place % columns * (width / columns);
            params.topMargin = place / columns * (height / rows);
            ((android.view.View) cellWin.valueAt(i)).setLayoutParams(params);
        }
    }
    public void layoutCellBorderWindow(int width, int height) {}
    public void maxCellWin(CellWindow cell, boolean fullScreen) {}
    public void resumeCellWin(CellWindow cell, boolean isMaxState) {}
    public void notifyPageChange(int pageIndex) { fill(pageIndex, splitNumber); }
    public void refreshAllCellWindow() {}
    public void resetCellWindowCount(int cellCount, int currentPageIndex, int pageCount) { fill(currentPageIndex, cellCount); }
    public void resetSplitMode(int cellCount, int currentPageIndex, int pageCount) { fill(currentPageIndex, cellCount); }
    public void resetCustomViewLayout() {}
    public void setAllCellToolbarVisible(int visible) {}
    public void setCellWindowBorderColor(int color) {}
    public void setCellWindowBorderWidth(int width) {}
    public void setCoordinateData(CellWindow win, WinCoordinateInfo data) {}
    public void setEmptyCellWindowSelectable(boolean selectable) {}
    public void setWindowRelative(CellWindow add) {}
    public void insertCellWindow4Page() {}
}
