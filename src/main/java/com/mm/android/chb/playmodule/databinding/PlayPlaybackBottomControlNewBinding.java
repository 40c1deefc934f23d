/*
 * Wraps a PlayOperationView as the root of a view binding and returns it with that type from
 * getRoot; no child views are bound.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.views.PlayOperationView;

public final class PlayPlaybackBottomControlNewBinding implements ViewBinding {
    @NonNull
    private PlayOperationView rootView;

    @Override
    @NonNull
    public PlayOperationView getRoot() {
        return rootView;
    }
}
