/*
 * Binds the device detail layout: two image views, an info row and two text views, all found under
 * a ConstraintLayout root. bind casts the root first, then checks each child in order and throws a
 * NullPointerException naming the first missing one. The root is stored twice, privately for
 * getRoot and publicly as detailLayout. inflate and inflateInto create the view from its layout
 * resource and pass it to bind.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentShareDeviceDetailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The same object as the root, so callers can reach it either here or through getRoot.
     */
    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView statusImage;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView timeText;

    private FragmentShareDeviceDetailLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout detailLayout,
            @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatImageView statusImage,
            @NonNull LinearLayout infoRow,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView timeText
    ) {
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.infoRow = infoRow;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentShareDeviceDetailLayoutBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        ConstraintLayout detailLayout = (ConstraintLayout) view;
        // Example: if status_image is absent, avatar_image passes, id is reset to status_image,
        // that lookup returns null, and the exception message names status_image.
        int id = ResourceIds.avatar_image;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = ResourceIds.status_image;
            AppCompatImageView statusImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (statusImage != null) {
                id = ResourceIds.info_row;
                LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (infoRow != null) {
                    id = ResourceIds.name_text;
                    AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (nameText != null) {
                        id = ResourceIds.time_text;
                        AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (timeText != null) {
                            // detailLayout fills both the private root slot and the public
                            // detailLayout slot.
                            return new FragmentShareDeviceDetailLayoutBinding(detailLayout, detailLayout, avatarImage, statusImage, infoRow, nameText, timeText);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five child lookups returned null; id then holds that
        // child's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentShareDeviceDetailLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShareDeviceDetailLayoutBinding inflateInto(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup rootView,
            boolean attachToRoot
    ) {
        // The parent only supplies layout params here; addView attaches afterwards and needs a
        // non-null rootView when attachToRoot is true.
        View view = layoutInflater.inflate(ResourceLayouts.fragment_share_device_detail_layout, rootView, false);
        if (attachToRoot) {
            rootView.addView(view);
        }
        return bind(view);
    }
}
