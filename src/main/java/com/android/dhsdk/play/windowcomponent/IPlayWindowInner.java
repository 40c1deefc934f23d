package com.android.dhsdk.play.windowcomponent;

import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;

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
}
