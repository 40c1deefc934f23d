/*
 * Binds the schedule time list screen to its title bar and its ScheduleTimeListView. inflate
 * inflates LayoutIds.smb_device_set_activity_schedule_time and passes the root to bind. bind
 * requires both children and otherwise throws, naming the first missing ID.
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

import com.ralrevel.device_set.ui.activity.schedule.ScheduleTimeListView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetActivityScheduleTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DeviceSetCommonTitle title;

    @NonNull
    public final ScheduleTimeListView scheduleList;

    private SmbDeviceSetActivityScheduleTimeBinding(@NonNull LinearLayout rootView, @NonNull DeviceSetCommonTitle title, @NonNull ScheduleTimeListView scheduleList) {
        this.rootView = rootView;
        this.title = title;
        this.scheduleList = scheduleList;
    }

    @NonNull
    public static SmbDeviceSetActivityScheduleTimeBinding bind(@NonNull View rootView) {
        int id = ViewIds.title;
        DeviceSetCommonTitle title = (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.scheduleTimeList;
            ScheduleTimeListView scheduleList = (ScheduleTimeListView) ViewBindings.findChildViewById(rootView, id);
            if (scheduleList != null) {
                // The root must be a LinearLayout; this cast runs after both lookups succeed.
                return new SmbDeviceSetActivityScheduleTimeBinding((LinearLayout) rootView, title, scheduleList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceSetActivityScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceSetActivityScheduleTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check. Inflating with false keeps bind working on the layout root.
        View root = inflater.inflate(LayoutIds.smb_device_set_activity_schedule_time, parent, false);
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
