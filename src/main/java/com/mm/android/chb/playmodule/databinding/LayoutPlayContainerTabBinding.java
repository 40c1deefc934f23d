/*
 * Holds a StateTextView as the root of a view binding and returns it from getRoot, the class's
 * only method.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.StateTextView;

public final class LayoutPlayContainerTabBinding implements ViewBinding {
    @NonNull
    private StateTextView rootView;

    @Override
    @NonNull
    public StateTextView getRoot() {
        return rootView;
    }
}
