/*
 * Wraps one AppCompatTextView and reports it through getRoot as the binding's root view; it
 * exposes no other views.
 */
package com.talberel.android.localfile.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemMyFileDateBinding implements ViewBinding {
    @NonNull
    private AppCompatTextView dateText;

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return this.dateText;
    }
}
