/*
 * Binds a container layout, rooted at a LinearLayout, that holds a FrameLayout content area and a
 * TabLayout. inflate creates the tree from ViewIds.fragmentPlayContainer unattached, adds it to
 * parent when asked, and calls bind. bind requires both children and throws a NullPointerException
 * naming whichever is missing first.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class FragmentPlayContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TabLayout tabLayout;

    private FragmentPlayContainerBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPlayContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ViewIds.fragmentPlayContainer, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayContainerBinding bind(@NonNull View view) {
        // contentFrame is checked first, so when both children are missing the error names
        // contentFrame.
        int id = IdRes2.contentFrame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
        if (contentFrame != null) {
            id = IdRes2.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                // Casting the root to LinearLayout throws ClassCastException if the tree has
                // another root type.
                return new FragmentPlayContainerBinding((LinearLayout) view, contentFrame, tabLayout);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
