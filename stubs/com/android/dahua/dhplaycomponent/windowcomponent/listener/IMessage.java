package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellPlayWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/** What a cell window reports to its play window's event handler: touches, gestures, clicks, surface changes. */
public interface IMessage {
    void onTouch(CellWindow window, MotionEvent event);
    boolean onCellMoveDown(CellWindow window, MotionEvent event);
    boolean onCellMoving(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction);
    boolean onCellMoveEnd(CellWindow window, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean isZoomMode);
    void onZoomBegin(CellWindow window, CellPlayWindow customView);
    void onZoomEnd(CellWindow window, CellPlayWindow customView, int action);
    void onDoingZoom(CellWindow window, CellPlayWindow customView, float scale);
    void onControlClick(CellWindow window, ControlType type);
    void onHelpClick(int code);
    void onSurfaceCreated(CellWindow window, SurfaceHolder holder);
    void onSurfaceChanged(CellWindow window, SurfaceHolder holder, int format, int width);
    void onSurfaceDestroyed(CellWindow window, SurfaceHolder holder);
    boolean onTranslateBegin(CellWindow window);
    boolean onTranslate(CellWindow window, float deltaX, float deltaY);
    boolean onTranslateEnd(CellWindow window);
    boolean onFlingBegin(CellWindow window, Direction direction);
    void onFlinging(CellWindow window, Direction direction);
    boolean onFlingEnd(CellWindow window, Direction direction);
    boolean onFlingMoveing(CellWindow window, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction);
    boolean onScrollMoveing(CellWindow window, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction);
    void onLongCLick(CellWindow window, float x, float y);
    void onUserClick(CellWindow window, float x, float y);
    void onDBCLick(CellWindow window);
    void onCellWindowModeChanged(int windowIndex, CellWindowMode oldMode, CellWindowMode newMode);
    void onStartSitPosition(CellWindow window, float x, float y);
    void onDoingSitPosition(CellWindow window, float x, float y);
    void onStopSitPosition(CellWindow window, float x, float y);
}
