/*
 * Binds the share-success layout: a content container, an icon frame, a divider, two icons and
 * four text views beneath a ConstraintLayout root. bind resolves each child in declaration order
 * and throws a NullPointerException naming the first missing ID. Only after all nine children are
 * found is the root cast and the binding built. inflate and inflateInto inflate the layout
 * resource, optionally attach it, and then defer to bind.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentShareDeviceSuccessLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout iconFrame;

    /**
     * Typed as plain View, so any view class carrying the divider_view ID satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView successIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView actionText;

    private FragmentShareDeviceSuccessLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout iconFrame,
            @NonNull View dividerView,
            @NonNull AppCompatImageView successIcon,
            @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView actionText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconFrame = iconFrame;
        this.dividerView = dividerView;
        this.successIcon = successIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentShareDeviceSuccessLayoutBinding bind(@NonNull View view) {
        // Each later lookup reuses id, so the thrown message always reflects the lookup that
        // failed.
        int id = ResourceIds.success_content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ResourceIds.icon_frame;
            FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (iconFrame != null) {
                id = ResourceIds.divider_view;
                // No cast here, matching the field's plain View type.
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    id = ResourceIds.success_icon;
                    AppCompatImageView successIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (successIcon != null) {
                        id = ResourceIds.share_icon;
                        AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (shareIcon != null) {
                            id = ResourceIds.success_title_text;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                // subtitleText is found by name_text, the same ID the device
                                // detail binding uses for nameText; each lookup only searches the
                                // tree passed in, so sharing an ID across layouts does not
                                // collide.
                                id = ResourceIds.name_text;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    id = ResourceIds.detail_text;
                                    AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (detailText != null) {
                                        // actionText is found by label_four, an ID the channel
                                        // error binding also uses for its labelFour.
                                        id = ResourceIds.label_four;
                                        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (actionText != null) {
                                            // The root cast runs last, so a root of another type
                                            // throws ClassCastException only after all children
                                            // were found.
                                            return new FragmentShareDeviceSuccessLayoutBinding((ConstraintLayout) view, contentLayout, iconFrame, dividerView, successIcon, shareIcon, titleText, subtitleText, detailText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null, which getResourceName turns into a
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentShareDeviceSuccessLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShareDeviceSuccessLayoutBinding inflateInto(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup rootView,
            boolean attachToRoot
    ) {
        // Inflates without attaching so a given parent only supplies layout params; attaching via
        // addView needs a non-null rootView.
        View view = layoutInflater.inflate(ResourceLayouts.fragment_share_device_success_layout, rootView, false);
        if (attachToRoot) {
            rootView.addView(view);
        }
        return bind(view);
    }
}
