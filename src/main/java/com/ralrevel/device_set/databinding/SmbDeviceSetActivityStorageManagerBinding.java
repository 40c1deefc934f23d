/*
 * Binds the storage manager screen to an icon image, a TabLayout and a ViewPager2. inflate
 * inflates LayoutIds.smb_device_set_activity_storage_manager, and bind finds the three children by
 * ID in that order. bind returns the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID. The tab layout and the pager are exposed as
 * separate fields and this binding does not link them, so pairing tabs with pages is left to the
 * caller.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetActivityStorageManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private SmbDeviceSetActivityStorageManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SmbDeviceSetActivityStorageManagerBinding bind(@NonNull View rootView) {
        int id = ViewIds.storageManagerIconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.storageManagerTabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = ViewIds.storageManagerViewPager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed.
                    return new SmbDeviceSetActivityStorageManagerBinding((LinearLayout) rootView, iconImage, tabLayout, viewPager);
                }
            }
        }
        // Example: if the tab layout is absent, id still holds ViewIds.storageManagerTabLayout.
        // The message names that resource, and the pager is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceSetActivityStorageManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceSetActivityStorageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the layout root. addView is then called on parent,
        // which must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.smb_device_set_activity_storage_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
