/*
 * Binding whose root is an AppCompatImageView, returned by getRoot; it holds no references to
 * other views.
 */
package com.ralrevel.play.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class CustomViewSeekPreviewBinding implements ViewBinding {
    @NonNull
    private AppCompatImageView rootView;

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }
}
