/*
 * View binding for a list item whose getRoot returns the LinearLayout held in rootView as the
 * item's root.
 */
package com.lantavel.dalvino.preview.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPasswordRuleBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
