/*
 * Binding whose root is a LinearLayout returned by getRoot; it declares no child view references.
 */
package com.ralrevel.play.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPlayMultiWindowChannelSelectGroupBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
