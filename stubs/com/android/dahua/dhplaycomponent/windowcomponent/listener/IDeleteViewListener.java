package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/** The delete area of a play window: shown while a window is dragged, a drop on it removes the window. */
public interface IDeleteViewListener {
    void onAttachToParent(PlayWindow parent, View deleteView);
    void onDetachToParent(PlayWindow parent);
    void onShowDeleteView(PlayWindow parent, View moveWindow);
    boolean onHideDeleteView(PlayWindow parent, View view, int x, int y);
    void onRemoveWindow(int index);
    void onMovingWindow(PlayWindow parent, View moveWindow, int x, int y);
}
