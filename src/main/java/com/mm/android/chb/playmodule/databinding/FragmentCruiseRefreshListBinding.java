/*
 * Binds an inflated cruise-list layout, rooted at a ConstraintLayout, to seventeen typed fields
 * covering its header, pull-to-refresh list, empty-state group, footer with date and time, and
 * bottom bar. bind walks fifteen child lookups in one deep nested chain; each success opens the
 * next level, and any null drops out to a single NullPointerException that names the id being
 * looked up. Two fields are not found by id: root and footerLayout both receive the root view
 * itself, cast once to ConstraintLayout partway through the chain. Several fields read ids whose
 * names differ from the field names, so the id constant in bind, not the field name, decides which
 * view a field holds.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids.IdRes2;

public final class FragmentCruiseRefreshListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the view with id cruiseTitleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView backImage;

    /**
     * Filled from id cruiseRefreshLayout; SmartRefreshLayout is the pull-to-refresh container
     * around the list.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SwipeRecyclerView cruiseList;

    /**
     * Filled from the view with id iconImage, not from an id named after this field.
     */
    @NonNull
    public final ImageView addImage;

    /**
     * Filled from the view with id loadingLayout and typed as ConstraintLayout, so that view must
     * be a ConstraintLayout or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Group is a ConstraintLayout helper that is itself a View, so findChildViewById can return it
     * like any other child.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Not a separate child: bind passes the root view here, so footerLayout and root are the same
     * object and a change to one shows on both.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Filled from id cruiseBottomLayout, the last lookup in bind.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Private, so instances come only from bind, which supplies a non-null view for every
     * parameter.
     */
    private FragmentCruiseRefreshListBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull LinearLayout toolbarLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView backImage,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SwipeRecyclerView cruiseList,
            @NonNull ImageView addImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Group emptyGroup,
            @NonNull ImageView arrowImage,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView dateText,
            @NonNull AppCompatTextView timeText,
            @NonNull ConstraintLayout bottomLayout) {
        this.root = root;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.headerLayout = headerLayout;
        this.backImage = backImage;
        this.refreshLayout = refreshLayout;
        this.cruiseList = cruiseList;
        this.addImage = addImage;
        this.contentLayout = contentLayout;
        this.emptyGroup = emptyGroup;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.dateText = dateText;
        this.timeText = timeText;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCruiseRefreshListBinding bind(@NonNull View view) {
        // Each step reassigns id before searching, so when a lookup returns null the throw at the
        // end reports that exact id. For instance, with all views through cruiseList present but
        // no iconImage, the message names iconImage.
        int id = IdRes2.cruiseTitleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = IdRes2.toolbarLayout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(view, id);
            if (toolbarLayout != null) {
                id = IdRes2.headerLayout;
                ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = IdRes2.backImage;
                    ImageView backImage = ViewBindings.findChildViewById(view, id);
                    if (backImage != null) {
                        id = IdRes2.cruiseRefreshLayout;
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                        if (refreshLayout != null) {
                            id = IdRes2.cruiseList;
                            SwipeRecyclerView cruiseList = ViewBindings.findChildViewById(view, id);
                            if (cruiseList != null) {
                                id = IdRes2.iconImage;
                                ImageView addImage = ViewBindings.findChildViewById(view, id);
                                if (addImage != null) {
                                    id = IdRes2.loadingLayout;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                    if (contentLayout != null) {
                                        id = IdRes2.emptyGroup;
                                        Group emptyGroup = ViewBindings.findChildViewById(view, id);
                                        if (emptyGroup != null) {
                                            id = IdRes2.arrowImage;
                                            ImageView arrowImage = ViewBindings.findChildViewById(view, id);
                                            if (arrowImage != null) {
                                                // The cast sits after the arrowImage lookup, so a
                                                // root that is not a ConstraintLayout throws
                                                // ClassCastException only once the first ten lookups
                                                // have succeeded, and before leftImage is searched.
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                id = IdRes2.leftImage;
                                                ImageView leftImage = ViewBindings.findChildViewById(view, id);
                                                if (leftImage != null) {
                                                    id = IdRes2.rightImage;
                                                    ImageView rightImage = ViewBindings.findChildViewById(view, id);
                                                    if (rightImage != null) {
                                                        id = IdRes2.dateText;
                                                        TextView dateText = ViewBindings.findChildViewById(view, id);
                                                        if (dateText != null) {
                                                            id = IdRes2.timeText;
                                                            // timeText is typed AppCompatTextView while dateText
                                                            // is a plain TextView, so the view under id timeText
                                                            // must be an AppCompatTextView or a subclass of it.
                                                            AppCompatTextView timeText = ViewBindings.findChildViewById(view, id);
                                                            if (timeText != null) {
                                                                id = IdRes2.cruiseBottomLayout;
                                                                ConstraintLayout bottomLayout =
                                                                        ViewBindings.findChildViewById(view, id);
                                                                if (bottomLayout != null) {
                                                                    // Arguments follow the constructor's parameter order
                                                                    // exactly. rootLayout appears twice, in the root and
                                                                    // footerLayout positions, and a reorder among
                                                                    // same-typed parameters such as the ImageViews would
                                                                    // put views in the wrong fields without any error.
                                                                    return new FragmentCruiseRefreshListBinding(
                                                                            rootLayout,
                                                                            titleText,
                                                                            toolbarLayout,
                                                                            headerLayout,
                                                                            backImage,
                                                                            refreshLayout,
                                                                            cruiseList,
                                                                            addImage,
                                                                            contentLayout,
                                                                            emptyGroup,
                                                                            arrowImage,
                                                                            rootLayout,
                                                                            leftImage,
                                                                            rightImage,
                                                                            dateText,
                                                                            timeText,
                                                                            bottomLayout);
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
                }
            }
        }
        // Every null branch of the chain ends here; getResourceName converts the current id to its
        // package:type/entry name, for example the name of cruiseBottomLayout when only the bottom
        // bar is missing.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
