/*
 * Holds typed references to the views of one photo-browsing screen layout. inflate builds the tree
 * from LayoutRes2.activityPhotoBrowser and passes it to bind, which looks up eight child views by
 * the ids in LocalFileViewIds and then casts the root. A binding is returned only when every
 * lookup succeeds; otherwise bind throws, so the public fields are never null on a returned
 * object.
 */
package com.talberel.android.localfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.android.localfile.LayoutRes2;
import com.talberel.android.localfile.LocalFileViewIds;
import com.talberel.android.localfile.ui.HackyViewPager;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final FrameLayout photoContainer;
    @NonNull
    public final TextView pageCounterText;
    @NonNull
    public final HackyViewPager photoPager;
    /**
     * Private and returned through getRoot with the narrower RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Only bind calls this; it does no checking because bind has already found every view, and the
     * four ImageView parameters must stay in the same order as bind's arguments.
     */
    private ActivityPhotoBrowserBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView closeButton, @NonNull ImageView shareButton,
            @NonNull ImageView deleteButton, @NonNull ImageView moreButton,
            @NonNull RelativeLayout bottomBar, @NonNull FrameLayout photoContainer,
            @NonNull TextView pageCounterText, @NonNull HackyViewPager photoPager) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
        this.bottomBar = bottomBar;
        this.photoContainer = photoContainer;
        this.pageCounterText = pageCounterText;
        this.photoPager = photoPager;
    }

    /**
     * Lookups are nested so each runs only after the previous one succeeded, and viewId keeps the
     * id of the latest attempt. Example: if the first four buttons are found but bottomBar is not,
     * viewId still equals LocalFileViewIds.bottomBarId when control reaches the throw.
     */
    @NonNull
    public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
        int viewId = LocalFileViewIds.closeButtonId;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (closeButton != null) {
            viewId = LocalFileViewIds.shareButtonId;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (shareButton != null) {
                viewId = LocalFileViewIds.deleteButtonId;
                ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (deleteButton != null) {
                    viewId = LocalFileViewIds.moreButtonId;
                    ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (moreButton != null) {
                        viewId = LocalFileViewIds.bottomBarId;
                        RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (bottomBar != null) {
                            viewId = LocalFileViewIds.photoContainerId;
                            FrameLayout photoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (photoContainer != null) {
                                viewId = LocalFileViewIds.pageCounterTextId;
                                TextView pageCounterText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (pageCounterText != null) {
                                    viewId = LocalFileViewIds.photoPagerId;
                                    // The local name differs from the photoPager field it fills;
                                    // the layout must declare this id as HackyViewPager or a
                                    // subclass, or the cast throws ClassCastException.
                                    HackyViewPager viewPager = (HackyViewPager) ViewBindings.findChildViewById(rootView, viewId);
                                    if (viewPager != null) {
                                        // The root cast happens only after all eight lookups
                                        // succeed, so a layout missing a child reports that child
                                        // before a wrong root type is noticed.
                                        return new ActivityPhotoBrowserBinding((RelativeLayout) rootView,
                                                closeButton, shareButton, deleteButton, moreButton,
                                                bottomBar, photoContainer, pageCounterText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failed numeric id into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root, which bind needs, while
        // parent still supplies its layout params; when attachToParent is true, parent must be
        // non-null for addView.
        View rootView = inflater.inflate(LayoutRes2.activityPhotoBrowser, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
