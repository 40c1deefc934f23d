/*
 * Binds a landscape layout whose LinearLayout root holds a close button, a tab strip, a frame and
 * a ViewPager2, each exposed as a public final field. inflate builds the view from a layout
 * resource and hands it to bind. bind looks up each child by id in a fixed order and fails on the
 * first one that is absent. The root also serves as the container field, so container and getRoot
 * return the same LinearLayout.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class LayoutEventListLandscapeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private LayoutEventListLandscapeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull LinearLayout container,
            @NonNull TabLayout tabLayout, @NonNull FrameLayout frameLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEventListLandscapeBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path after it; only a
        // complete set of views reaches the return.
        missingId: {
            id = IdRes2.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // container is not looked up by id: it is the root cast itself, so a root that is not
            // a LinearLayout throws ClassCastException here, before tabLayout is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = IdRes2.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = IdRes2.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = IdRes2.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutEventListLandscapeBinding((LinearLayout) rootView, closeButton,
                    container, tabLayout, frameLayout, viewPager);
        }
        // id still holds the last id tried; for example, if closeButton was found but tabLayout is
        // null, the message names the tabLayout resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutEventListLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the view layout params from parent; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(ViewIds.idSmallIFirst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
