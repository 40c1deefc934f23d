package com.android.dhsdk.play.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dhsdk.play.windowcomponent.window.CellWindow;

/** Told when a cell window is dragged: start, each move, end. */
public interface OnCellWindowMoveListener {
    void startMoving(int winIndex, CellWindow cellWindow, MotionEvent event);
    void doMoving(int winIndex, CellWindow cellWindow, MotionEvent event, float distanceX, float distanceY);
    void endMoving(int winIndex, CellWindow cellWindow, MotionEvent event);
}
