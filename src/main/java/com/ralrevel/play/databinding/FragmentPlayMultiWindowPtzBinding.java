/*
 * Binds the multi-window PTZ fragment layout: a ConstraintLayout root holding two ImageViews and a
 * PTZRockerView. inflate creates the view tree and hands it to bind, which looks up each required
 * child by id and builds the binding, or throws naming the first id it could not find. The binding
 * only holds references; it never changes the views.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.play.view.PTZRockerView;

import pr.IdRes2;
import pr.LayoutIds;

public final class FragmentPlayMultiWindowPtzBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final PTZRockerView ptzRocker;

    /**
     * Private, so instances come only from bind after every child lookup has succeeded.
     */
    private FragmentPlayMultiWindowPtzBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull PTZRockerView ptzRocker) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.ptzRocker = ptzRocker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayMultiWindowPtzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view; it is then added manually, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.fragment_play_multi_window_ptz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayMultiWindowPtzBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the error
        // below.
        missingId: {
            id = IdRes2.first_image;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = IdRes2.second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = IdRes2.ptz_rocker;
            PTZRockerView ptzRocker = (PTZRockerView) ViewBindings.findChildViewById(rootView, id);
            if (ptzRocker == null) {
                break missingId;
            }

            // The root cast, like the child casts, throws ClassCastException if the view with that
            // id has another type.
            return new FragmentPlayMultiWindowPtzBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, ptzRocker);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
