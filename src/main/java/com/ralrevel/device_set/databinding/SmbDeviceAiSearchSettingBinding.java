/*
 * Holds typed references to the views of the AI search settings layout: four item containers and
 * their item views, a title bar, the similarity section and two seek bars for text and image
 * similarity. inflate builds the layout from LayoutIds.smb_device_ai_search_setting and hands the
 * root to bind. bind looks up every child by ID and either returns a fully populated binding or
 * throws. Callers then reach the view tree only through the public final fields and getRoot.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.R;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceAiSearchSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonItemView firstItemView;

    @NonNull
    public final CommonItemView secondItemView;

    @NonNull
    public final CommonItemContainer firstItemContainer;

    @NonNull
    public final CommonItemContainer secondItemContainer;

    @NonNull
    public final DeviceSetCommonTitle title;

    @NonNull
    public final CommonItemContainer thirdItemContainer;

    @NonNull
    public final CommonItemView thirdItemView;

    @NonNull
    public final CommonItemContainer fourthItemContainer;

    @NonNull
    public final CommonItemView fourthItemView;

    /** The similarity section, shown only to devices with the search ability. */
    @NonNull
    public final View abilityLayout;

    /**
     * Seek bar for the text similarity setting; its ID comes from R.id, like the ability layout
     * and the image seek bar, while the other nine lookups use ViewIds.
     */
    @NonNull
    public final SeekBar textSimilaritySeekBar;

    @NonNull
    public final SeekBar imageSimilaritySeekBar;

    /**
     * Private so that instances come only from bind, where every argument has already been found
     * in the tree before it is stored.
     */
    private SmbDeviceAiSearchSettingBinding(@NonNull LinearLayout rootView, @NonNull CommonItemView firstItemView, @NonNull CommonItemView secondItemView, @NonNull CommonItemContainer firstItemContainer, @NonNull CommonItemContainer secondItemContainer, @NonNull DeviceSetCommonTitle title, @NonNull CommonItemContainer thirdItemContainer, @NonNull CommonItemView thirdItemView, @NonNull CommonItemContainer fourthItemContainer, @NonNull CommonItemView fourthItemView, @NonNull View abilityLayout, @NonNull SeekBar textSimilaritySeekBar, @NonNull SeekBar imageSimilaritySeekBar) {
        this.rootView = rootView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.firstItemContainer = firstItemContainer;
        this.secondItemContainer = secondItemContainer;
        this.title = title;
        this.thirdItemContainer = thirdItemContainer;
        this.thirdItemView = thirdItemView;
        this.fourthItemContainer = fourthItemContainer;
        this.fourthItemView = fourthItemView;
        this.abilityLayout = abilityLayout;
        this.textSimilaritySeekBar = textSimilaritySeekBar;
        this.imageSimilaritySeekBar = imageSimilaritySeekBar;
    }

    /**
     * Looks up twelve required children under rootView in a fixed order. Each lookup is nested
     * inside the previous null check, so the first absent view stops the search and the later IDs
     * are never tried. On success the root is cast to LinearLayout, so a root of another type
     * fails with ClassCastException, and only after every child was found.
     */
    @NonNull
    public static SmbDeviceAiSearchSettingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it still holds the ID of the
        // view that was not found.
        int id = ViewIds.aiSearchFirstItemView;
        CommonItemView firstItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
        if (firstItemView != null) {
            id = ViewIds.aiSearchSecondItemView;
            CommonItemView secondItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
            if (secondItemView != null) {
                id = ViewIds.aiSearchFirstItemContainer;
                CommonItemContainer firstItemContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
                if (firstItemContainer != null) {
                    id = ViewIds.aiSearchSecondItemContainer;
                    CommonItemContainer secondItemContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
                    if (secondItemContainer != null) {
                        id = ViewIds.title;
                        DeviceSetCommonTitle title = (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = ViewIds.aiSearchThirdItemContainer;
                            CommonItemContainer thirdItemContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
                            if (thirdItemContainer != null) {
                                id = ViewIds.aiSearchThirdItemView;
                                CommonItemView thirdItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
                                if (thirdItemView != null) {
                                    id = ViewIds.aiSearchFourthItemContainer;
                                    CommonItemContainer fourthItemContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
                                    if (fourthItemContainer != null) {
                                        id = ViewIds.aiSearchFourthItemView;
                                        CommonItemView fourthItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
                                        if (fourthItemView != null) {
                                            id = R.id.ability_layout;
                                            // abilityLayout is kept as a plain View with no cast,
                                            // so a view of any type carrying this ID is accepted.
                                            View abilityLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (abilityLayout != null) {
                                                id = R.id.text_similarity_seek_bar;
                                                SeekBar textSimilaritySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                                                if (textSimilaritySeekBar != null) {
                                                    id = R.id.image_similarity_seek_bar;
                                                    SeekBar imageSimilaritySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageSimilaritySeekBar != null) {
                                                        return new SmbDeviceAiSearchSettingBinding((LinearLayout) rootView, firstItemView, secondItemView, firstItemContainer, secondItemContainer, title, thirdItemContainer, thirdItemView, fourthItemContainer, fourthItemView, abilityLayout, textSimilaritySeekBar, imageSimilaritySeekBar);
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
        // Worked case: if the image similarity seek bar is absent, every earlier lookup passes and
        // id is R.id.image_similarity_seek_bar. getResourceName turns it into the
        // package:type/entry name quoted in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmbDeviceAiSearchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmbDeviceAiSearchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here and attachment is done by hand below. That way inflate
        // returns the layout's own root, which bind needs, instead of the parent that inflating
        // with attachToRoot true would return.
        View root = inflater.inflate(LayoutIds.smb_device_ai_search_setting, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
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
