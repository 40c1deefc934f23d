// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.listener.ICellWinow (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

public interface ICellWinow {
    public default boolean isEnableEPTZ() { return false; }
    public default boolean isEnableFishEye() { return false; }
    public default boolean isEnablePTZ() { return false; }
    public default boolean isEnableSitPosition() { return false; }
    public default boolean onCellMoveDown(MotionEvent arg0) { return false; }
    public default boolean onCellMoveEnd(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3, Direction arg4, boolean arg5) { return false; }
    public default boolean onCellMoving(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3, Direction arg4) { return false; }
    public default void onDoubleClick() {}
    public default boolean onFlingBegin(Direction arg0) { return false; }
    public default boolean onFlingEnd(Direction arg0) { return false; }
    public default void onFlinging(Direction arg0) {}
    public default boolean onScrollMoveing(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3, Direction arg4) { return false; }
    public default void onTranslate(float arg0, float arg1) {}
    public default boolean onTranslateBegin() { return false; }
    public default boolean onTranslateEnd(Direction arg0) { return false; }
}
