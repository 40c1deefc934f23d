// Stand-in for the play SDK interface com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource (outside code, not served): the images, sizes and views that the play windows are dressed with.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.View;
import android.widget.TextView;

public interface IResource {
    View getDeleteView();
    View getIndicatorView();
    View getProgressView();
    String getHelpStrRes();
    void setHelpStrRes(String res);
    int getImageBtnGap();
    int getImageBtnPaddingRight();
    int getTextPaddingLeft();
    double getOpenImageScaling();
    int getResourceID(int index);
    int getToolbarHeight();
    void setToolbarHeight(int height);
    int getToolbarImageID(int index, String text, boolean normal);
    void setToolbarImage(String imageInfo, int styleID);
    boolean isToolbarTextMarquee();
    boolean getToolbarPosFlag();
    int getWindowMoveFlag();
    void setControlImage(int resourceIndex, View image);
    void setOpenImage(Object image);
    void setRefreshImage(Object image);
    void setReplayImage(Object image);
    void setPlayWinBackground(View view);
    void setSurfaceBGColor(String normalColor, String focusColor);
    void setSurfaceFocusBackground(View view);
    void setSurfaceNormalBackground(View view);
    void setToolbarFocusBackground(View view);
    void setToolbarNormalBackground(View view);
    void setToolbarProperty(TextView textView);
}
