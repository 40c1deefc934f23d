/*
 * Binds a history-record layout, rooted at a LinearLayout, to its state icon, play and stop
 * images, control bar, record timeline, time label and no-record panel. inflate creates the tree
 * from ViewIds.fragmentLandHistoryRecord without attaching it, optionally adds it to the parent,
 * then calls bind. bind finds the seven children by id in a fixed order and builds the binding
 * only if all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.StateImageView;
import com.galtedex.core.ui.timebar.RecordTimeLineView;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class FragmentLandHistoryRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final StateImageView stateImage;

    @NonNull
    public final AppCompatImageView playImage;

    @NonNull
    public final AppCompatImageView stopImage;

    @NonNull
    public final LinearLayout controlLayout;

    /**
     * The view under id timeLine must be a RecordTimeLineView, since bind assigns the lookup
     * result to this type.
     */
    @NonNull
    public final RecordTimeLineView timeLine;

    @NonNull
    public final TextView timeLabel;

    @NonNull
    public final LinearLayout layoutNoRecord;

    private FragmentLandHistoryRecordBinding(@NonNull LinearLayout root,
            @NonNull StateImageView stateImage, @NonNull AppCompatImageView playImage,
            @NonNull AppCompatImageView stopImage, @NonNull LinearLayout controlLayout,
            @NonNull RecordTimeLineView timeLine, @NonNull TextView timeLabel,
            @NonNull LinearLayout layoutNoRecord) {
        this.root = root;
        this.stateImage = stateImage;
        this.playImage = playImage;
        this.stopImage = stopImage;
        this.controlLayout = controlLayout;
        this.timeLine = timeLine;
        this.timeLabel = timeLabel;
        this.layoutNoRecord = layoutNoRecord;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLandHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false, so parent may be null only
        // when attachToParent is false; otherwise addView on null throws NullPointerException.
        View root = inflater.inflate(ViewIds.fragmentLandHistoryRecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLandHistoryRecordBinding bind(@NonNull View view) {
        // id always holds the id being searched. If stateImage through timeLine exist but
        // timeLabel is missing, the chain ends with id equal to IdRes2.timeLabel, and that name
        // appears in the message.
        int id = IdRes2.stateImage;
        StateImageView stateImage = ViewBindings.findChildViewById(view, id);
        if (stateImage != null) {
            id = IdRes2.playImage;
            AppCompatImageView playImage = ViewBindings.findChildViewById(view, id);
            if (playImage != null) {
                id = IdRes2.stopImage;
                AppCompatImageView stopImage = ViewBindings.findChildViewById(view, id);
                if (stopImage != null) {
                    id = IdRes2.controlLayout;
                    LinearLayout controlLayout = ViewBindings.findChildViewById(view, id);
                    if (controlLayout != null) {
                        id = IdRes2.timeLine;
                        RecordTimeLineView timeLine = ViewBindings.findChildViewById(view, id);
                        if (timeLine != null) {
                            id = IdRes2.timeLabel;
                            TextView timeLabel = ViewBindings.findChildViewById(view, id);
                            if (timeLabel != null) {
                                // Unlike the other ids, this one comes from resources5.ViewIds
                                // rather than IdRes2, so a change to the no-record panel's id must
                                // be made in that class.
                                id = resources5.ViewIds.noRecordLayout;
                                LinearLayout layoutNoRecord = ViewBindings.findChildViewById(view, id);
                                if (layoutNoRecord != null) {
                                    // The root view is cast to LinearLayout, so a different root
                                    // type throws ClassCastException after all seven lookups
                                    // succeed.
                                    return new FragmentLandHistoryRecordBinding((LinearLayout) view, stateImage,
                                            playImage, stopImage, controlLayout, timeLine, timeLabel, layoutNoRecord);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
