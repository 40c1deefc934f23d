/*
 * View binding whose getRoot hands back a ConstraintLayout held in the rootView field, serving as
 * the popup layout's root view.
 */
package com.lantavel.dalvino.preview.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupDeviceInfoBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
