/*
 * Holds the LinearLayout root of a view binding in rootView and returns it from getRoot, the only
 * method declared here.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPlaybackBottomControlBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
