// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.PlayWindowParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public class PlayWindowParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static PlayWindowParam getDefaultParam() { return null; }
    public boolean isNeedDeleteLayout() { return false; }
    public boolean isNeedIndicatorLayout() { return false; }
    public void setNeedDeleteLayout(boolean arg0) {}
    public void setNeedIndicatorLayout(boolean arg0) {}
}
