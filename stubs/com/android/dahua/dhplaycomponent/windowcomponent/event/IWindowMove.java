package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/** How a drag on the cell windows moves the page. */
public interface IWindowMove {
    void initWindowMove(PlayWindow playWindow);
    boolean onCellDown(CellWindow v, MotionEvent e);
    boolean isMoving();
    boolean onCellMoveEnd(CellWindow v, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction dir, boolean isFling);
    boolean onCellMoving(CellWindow v, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction dir);
}
