/*
 * Binds the storage progress screen: a ConstraintLayout, a CircleProgressView, a title bar, a
 * footer LinearLayout, an icon image and a value text. inflate inflates
 * LayoutIds.smb_device_set_activity_storage_progress and passes the root to bind. bind searches
 * the six children in that order, returning the binding only when every one exists; otherwise it
 * throws with the first missing ID. The binding holds references only and sets no values on them.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.CircleProgressView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetActivityStorageProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout progressLayout;

    /**
     * The progress is drawn by CircleProgressView; this binding only holds the reference and never
     * sets a progress value.
     */
    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final DeviceSetCommonTitle title;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView valueText;

    private SmbDeviceSetActivityStorageProgressBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout progressLayout, @NonNull CircleProgressView progressView, @NonNull DeviceSetCommonTitle title, @NonNull LinearLayout footerLayout, @NonNull ImageView iconImage, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
        this.title = title;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @NonNull
    public static SmbDeviceSetActivityStorageProgressBinding bind(@NonNull View rootView) {
        int id = ViewIds.storageProgressLayout;
        ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressLayout != null) {
            id = ViewIds.storageProgressView;
            CircleProgressView progressView = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
                id = ViewIds.title;
                DeviceSetCommonTitle title = (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = ViewIds.storageProgressFooterLayout;
                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = ViewIds.storageProgressIconImage;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = ViewIds.storageProgressValueText;
                            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (valueText != null) {
                                // The root is cast to LinearLayout only after all six lookups
                                // succeed; a root of another type fails with ClassCastException.
                                return new SmbDeviceSetActivityStorageProgressBinding((LinearLayout) rootView, progressLayout, progressView, title, footerLayout, iconImage, valueText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the footer layout is missing, id was last set to
        // ViewIds.storageProgressFooterLayout. That name appears in the message, and the icon and
        // value text are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceSetActivityStorageProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceSetActivityStorageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so bind receives the layout root rather than the
        // parent. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.smb_device_set_activity_storage_progress, parent, false);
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
