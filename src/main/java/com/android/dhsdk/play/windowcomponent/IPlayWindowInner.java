/*
 * Lets a cell window or custom view reach back to the manager that holds it. Through it they can
 * add or remove custom views, change selection and maximisation, and look up window infos and
 * cells by index, either for all windows or only for the current page.
 */
package com.android.dhsdk.play.windowcomponent;

import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.List;

/** The play window manager as the cell windows and custom views call it. */
public interface IPlayWindowInner {
    void addPlayWindowCustomView(CustomBaseView customBaseView);
    void resumeWindow(int winIndex);
    void maximizeWindow(int winIndex);
    void setSelectWindow(int winIndex);
    int getSelectedWindowIndex();
    int getSplitNumber();
    boolean isWindowMaximized();
    boolean isWindowMax();
    boolean isWindowMax(int winIndex);
    void removePlayWindowCustomView(CustomBaseView customBaseView);
    PlayerWindowInfo getPlayerWindowInfo(int winIndex);
    List<PlayerWindowInfo> getPlayerWindowInfoList();
    List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage();
    CellWindow getCellWindowByWinIndex(int winIndex);
    /**
     * Takes a sub index beside the window index, so one window index can lead to more than one
     * cell play window.
     */
    CellPlayWindow getCellPlayWindowByWinIndex(int winIndex, int subIndex);
    List<CellWindow> getCellWindowInViewHolderCreated();
    boolean isCellWindowVisible(int winIndex);
    int getPageCount();
    PlayWindowResource getCustomResource();
}
