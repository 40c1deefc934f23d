// Stand-in for the device SDK class com.android.dhsdk.play.WindowAnimAttrs (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play;

import android.animation.ValueAnimator;
import android.view.View;

public class WindowAnimAttrs implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int getAlign() { return 0; }
    public View getAlignView() { return null; }
    public boolean getAnimator() { return false; }
    public int getTargetHeight() { return 0; }
    public Object getTargetWidth() { return null; }
    public void setAnimator(ValueAnimator arg0) {}
}
