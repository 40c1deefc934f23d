/*
 * Wraps one ConstraintLayout and reports it through getRoot as the binding's root view; it exposes
 * no child views.
 */
package com.talberel.android.localfile.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMyFileEmptyBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout emptyLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.emptyLayout;
    }
}
