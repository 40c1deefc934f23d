// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.event;

import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

public interface IWindowGestureListener {
    public default void onActionCancelOrUp(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {}
    public default void onActionDown(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {}
    public default void onClick(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {}
    public default void onDoubleClick(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {}
    public default void onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, PlayerWindowInfo playerWindowInfo) {}
    public default void onLongPress(View view,MotionEvent event, PlayerWindowInfo playerWindowInfo) {}
    public default void onLongPressSingleMoving(View view, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {}
    public default void onScale(View v, float factor, PlayerWindowInfo playerWindowInfo) {}
    public default void onScaleBegin(View v, PlayerWindowInfo playerWindowInfo) {}
    public default void onScaleEnd(View v, PlayerWindowInfo playerWindowInfo) {}
    public default void onScroll(View view, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {}
    public default void onSingTapUp(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {}
    public default void onSingleMoving(View view, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {}
    public default void onTouchEvent(MotionEvent event, PlayerWindowInfo playerWindowInfo) {}
}
