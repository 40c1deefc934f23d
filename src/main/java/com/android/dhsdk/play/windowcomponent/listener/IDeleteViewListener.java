package com.android.dhsdk.play.windowcomponent.listener;

import android.view.View;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

/**
 * The delete area of a play window: shown while a window is dragged, and a drop on it removes the
 * window.
 */
public interface IDeleteViewListener {
    void onAttachToParent(PlayWindow mWindow, View deleteView);
    void onDetachToParent(PlayWindow mWindow);
    void onShowDeleteView(PlayWindow mWindow, View mDragView);
    boolean onHideDeleteView(PlayWindow mWindow, View mDragView, int x, int y);
    void onRemoveWindow(int winIndex);
    void onMovingWindow(PlayWindow mWindow, View mDragView, int x, int y);
}
