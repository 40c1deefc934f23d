/*
 * Holds the RelativeLayout root of a view binding in rootView and returns it from getRoot, the
 * class's only method.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonAreaViewBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
