/*
 * Wraps one LinearLayout and reports it through getRoot as the binding's root view; it exposes no
 * child views.
 */
package com.talberel.android.localfile.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMyImageBinding implements ViewBinding {
    @NonNull
    private LinearLayout imageLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.imageLayout;
    }
}
