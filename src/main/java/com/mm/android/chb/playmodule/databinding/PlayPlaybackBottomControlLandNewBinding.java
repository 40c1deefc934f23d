/*
 * Binds an already inflated landscape playback control tree to typed fields, so callers can reach
 * each child without doing their own lookups. The static bind method searches the given root for
 * eighteen child ids from IdRes2, one after another. It hands the results to the private
 * constructor, which only stores them. The first lookup that comes back null stops the rest and
 * becomes a NullPointerException naming that resource. A bound instance never changes: every field
 * is final and set once, and getRoot returns the same view that was passed to bind.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playphone.playback.camera.controlviews.PBLandRecordView;
import com.mm.android.chb.playphone.playback.camera.controlviews.RecordTypeView;
import com.mm.android.chb.playphone.playback.camera.controlviews.land.PBCalendarLand;
import com.mm.android.chb.playphone.playback.camera.controlviews.land.PBTimeSelectView;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.mm.android.chb.playphone.views.SeekbarViewOnPlayback;
import com.galtedex.core.ui.timebar.RecordTimeLineView;

import app.ids.IdRes2;

// 横屏播放控制布局
public final class PlayPlaybackBottomControlLandNewBinding implements ViewBinding {
    /**
     * Kept as a plain View, not cast to a layout class, so bind accepts whatever root type the
     * layout has. It is also the container that every child lookup searches.
     */
    @NonNull
    private final View rootView;

    /**
     * Two PlayOperationView children exist. This one comes from IdRes2.playOperationView and the
     * other from IdRes2.secondPlayOperationView, so swapping those ids swaps which control each
     * field refers to.
     */
    @NonNull
    public final PlayOperationView playOperationView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final PBCalendarLand calendarLand;

    @NonNull
    public final PBLandRecordView landRecordView;

    @NonNull
    public final PBTimeSelectView timeSelectView;

    @NonNull
    public final RecordTypeView recordTypeView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final PlayOperationView secondPlayOperationView;

    @NonNull
    public final SeekbarViewOnPlayback seekbarViewOnPlayback;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final ImageView fifthImageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout lastLinearLayout;

    @NonNull
    public final RecordTimeLineView recordTimeLineView;

    /**
     * Parameter order differs from field declaration order: playOperationView and
     * recordTimeLineView come right after secondLinearLayout. Many parameters share a type (five
     * ImageView, three LinearLayout, two PlayOperationView), so reordering here or in bind would
     * still compile but wire the wrong views.
     */
    private PlayPlaybackBottomControlLandNewBinding(@NonNull View rootView, @NonNull FrameLayout frameLayout,
                                                    @NonNull PBCalendarLand calendarLand,
                                                    @NonNull PBLandRecordView landRecordView,
                                                    @NonNull PBTimeSelectView timeSelectView,
                                                    @NonNull RecordTypeView recordTypeView,
                                                    @NonNull LinearLayout firstLinearLayout,
                                                    @NonNull LinearLayout secondLinearLayout,
                                                    @NonNull PlayOperationView playOperationView,
                                                    @NonNull RecordTimeLineView recordTimeLineView,
                                                    @NonNull ImageView firstImageView,
                                                    @NonNull ImageView secondImageView,
                                                    @NonNull ImageView thirdImageView,
                                                    @NonNull PlayOperationView secondPlayOperationView,
                                                    @NonNull SeekbarViewOnPlayback seekbarViewOnPlayback,
                                                    @NonNull ImageView fourthImageView,
                                                    @NonNull ImageView fifthImageView,
                                                    @NonNull RecyclerView recyclerView,
                                                    @NonNull LinearLayout lastLinearLayout) {
        // Plain assignment with no null checks. The @NonNull contract holds because bind never
        // reaches this constructor while any lookup is null.
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.calendarLand = calendarLand;
        this.landRecordView = landRecordView;
        this.timeSelectView = timeSelectView;
        this.recordTypeView = recordTypeView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.playOperationView = playOperationView;
        this.recordTimeLineView = recordTimeLineView;

        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.secondPlayOperationView = secondPlayOperationView;
        this.seekbarViewOnPlayback = seekbarViewOnPlayback;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.recyclerView = recyclerView;
        this.lastLinearLayout = lastLinearLayout;
    }

    /**
     * Returns the exact view handed to bind, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only looks up children of rootView and inflates nothing, so the caller must inflate the
     * layout first and every listed id must exist under this root.
     */
    @NonNull
    public static PlayPlaybackBottomControlLandNewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it is the id that failed, and the
        // thrown message reports it.
        int id;
        // Labeled block used as the single failure exit. Any break skips the constructor call and
        // falls through to the throw below, so a partly bound instance is never returned.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. For example, if
            // frameLayout is found but calendarLand is null, id stays at IdRes2.calendarLand and
            // the remaining sixteen ids are never searched.
            id = IdRes2.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = IdRes2.calendarLand;
            PBCalendarLand calendarLand = ViewBindings.findChildViewById(rootView, id);
            if (calendarLand == null) {
                break missingId;
            }

            id = IdRes2.landRecordView;
            PBLandRecordView landRecordView = ViewBindings.findChildViewById(rootView, id);
            if (landRecordView == null) {
                break missingId;
            }

            id = IdRes2.timeSelectView;
            PBTimeSelectView timeSelectView = ViewBindings.findChildViewById(rootView, id);
            if (timeSelectView == null) {
                break missingId;
            }

            id = IdRes2.recordTypeView;
            RecordTypeView recordTypeView = ViewBindings.findChildViewById(rootView, id);
            if (recordTypeView == null) {
                break missingId;
            }

            id = IdRes2.firstLinearLayout;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = IdRes2.secondLinearLayout;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = IdRes2.playOperationView;
            PlayOperationView playOperationView = ViewBindings.findChildViewById(rootView, id);
            if (playOperationView == null) {
                break missingId;
            }

            id = IdRes2.recordTimeLineView;
            RecordTimeLineView recordTimeLineView = ViewBindings.findChildViewById(rootView, id);
            if (recordTimeLineView == null) {
                break missingId;
            }

            // findChildViewById returns its result through a generic cast. An id that points at a
            // view of a different type fails with a ClassCastException at this assignment rather
            // than returning null.
            id = IdRes2.firstImageView;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = IdRes2.secondImageView;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = IdRes2.thirdImageView;
            ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = IdRes2.secondPlayOperationView;
            PlayOperationView secondPlayOperationView = ViewBindings.findChildViewById(rootView, id);
            if (secondPlayOperationView == null) {
                break missingId;
            }

            id = IdRes2.seekbarViewOnPlayback;
            SeekbarViewOnPlayback seekbarViewOnPlayback = ViewBindings.findChildViewById(rootView, id);
            if (seekbarViewOnPlayback == null) {
                break missingId;
            }

            id = IdRes2.fourthImageView;
            ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
            if (fourthImageView == null) {
                break missingId;
            }

            id = IdRes2.fifthImageView;
            ImageView fifthImageView = ViewBindings.findChildViewById(rootView, id);
            if (fifthImageView == null) {
                break missingId;
            }

            id = IdRes2.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes2.lastLinearLayout;
            LinearLayout lastLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastLinearLayout == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded, so every argument is non-null.
            // Arguments follow the constructor's parameter order, not the field order.
            return new PlayPlaybackBottomControlLandNewBinding(rootView, frameLayout, calendarLand, landRecordView,
                    timeSelectView, recordTypeView, firstLinearLayout, secondLinearLayout, playOperationView, recordTimeLineView,
                    firstImageView, secondImageView, thirdImageView, secondPlayOperationView,
                    seekbarViewOnPlayback, fourthImageView, fifthImageView, recyclerView, lastLinearLayout);
        }
        // Every break lands here. getResourceName turns the failing id into its package:type/name
        // text, so the message names the exact view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
