package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;

/**
 * Stand-in for the play SDK's window resources (outside code, not served: part of a player and
 * renderer), which read the play window's images and sizes from its layout attributes. A plain
 * stand-in: it keeps what is set on it and dresses no view.
 */
public class PlayWindowResource implements IResource {
    private String helpStrRes = "";
    private int toolbarHeight;

    public PlayWindowResource(Context context, AttributeSet attrs) {}

    public View getDeleteView() { return null; }
    public View getIndicatorView() { return null; }
    public View getProgressView() { return null; }
    public String getHelpStrRes() { return helpStrRes; }
    public void setHelpStrRes(String res) { helpStrRes = res; }
    public int getImageBtnGap() { return 0; }
    public int getImageBtnPaddingRight() { return 0; }
    public int getTextPaddingLeft() { return 0; }
    public double getOpenImageScaling() { return 0; }
    public int getResourceID(int index) { return 0; }
    public int getToolbarHeight() { return toolbarHeight; }
    public void setToolbarHeight(int height) { toolbarHeight = height; }
    public int getToolbarImageID(int index, String text, boolean normal) { return 0; }
    public void setToolbarImage(String imageInfo, int styleID) {}
    public boolean isToolbarTextMarquee() { return false; }
    public boolean getToolbarPosFlag() { return false; }
    public int getWindowMoveFlag() { return 0; }
    public void setControlImage(int resourceIndex, View image) {}
    public void setOpenImage(Object image) {}
    public void setRefreshImage(Object image) {}
    public void setReplayImage(Object image) {}
    public void setPlayWinBackground(View view) {}
    public void setSurfaceBGColor(String normalColor, String focusColor) {}
    public void setSurfaceFocusBackground(View view) {}
    public void setSurfaceNormalBackground(View view) {}
    public void setToolbarFocusBackground(View view) {}
    public void setToolbarNormalBackground(View view) {}
    public void setToolbarProperty(TextView textView) {}
}
