// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.window.DragView (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

public interface DragView {
    public static final int AttachDirect = 0;
    public enum AttachDirect {
        normal, left, right, top, bottom, leftAndRight, topAndBottom;
    }
    public static class OnDragChangeListener implements java.io.Serializable {
        public void change(float arg0, float arg1, float arg2, float arg3) {}
    }
}
