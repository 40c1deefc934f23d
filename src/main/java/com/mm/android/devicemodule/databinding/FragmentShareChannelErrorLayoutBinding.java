/*
 * Wraps an inflated share-channel error layout, resolving its content container, channel
 * RecyclerView, three LinearLayout sections and six text views into public final fields. Callers
 * either inflate the layout through inflate or inflateInto, which both end in bind, or hand an
 * already built view straight to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first absent ID. A returned binding therefore has every field
 * non-null. The root view itself is kept privately and is reached only through getRoot.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentShareChannelErrorLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is the object getRoot returns,
     * distinct from contentLayout, which is a child found by ID.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * bind only locates this RecyclerView by the channel_list ID; it sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * against null before calling it.
     */
    private FragmentShareChannelErrorLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView channelList,
            @NonNull LinearLayout sectionOne,
            @NonNull LinearLayout sectionTwo,
            @NonNull LinearLayout sectionThree,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour,
            @NonNull AppCompatTextView labelFive
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.channelList = channelList;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Checks the children in declaration order and overwrites id before each lookup, so when a
     * lookup yields null, id still holds that view's ID. For example, if labelThree is absent, the
     * nesting falls through with id equal to ResourceIds.label_three, and the message ends with
     * that resource's name. The root cast to ConstraintLayout runs only after every child was
     * found, so a root of another type throws ClassCastException at that point.
     */
    @NonNull
    public static FragmentShareChannelErrorLayoutBinding bind(@NonNull View view) {
        // ViewBindings.findChildViewById searches the children of view, not view itself, and
        // returns null when no child has the ID.
        int id = ResourceIds.content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ResourceIds.channel_list;
            RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (channelList != null) {
                id = ResourceIds.section_one;
                LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (sectionOne != null) {
                    id = ResourceIds.section_two;
                    LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (sectionTwo != null) {
                        id = ResourceIds.section_three;
                        LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (sectionThree != null) {
                            id = ResourceIds.error_title_text;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = ResourceIds.label_one;
                                AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (labelOne != null) {
                                    id = ResourceIds.label_two;
                                    AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (labelTwo != null) {
                                        id = ResourceIds.label_three;
                                        AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (labelThree != null) {
                                            id = ResourceIds.label_four;
                                            AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (labelFour != null) {
                                                id = ResourceIds.label_five;
                                                AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (labelFive != null) {
                                                    return new FragmentShareChannelErrorLayoutBinding((ConstraintLayout) view, contentLayout, channelList, sectionOne, sectionTwo, sectionThree, titleText, labelOne, labelTwo, labelThree, labelFour, labelFive);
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
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // full resource name and throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentShareChannelErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a
        // parent.
        return inflateInto(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShareChannelErrorLayoutBinding inflateInto(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup rootView,
            boolean attachToRoot
    ) {
        // Inflates with attach fixed at false, so a given parent only supplies layout params;
        // attaching is then done by addView, which needs a non-null rootView whenever attachToRoot
        // is true.
        View view = layoutInflater.inflate(ResourceLayouts.fragment_share_channel_error_layout, rootView, false);
        if (attachToRoot) {
            rootView.addView(view);
        }
        // bind runs after any attach, so a missing child throws only after the view has already
        // been added to rootView.
        return bind(view);
    }
}
