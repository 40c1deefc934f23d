/*
 * Binds the share permission layout, whose one required child is a RecyclerView found by the
 * item_list ID. Its structure matches the channel permission list binding, but it inflates a
 * different layout resource. inflate and inflateInto both inflate and then call bind. bind throws
 * a NullPointerException naming item_list when that child is missing.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentSharePermissionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView permissionList;

    private FragmentSharePermissionLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView permissionList) {
        this.rootLayout = rootLayout;
        this.permissionList = permissionList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSharePermissionLayoutBinding bind(@NonNull View view) {
        // Only one lookup, so the exception can only name item_list; a non-ConstraintLayout root
        // fails on the cast instead.
        int id = ResourceIds.item_list;
        RecyclerView permissionList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (permissionList != null) {
            return new FragmentSharePermissionLayoutBinding((ConstraintLayout) view, permissionList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentSharePermissionLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSharePermissionLayoutBinding inflateInto(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup rootView, boolean attachToRoot) {
        // The parent lends only layout params; attaching is left to addView, which requires a
        // non-null rootView when attachToRoot is true.
        View view = layoutInflater.inflate(ResourceLayouts.fragment_share_permission_layout, rootView, false);
        if (attachToRoot) {
            rootView.addView(view);
        }
        return bind(view);
    }
}
