package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.content.res.Configuration;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/** The page indicator of a play window. */
public interface IIndicatorViewListener {
    void onAttachToParent(PlayWindow parent, View indicatorView);
    void onDetachToPatent(PlayWindow parent);
    void onConfigChanged(PlayWindow parent, Configuration configuration);
    void refreshIndicator(PlayWindow parent, View indicatorView);
}
