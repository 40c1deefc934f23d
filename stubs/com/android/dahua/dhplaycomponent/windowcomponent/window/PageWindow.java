package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.PlayWindowManager;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;

/**
 * Stand-in for the play SDK's page of cell windows (outside code, not served: part of a player and
 * renderer). A plain stand-in: it keeps the page's place and selection but lays out and draws no
 * cell window, so it holds none.
 */
public class PageWindow extends FrameLayout {
    private final SparseArray<IWindow> cellWin = new SparseArray<>();
    private PlayWindow playWindow;
    private int selectedWindowIndex = -1;

    public PageWindow(Context context) { super(context); }

    public void initPageWindow(PlayWindow playWindow, int page, int splitNumber, int splitMode) { this.playWindow = playWindow; }
    public PlayWindowManager getPlayWindowManager() { return playWindow == null ? null : playWindow.getPlayWindowManager(); }
    public SparseArray<IWindow> getCellWin() { return cellWin; }
    public int getCellWindowNumber() { return cellWin.size(); }
    public IWindow getWindowByPosition(int position) { return cellWin.get(position); }
    public int getSelectedWindowIndex() { return selectedWindowIndex; }
    public void setCellSelected(CellWindow win) {}
    public void onWindowUserClick(CellWindow cellWindow, int oldPosition) {}
    public void clearCellWindow() { cellWin.clear(); }
    public void forceLayout(int width, int height) {}
    public void layoutAllCell(int width, int height) {}
    public void layoutCellBorderWindow(int width, int height) {}
    public void maxCellWin(CellWindow cell, boolean fullScreen) {}
    public void resumeCellWin(CellWindow cell, boolean isMaxState) {}
    public void notifyPageChange(int pageIndex) {}
    public void refreshAllCellWindow() {}
    public void resetCellWindowCount(int cellCount, int currentPageIndex, int pageCount) {}
    public void resetSplitMode(int cellCount, int currentPageIndex, int pageCount) {}
    public void resetCustomViewLayout() {}
    public void setAllCellToolbarVisible(int visible) {}
    public void setCellWindowBorderColor(int color) {}
    public void setCellWindowBorderWidth(int width) {}
    public void setCoordinateData(CellWindow win, WinCoordinateInfo data) {}
    public void setEmptyCellWindowSelectable(boolean selectable) {}
    public void setWindowRelative(CellWindow add) {}
    public void insertCellWindow4Page() {}
}
