/*
 * Binds the schedule edit screen: a header text, a title bar, a content LinearLayout, an overlay
 * RelativeLayout, a RecyclerView and seven week buttons. inflate inflates
 * LayoutIds.smb_device_set_activity_schedule_time_edit and passes the root to bind. bind finds the
 * twelve children in a fixed order and returns the binding only when all are present; otherwise it
 * throws, naming the first absent ID. Callers use the public fields to fill the list and wire the
 * week buttons.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.activity.schedule.edit.ScheduleWeekButtonTextView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetActivityScheduleTimeEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final DeviceSetCommonTitle title;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * This binding sets neither an adapter nor a layout manager on the recycler; both are left to
     * the caller.
     */
    @NonNull
    public final RecyclerView scheduleRecycler;

    /**
     * The seven week buttons are separate fields with no array, so code that handles them as a
     * group must name each one. bind looks them up in order from weekButton1 to weekButton7.
     */
    @NonNull
    public final ScheduleWeekButtonTextView weekButton1;

    @NonNull
    public final ScheduleWeekButtonTextView weekButton2;

    @NonNull
    public final ScheduleWeekButtonTextView weekButton3;

    @NonNull
    public final ScheduleWeekButtonTextView weekButton4;

    @NonNull
    public final ScheduleWeekButtonTextView weekButton5;

    @NonNull
    public final ScheduleWeekButtonTextView weekButton6;

    @NonNull
    public final ScheduleWeekButtonTextView weekButton7;

    /**
     * Private so that every instance comes from bind, with all twelve children already found.
     */
    private SmbDeviceSetActivityScheduleTimeEditBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull DeviceSetCommonTitle title, @NonNull LinearLayout contentLayout, @NonNull RelativeLayout overlayLayout, @NonNull RecyclerView scheduleRecycler, @NonNull ScheduleWeekButtonTextView weekButton1, @NonNull ScheduleWeekButtonTextView weekButton2, @NonNull ScheduleWeekButtonTextView weekButton3, @NonNull ScheduleWeekButtonTextView weekButton4, @NonNull ScheduleWeekButtonTextView weekButton5, @NonNull ScheduleWeekButtonTextView weekButton6, @NonNull ScheduleWeekButtonTextView weekButton7) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.title = title;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.scheduleRecycler = scheduleRecycler;
        this.weekButton1 = weekButton1;
        this.weekButton2 = weekButton2;
        this.weekButton3 = weekButton3;
        this.weekButton4 = weekButton4;
        this.weekButton5 = weekButton5;
        this.weekButton6 = weekButton6;
        this.weekButton7 = weekButton7;
    }

    @NonNull
    public static SmbDeviceSetActivityScheduleTimeEditBinding bind(@NonNull View rootView) {
        int id = ViewIds.scheduleEditHeaderText;
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
            id = ViewIds.title;
            DeviceSetCommonTitle title = (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.scheduleEditContentLayout;
                // contentLayout must be a LinearLayout and overlayLayout must be a RelativeLayout,
                // as the casts require.
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ViewIds.scheduleEditOverlayLayout;
                    RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (overlayLayout != null) {
                        id = ViewIds.scheduleEditRecycler;
                        RecyclerView scheduleRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (scheduleRecycler != null) {
                            id = ViewIds.weekButton1;
                            ScheduleWeekButtonTextView weekButton1 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                            if (weekButton1 != null) {
                                id = ViewIds.weekButton2;
                                ScheduleWeekButtonTextView weekButton2 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                                if (weekButton2 != null) {
                                    id = ViewIds.weekButton3;
                                    ScheduleWeekButtonTextView weekButton3 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (weekButton3 != null) {
                                        id = ViewIds.weekButton4;
                                        ScheduleWeekButtonTextView weekButton4 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (weekButton4 != null) {
                                            id = ViewIds.weekButton5;
                                            ScheduleWeekButtonTextView weekButton5 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (weekButton5 != null) {
                                                id = ViewIds.weekButton6;
                                                ScheduleWeekButtonTextView weekButton6 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (weekButton6 != null) {
                                                    id = ViewIds.weekButton7;
                                                    ScheduleWeekButtonTextView weekButton7 = (ScheduleWeekButtonTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (weekButton7 != null) {
                                                        // The root itself is cast to LinearLayout here,
                                                        // after all twelve lookups succeed.
                                                        return new SmbDeviceSetActivityScheduleTimeEditBinding((LinearLayout) rootView, headerText, title, contentLayout, overlayLayout, scheduleRecycler, weekButton1, weekButton2, weekButton3, weekButton4, weekButton5, weekButton6, weekButton7);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with weekButton1 to weekButton4 present and weekButton5 absent, id was last set
        // to ViewIds.weekButton5. The message names that resource, and weekButton6 and weekButton7
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceSetActivityScheduleTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceSetActivityScheduleTimeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached afterwards by hand, so bind always receives the layout's
        // own root rather than the parent. With attachToParent true, parent must be non-null.
        View view = inflater.inflate(LayoutIds.smb_device_set_activity_schedule_time_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
