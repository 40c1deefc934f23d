/*
 * Binds the ball position tip layout: a LinearLayout root holding one ImageView. inflate builds
 * the view tree and passes its root to bind, which finds the image by id and constructs the
 * binding, or throws if it is missing. The binding holds only these two references and does not
 * modify them.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pr.IdRes2;
import pr.LayoutIds;

public final class LayoutCustomBallPositionTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ballImage;

    /**
     * Private, so only bind creates instances, and only after ballImage has been found.
     */
    private LayoutCustomBallPositionTipBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ballImage) {
        this.rootView = rootView;
        this.ballImage = ballImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomBallPositionTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added explicitly, so a null parent is allowed only
        // when attachToParent is false.
        View root = inflater.inflate(LayoutIds.layout_custom_ball_position_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomBallPositionTipBinding bind(@NonNull View rootView) {
        int id;
        // This block has a single lookup; a missing ball_image breaks out to the exception below
        // instead of building the binding.
        missingId: {
            id = IdRes2.ball_image;
            ImageView ballImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ballImage == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a LinearLayout; any other type
            // throws ClassCastException.
            return new LayoutCustomBallPositionTipBinding((LinearLayout) rootView, ballImage);
        }
        // The numeric id is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
