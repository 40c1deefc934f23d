/*
 * Keeps an untyped View as the binding root and returns it from getRoot; no child views or bind
 * method exist here.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPlaybackCenterControlOnTopBottomModeBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
