/*
 * Holds typed references to the views of one screen layout so callers skip repeated id lookups.
 * inflate builds the tree from LayoutRes2.activityMyFile and passes it to bind, which looks up
 * nineteen child views by the ids in LocalFileViewIds, casts the root, and hands everything to the
 * private constructor. bind either returns a complete binding or throws, so every public field is
 * assigned once and is non-null on any binding a caller receives. getRoot returns the top view of
 * that tree.
 */
package com.talberel.android.localfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.android.localfile.LayoutRes2;
import com.talberel.android.localfile.LocalFileViewIds;
import com.talberel.android.localfile.ui.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final ImageView selectAllIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout photoTabLayout;
    @NonNull
    public final TextView photoTabText;
    @NonNull
    public final LinearLayout videoTabLayout;
    @NonNull
    public final TextView videoTabText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Its class comes from the app's own ui package; bind casts the found view to it, so the
     * layout must declare exactly this type or a subclass.
     */
    @NonNull
    public final NoScrollViewPager contentPager;
    /**
     * bind passes the root view here as well, so this field and getRoot return the same object.
     */
    @NonNull
    public final LinearLayoutCompat myFileLayout;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Only bind calls this. The parameter order differs from the field order, and many parameters
     * share a type (six LinearLayouts, five ImageViews, four TextViews), so swapping two arguments
     * in bind would still compile and silently bind the wrong views; match positions by name when
     * editing either side.
     */
    private ActivityMyFileBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull LinearLayout backLayout, @NonNull TextView titleText,
            @NonNull LinearLayout searchLayout, @NonNull LinearLayout sortLayout,
            @NonNull ImageView searchIcon, @NonNull ImageView sortIcon, @NonNull ImageView editIcon,
            @NonNull ImageView selectAllIcon, @NonNull ImageView deleteIcon, @NonNull LinearLayout photoTabLayout,
            @NonNull LinearLayout videoTabLayout, @NonNull LinearLayoutCompat myFileLayout,
            @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView backIcon,
            @NonNull TabLayout tabLayout, @NonNull TextView photoTabText, @NonNull TextView videoTabText,
            @NonNull TextView emptyText, @NonNull AppCompatTextView countText,
            @NonNull NoScrollViewPager contentPager) {
        // Plain assignments with no checks, because bind has already confirmed that each view
        // exists.
        this.rootLayout = rootLayout;
        this.backLayout = backLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.searchLayout = searchLayout;
        this.sortLayout = sortLayout;
        this.searchIcon = searchIcon;
        this.sortIcon = sortIcon;
        this.editIcon = editIcon;
        this.selectAllIcon = selectAllIcon;
        this.deleteIcon = deleteIcon;
        this.bottomLayout = bottomLayout;
        this.tabLayout = tabLayout;
        this.photoTabLayout = photoTabLayout;
        this.photoTabText = photoTabText;
        this.videoTabLayout = videoTabLayout;
        this.videoTabText = videoTabText;
        this.emptyText = emptyText;
        this.countText = countText;
        this.contentPager = contentPager;
        this.myFileLayout = myFileLayout;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and viewId always holds the id of the
     * latest attempt, so when any lookup returns null the nesting falls through to the single
     * throw with that id. Example: if backLayout and titleText are found but searchLayout is not,
     * viewId is still LocalFileViewIds.searchLayoutId and the message names that resource. A view
     * found with the wrong class fails with ClassCastException at its cast instead of reaching the
     * throw.
     */
    @NonNull
    public static ActivityMyFileBinding bind(@NonNull View rootView) {
        int viewId = LocalFileViewIds.backLayoutId;
        // findChildViewById returns null when no view under rootView carries the id, which is the
        // case each if below tests.
        LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (backLayout != null) {
            viewId = LocalFileViewIds.titleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (titleText != null) {
                viewId = LocalFileViewIds.searchLayoutId;
                LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (searchLayout != null) {
                    viewId = LocalFileViewIds.sortLayoutId;
                    LinearLayout sortLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (sortLayout != null) {
                        viewId = LocalFileViewIds.searchIconId;
                        ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (searchIcon != null) {
                            viewId = LocalFileViewIds.sortIconId;
                            ImageView sortIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                            if (sortIcon != null) {
                                viewId = LocalFileViewIds.editIconId;
                                ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                if (editIcon != null) {
                                    viewId = LocalFileViewIds.selectAllIconId;
                                    ImageView selectAllIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (selectAllIcon != null) {
                                        viewId = LocalFileViewIds.deleteIconId;
                                        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (deleteIcon != null) {
                                            viewId = LocalFileViewIds.photoTabLayoutId;
                                            LinearLayout photoTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                            if (photoTabLayout != null) {
                                                viewId = LocalFileViewIds.videoTabLayoutId;
                                                LinearLayout videoTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                if (videoTabLayout != null) {
                                                    // The root needs no lookup because rootView itself
                                                    // is the root; it is cast only after eleven lookups
                                                    // have passed, and a root that is not a
                                                    // LinearLayoutCompat throws ClassCastException here.
                                                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;
                                                    viewId = LocalFileViewIds.bottomLayoutId;
                                                    LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (bottomLayout != null) {
                                                        viewId = LocalFileViewIds.backIconId;
                                                        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (backIcon != null) {
                                                            viewId = LocalFileViewIds.tabLayoutId;
                                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (tabLayout != null) {
                                                                viewId = LocalFileViewIds.photoTabTextId;
                                                                TextView photoTabText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (photoTabText != null) {
                                                                    viewId = LocalFileViewIds.videoTabTextId;
                                                                    TextView videoTabText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (videoTabText != null) {
                                                                        viewId = LocalFileViewIds.emptyTextId;
                                                                        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (emptyText != null) {
                                                                            viewId = LocalFileViewIds.countTextId;
                                                                            AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (countText != null) {
                                                                                viewId = LocalFileViewIds.contentPagerId;
                                                                                NoScrollViewPager contentPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (contentPager != null) {
                                                                                    // rootLayout is passed twice, first as the root and
                                                                                    // again in the myFileLayout position.
                                                                                    return new ActivityMyFileBinding(rootLayout, backLayout,
                                                                                            titleText, searchLayout, sortLayout, searchIcon,
                                                                                            sortIcon, editIcon, selectAllIcon, deleteIcon,
                                                                                            photoTabLayout, videoTabLayout, rootLayout,
                                                                                            bottomLayout, backIcon, tabLayout, photoTabText,
                                                                                            videoTabText, emptyText, countText, contentPager);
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
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the failed lookup into its readable resource
        // name, so the message says which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to produce
     * layout params from.
     */
    @NonNull
    public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params to the inflated root even when attachToParent is false; when
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards makes inflate return the inflated root
        // rather than parent, which is the view bind needs.
        View rootView = inflater.inflate(LayoutRes2.activityMyFile, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The covariant return type lets callers use LinearLayoutCompat methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }
}
