/*
 * Implements ViewBinding through one ConstraintLayout root field that getRoot hands back; no
 * constructor, inflate or bind method is declared here.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditCruiseNameLayoutBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
