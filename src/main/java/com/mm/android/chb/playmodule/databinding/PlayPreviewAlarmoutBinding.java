/*
 * Wraps a LinearLayout as a view binding root, returned typed from getRoot; no child views or
 * factory are declared.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPreviewAlarmoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
