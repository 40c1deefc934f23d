/*
 * Binds the video occlusion screen layout: a ConstraintLayout root holding a RecyclerView, four
 * Buttons, a ChooseAreaFrameLayout, a FragmentContainerView, two ImageViews and a PlayWindow.
 * inflate delegates to inflateAndAttach, which inflates the layout and passes the root to bind.
 * bind resolves all ten children in a fixed order and either builds the binding or throws for the
 * first missing id. After construction, every public field is final and non-null, so callers can
 * use them without null checks.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.ralrevel.play.ui.video.occlusion.view.ChooseAreaFrameLayout;

import pr.IdRes2;
import pr.LayoutIds;

public final class LayoutActivityVideoOcclusionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every child field below, this is set once in the constructor from the view bind found
     * under the matching id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final ChooseAreaFrameLayout areaChooser;

    /**
     * Fragments placed on this screen are hosted in this FragmentContainerView.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final PlayWindow playWindow;

    @NonNull
    public final ImageView bottomImage;

    /**
     * Private, so a binding exists only when bind has found all ten children; the argument order
     * must match the call at the end of bind.
     */
    private LayoutActivityVideoOcclusionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
            @NonNull ChooseAreaFrameLayout areaChooser,
            @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView topImage,
            @NonNull PlayWindow playWindow, @NonNull ImageView bottomImage) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.areaChooser = areaChooser;
        this.fragmentContainer = fragmentContainer;
        this.topImage = topImage;
        this.playWindow = playWindow;
        this.bottomImage = bottomImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityVideoOcclusionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout_ attributes get no parent to turn
        // into LayoutParams; callers that need them should use inflateAndAttach with a parent.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityVideoOcclusionBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, and the view is added by hand below;
        // a null parent with attachToParent true throws there.
        View root = inflater.inflate(LayoutIds.layout_activity_video_occlusion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityVideoOcclusionBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so it names the missing view whenever the block is
        // left early.
        int id;
        missingId: {
            id = IdRes2.recycler_view;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null when nothing matches.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                // The first null stops the whole bind; e.g. if top_image is absent, the six views
                // already found are discarded and the message names top_image, so bottom_image is
                // never checked.
                break missingId;
            }

            id = IdRes2.first_button;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = IdRes2.second_button;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = IdRes2.third_button;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = IdRes2.fourth_button;
            Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = IdRes2.area_chooser;
            // A view with this id but a different class fails the cast with ClassCastException
            // rather than the missing-view error.
            ChooseAreaFrameLayout areaChooser = (ChooseAreaFrameLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (areaChooser == null) {
                break missingId;
            }

            id = IdRes2.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(
                    rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = IdRes2.top_image;
            ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = IdRes2.play_window;
            PlayWindow playWindow = (PlayWindow) ViewBindings.findChildViewById(rootView, id);
            if (playWindow == null) {
                break missingId;
            }

            id = IdRes2.bottom_image;
            ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast fails after all children
            // were found.
            return new LayoutActivityVideoOcclusionBinding((ConstraintLayout) rootView,
                    recyclerView, firstButton, secondButton, thirdButton, fourthButton,
                    areaChooser, fragmentContainer, topImage, playWindow, bottomImage);
        }
        // The resource name, not the raw int, is put in the message so the missing view can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
