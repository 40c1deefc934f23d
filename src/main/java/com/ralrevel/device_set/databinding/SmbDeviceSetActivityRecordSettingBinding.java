/*
 * Binds the record setting screen: a title bar, an embedded record mode layout wrapped in its own
 * binding, an item view, a summary text and a save button. inflate inflates
 * LayoutIds.smb_device_set_activity_record_setting, and bind walks the children in order. Before
 * continuing, bind hands the record mode subtree to SmbDeviceSetFrameLayoutRecordModeBinding.bind.
 * The result exposes that nested binding rather than the raw included view.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.R;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetActivityRecordSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DeviceSetCommonTitle title;

    /**
     * Nested binding for the record mode layout. Its views are reached through this object, and
     * its root is the view found under ViewIds.recordModeLayout.
     */
    @NonNull
    public final SmbDeviceSetFrameLayoutRecordModeBinding recordModeLayout;

    @NonNull
    public final CommonItemView firstItemView;

    @NonNull
    public final TextView summaryText;

    /** The save button, which applies the chosen record mode. */
    @NonNull
    public final TextView tvSave;

    private SmbDeviceSetActivityRecordSettingBinding(@NonNull LinearLayout rootView, @NonNull DeviceSetCommonTitle title, @NonNull SmbDeviceSetFrameLayoutRecordModeBinding recordModeLayout, @NonNull CommonItemView firstItemView, @NonNull TextView summaryText, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.title = title;
        this.recordModeLayout = recordModeLayout;
        this.firstItemView = firstItemView;
        this.summaryText = summaryText;
        this.tvSave = tvSave;
    }

    @NonNull
    public static SmbDeviceSetActivityRecordSettingBinding bind(@NonNull View rootView) {
        int id = ViewIds.title;
        DeviceSetCommonTitle title = (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.recordModeLayout;
            // Looked up as a plain View because it is only used as the root handed to the nested
            // bind.
            View recordModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordModeLayout != null) {
                // The nested bind runs before the remaining lookups. If a view inside the record
                // mode layout is absent, that bind's own exception surfaces first, and the item
                // view, summary text and save button are never checked.
                SmbDeviceSetFrameLayoutRecordModeBinding recordModeLayoutBinding = SmbDeviceSetFrameLayoutRecordModeBinding.bind(recordModeLayout);
                id = ViewIds.recordSettingItemView;
                CommonItemView firstItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
                if (firstItemView != null) {
                    id = ViewIds.recordSettingSummaryText;
                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (summaryText != null) {
                        // The save button's ID comes from R.id, while the other four lookups use
                        // ViewIds.
                        id = R.id.tv_save;
                        TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSave != null) {
                            // The root cast to LinearLayout happens only here, after the nested
                            // binding and all five lookups have succeeded.
                            return new SmbDeviceSetActivityRecordSettingBinding((LinearLayout) rootView, title, recordModeLayoutBinding, firstItemView, summaryText, tvSave);
                        }
                    }
                }
            }
        }
        // id still holds the last ID attempted, so the message names whichever of title,
        // recordModeLayout, recordSettingItemView, recordSettingSummaryText or tv_save was absent first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceSetActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceSetActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then attached with addView, so bind works on the layout root
        // instead of the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.smb_device_set_activity_record_setting, parent, false);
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
