/*
 * Wraps a LinearLayout as the binding root and exposes it through getRoot; no child view fields or
 * bind method are declared.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPreviewBottomConfigSmoothBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
