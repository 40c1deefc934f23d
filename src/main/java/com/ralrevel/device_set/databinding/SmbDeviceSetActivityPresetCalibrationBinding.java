/*
 * Binds the preset calibration screen layout to a title bar and three item views. inflate inflates
 * LayoutIds.smb_device_set_activity_preset_calibration and passes the root to bind. bind finds the
 * four children by ID in order and builds the binding only when all exist; otherwise it throws,
 * naming the first missing ID.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetActivityPresetCalibrationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonItemView firstItemView;

    @NonNull
    public final CommonItemView secondItemView;

    @NonNull
    public final CommonItemView thirdItemView;

    @NonNull
    public final DeviceSetCommonTitle title;

    private SmbDeviceSetActivityPresetCalibrationBinding(@NonNull LinearLayout rootView, @NonNull CommonItemView firstItemView, @NonNull CommonItemView secondItemView, @NonNull CommonItemView thirdItemView, @NonNull DeviceSetCommonTitle title) {
        this.rootView = rootView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.thirdItemView = thirdItemView;
        this.title = title;
    }

    @NonNull
    public static SmbDeviceSetActivityPresetCalibrationBinding bind(@NonNull View rootView) {
        int id = ViewIds.presetCalibrationFirstItemView;
        CommonItemView firstItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
        if (firstItemView != null) {
            id = ViewIds.presetCalibrationSecondItemView;
            CommonItemView secondItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
            if (secondItemView != null) {
                id = ViewIds.presetCalibrationThirdItemView;
                CommonItemView thirdItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
                if (thirdItemView != null) {
                    id = ViewIds.presetCalibrationTitle;
                    DeviceSetCommonTitle title = (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed, so
                        // a missing child is reported before a wrong root type.
                        return new SmbDeviceSetActivityPresetCalibrationBinding((LinearLayout) rootView, firstItemView, secondItemView, thirdItemView, title);
                    }
                }
            }
        }
        // Example: if only the second item view is absent, id was last set to
        // presetCalibrationSecondItemView. The message names that resource, and the third item and
        // the title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceSetActivityPresetCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceSetActivityPresetCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching by hand keeps the inflated layout root as the view given to
        // bind. Inflating with true would return the parent instead. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(LayoutIds.smb_device_set_activity_preset_calibration, parent, false);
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
