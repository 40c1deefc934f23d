/*
 * Holds the FrameLayout root of a view binding in rootView and returns it from getRoot, the
 * class's only method.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayAccessBottomControlHorBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
