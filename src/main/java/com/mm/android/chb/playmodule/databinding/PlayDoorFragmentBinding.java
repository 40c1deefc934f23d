/*
 * Holds a CustomViewDragLayout as the root of a view binding and returns it from getRoot, the
 * class's only method.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.CustomViewDragLayout;

public final class PlayDoorFragmentBinding implements ViewBinding {
    @NonNull
    private CustomViewDragLayout rootView;

    @Override
    @NonNull
    public CustomViewDragLayout getRoot() {
        return rootView;
    }
}
