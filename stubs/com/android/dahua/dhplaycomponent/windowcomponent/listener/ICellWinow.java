package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellPlayWindow;

/** The gestures and zoom events that a cell window answers. */
public interface ICellWinow {
    boolean onCellMoveDown(MotionEvent monEvent);
    boolean onCellMoving(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction);
    boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean isZoomMode);
    void onZoomBegin(CellPlayWindow customView);
    void onZoomEnd(CellPlayWindow customView, int action);
    void onDoingZoom(CellPlayWindow customView, float scale);
    boolean onTranslateEnd(Direction direction);
    boolean onTranslate(float distanceX, float distanceY);
    boolean onTranslateBegin();
    boolean onFlingEnd(Direction direction);
    boolean onFlingBegin(Direction direction);
    boolean onScrollMoveing(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction);
    boolean onFlinging(Direction direction);
    boolean onFlingMoveing(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction);
    void onLongClick(float x, float y);
    void onUserClick(float x, float y);
    void onDoubleClick();
    boolean isEnablePTZ();
    boolean isEnableEPTZ();
    boolean isEnableFishEye();
    boolean isEnableSitPosition();
}
