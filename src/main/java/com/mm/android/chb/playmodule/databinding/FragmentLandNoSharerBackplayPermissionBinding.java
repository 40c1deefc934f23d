/*
 * Binds a layout whose root is a LinearLayout and which has a single required AppCompatTextView
 * child. inflate builds it without attaching it, adds it to the parent on request, and delegates
 * to bind.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class FragmentLandNoSharerBackplayPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root; bind passes the root view for both.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final AppCompatTextView permissionText;

    private FragmentLandNoSharerBackplayPermissionBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout containerLayout, @NonNull AppCompatTextView permissionText) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.permissionText = permissionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLandNoSharerBackplayPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ViewIds.fragmentLandNoSharerBackplayPermission, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLandNoSharerBackplayPermissionBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even if permissionText exists.
        LinearLayout root = (LinearLayout) view;
        int id = IdRes2.permissionText;
        AppCompatTextView permissionText = ViewBindings.findChildViewById(view, id);
        // With only one lookup, id is always IdRes2.permissionText when this throws.
        if (permissionText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new FragmentLandNoSharerBackplayPermissionBinding(root, root, permissionText);
    }
}
