package com.android.dhsdk.play.windowcomponent.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;

import java.util.List;

/**
 * How the play window lays out its cells: a common grid or list, or a paged grid. The play window
 * creates one for its mode and hands it paging, splitting and maximizing.
 */
public interface IPlayWindowLayoutManagerStrategy {
    RecyclerView.LayoutManager createLayoutManager(PlayWindowMode playWindowMode);
    void setScrollEnable(boolean scrollEnable);
    void changeCellWindowMode(int gestureWinIndex, PlayerWindowInfo windowInfo, CellWindowMode cellWindowMode, boolean animation, WindowAnimAttrs windowAnimAttrs, int animDuration);
    boolean setSplitMode(int mode, int subWinNum);
    List<CellWindow> getCellWindowInCurrentPage();
    List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage();
    int getPageCount();
    void maximizeWindow(int winIndex);
    void resumeWindow(int winIndex);
    boolean isWindowMax(int id);
    int getCurrentPage();
    float getCellWindowScale();
    boolean isWindowMaximized();
    int getSplitNumber();
    List<PlayerWindowInfo> getWindowInfoListByPage(int page);
    void setScrollHorizontalEnable(boolean enable);
    void setScrollVerticalEnable(boolean enable);
    boolean getScrollHorizontalEnable();
    void previousPage();
    void nextPage();
    void switchToPage(int page, int duration);
}
