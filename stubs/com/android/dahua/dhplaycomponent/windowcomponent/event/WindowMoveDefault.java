package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/** The default window move policy: the page stays where it is, a drag consumes no gesture. */
public class WindowMoveDefault implements IWindowMove {
    public void initWindowMove(PlayWindow playWindow) {}
    public boolean onCellDown(CellWindow v, MotionEvent e) { return false; }
    public boolean isMoving() { return false; }
    public boolean onCellMoveEnd(CellWindow v, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction dir, boolean isFling) { return false; }
    public boolean onCellMoving(CellWindow v, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction dir) { return false; }
}
