package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.View;

/** Places a window (the page of cell windows) at a horizontal position while it is dragged. */
public class WindowMoveHelper {
    public static void setWinPostionWithX(View window, int x) {
        if (window != null) {
            window.setX(x);
        }
    }
}
