// Stand-in for the play SDK view com.android.dahua.dhplaycomponent.windowcomponent.window.DragView (outside code, not served): the layer in which a picture-in-picture window is dragged; a plain FrameLayout.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.widget.FrameLayout;

public class DragView extends FrameLayout {
    public enum AttachDirect {
        normal, left, right, top, bottom, leftAndRight, topAndBottom;
    }

    public interface OnDragChangeListener {
        void change(float left, float top, float right, float bottom);
    }

    public DragView(Context context) { super(context); }
}
