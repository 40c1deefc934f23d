// Stand-in for the play SDK view com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowSitPositionCoordiater (outside code, not served): the layer that marks the sit position on a cell window; a plain view that keeps the points set on it and draws nothing.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.view.View;

public class CellWindowSitPositionCoordiater extends View {
    private float startX, startY, rectX, rectY;

    public CellWindowSitPositionCoordiater(Context context) { super(context); }
    public void clearDate() { startX = startY = rectX = rectY = 0; }
    public void setPointRect(float x, float y) { rectX = x; rectY = y; }
    public void setPointStart(float x, float y) { startX = x; startY = y; }
}
