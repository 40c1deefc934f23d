// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.PlayWindowParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: the play window's settings, kept as they are set (by default neither the delete nor the indicator layer).
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public class PlayWindowParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private boolean needDeleteLayout;
    private boolean needIndicatorLayout;
    public static PlayWindowParam getDefaultParam() { return new PlayWindowParam(); }
    public boolean isNeedDeleteLayout() { return needDeleteLayout; }
    public boolean isNeedIndicatorLayout() { return needIndicatorLayout; }
    public void setNeedDeleteLayout(boolean need) { needDeleteLayout = need; }
    public void setNeedIndicatorLayout(boolean need) { needIndicatorLayout = need; }
}
