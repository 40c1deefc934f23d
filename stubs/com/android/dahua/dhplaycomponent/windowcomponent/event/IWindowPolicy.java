package com.android.dahua.dhplaycomponent.windowcomponent.event;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/** How the play windows page, swap and move. */
public interface IWindowPolicy {
    boolean isPageCountWithLastUse();
    boolean isWindowSwapEventHappen(CellWindow v1, CellWindow v2);
    boolean isRemoveAllReset();
    boolean isShowSwapWindowColor();
    IWindowMove createMoveWindowPolicy();
    boolean setSupportToolBar(boolean isSupport);
    boolean isSupportToolBar();
    boolean isSupportWindowPageAnimate();
    boolean isToolbarOnTop();
    boolean isFlingToChangePageEnable();
    void setFlingToChangePageEnable(boolean flingtoChangePageEnable);
    boolean isWindowSwapEnable();
    void setWindowSwapEnable(boolean windowSwapEnable);
    boolean isSupportHelpBtn();
    void initWindowPolicy(PlayWindow playWindow);
}
