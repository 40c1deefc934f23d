/*
 * Binds a landscape lock-menu layout whose root is a LinearLayout. It looks up three children by
 * IdRes2 id and keeps the root twice, once as rootView and once as rootLinearLayout. The first
 * missing child stops binding with a NullPointerException that names its resource.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class PlayPreviewBottomControlLandLockMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final LinearLayout secondMenuLayout;

    @NonNull
    public final ImageView menuImageView;

    /**
     * Never searched for by id: bind fills it with the root itself cast to LinearLayout, so this
     * field and getRoot refer to the same view.
     */
    @NonNull
    public final LinearLayout rootLinearLayout;

    private PlayPreviewBottomControlLandLockMenuBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout menuLayout, @NonNull LinearLayout secondMenuLayout,
                                            @NonNull ImageView menuImageView, @NonNull LinearLayout rootLinearLayout) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.secondMenuLayout = secondMenuLayout;
        this.menuImageView = menuImageView;
        this.rootLinearLayout = rootLinearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayPreviewBottomControlLandLockMenuBinding bind(@NonNull View rootView) {
        int id;
        // Any failure breaks out of this block to the throw, so only a fully bound instance is
        // returned. id tracks the last id tried; for example, a null secondMenuLayout leaves id at
        // IdRes2.secondMenuLayout.
        missingId: {
            id = IdRes2.menuLayout;
            LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = IdRes2.secondMenuLayout;
            LinearLayout secondMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondMenuLayout == null) {
                break missingId;
            }

            id = IdRes2.menuImageView;
            ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
            if (menuImageView == null) {
                break missingId;
            }

            // The root needs no lookup and cannot fail the null check. A root that is not a
            // LinearLayout throws ClassCastException here instead.
            LinearLayout rootLinearLayout = (LinearLayout) rootView;

            return new PlayPreviewBottomControlLandLockMenuBinding((LinearLayout) rootView, menuLayout,
                    secondMenuLayout, menuImageView, rootLinearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
