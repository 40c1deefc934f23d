/*
 * Holds typed references to the views of the preview layout: a RelativeLayout root with two
 * FrameLayout play containers, two InterceptPlayWindow instances, an exception panel with an icon
 * and tip text, and a nested loading layout. Callers either call inflate, which inflates the
 * layout detached and then optionally adds its root to the parent, or pass an existing root to
 * bind. bind resolves every required child once and passes them all to the private constructor, so
 * a constructed binding never holds a null view. A missing child instead ends in a
 * NullPointerException that carries the view's resource name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.InterceptPlayWindow;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryLayoutPreviewV4Binding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills both this field and boundaryPreviewRoot with the same
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView boundaryIvExceptionIcon;

    @NonNull
    public final LinearLayout boundaryLayoutException;

    /**
     * Stored as a nested binding rather than a raw view, because bind wraps the found child
     * through LayoutLoadingBinding.bind; its inner views are reached through this object's fields.
     */
    @NonNull
    public final LayoutLoadingBinding boundaryLayoutLoading;

    @NonNull
    public final FrameLayout boundaryPlayContainer0;

    @NonNull
    public final FrameLayout boundaryPlayContainer1;

    @NonNull
    public final InterceptPlayWindow boundaryPlayWindow0;

    @NonNull
    public final InterceptPlayWindow boundaryPlayWindow1;

    @NonNull
    public final LinearLayout boundaryPreviewContainer;

    /**
     * Same object as rootView, not a separate child; bind fills it by casting the root.
     */
    @NonNull
    public final RelativeLayout boundaryPreviewRoot;

    @NonNull
    public final TextView boundaryTvExceptionTip;

    private BoundaryLayoutPreviewV4Binding(@NonNull RelativeLayout rootView,
        @NonNull ImageView boundaryIvExceptionIcon,
        @NonNull LinearLayout boundaryLayoutException,
        @NonNull LayoutLoadingBinding boundaryLayoutLoading,
        @NonNull FrameLayout boundaryPlayContainer0,
        @NonNull FrameLayout boundaryPlayContainer1,
        @NonNull InterceptPlayWindow boundaryPlayWindow0,
        @NonNull InterceptPlayWindow boundaryPlayWindow1,
        @NonNull LinearLayout boundaryPreviewContainer,
        @NonNull RelativeLayout boundaryPreviewRoot,
        @NonNull TextView boundaryTvExceptionTip) {
        this.rootView = rootView;
        this.boundaryIvExceptionIcon = boundaryIvExceptionIcon;
        this.boundaryLayoutException = boundaryLayoutException;
        this.boundaryLayoutLoading = boundaryLayoutLoading;
        this.boundaryPlayContainer0 = boundaryPlayContainer0;
        this.boundaryPlayContainer1 = boundaryPlayContainer1;
        this.boundaryPlayWindow0 = boundaryPlayWindow0;
        this.boundaryPlayWindow1 = boundaryPlayWindow1;
        this.boundaryPreviewContainer = boundaryPreviewContainer;
        this.boundaryPreviewRoot = boundaryPreviewRoot;
        this.boundaryTvExceptionTip = boundaryTvExceptionTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoundaryLayoutPreviewV4Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoundaryLayoutPreviewV4Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params and
        // bind always receives the layout's own root rather than the parent. Attaching is done by
        // addView below, so attachToParent true with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.boundaryLayoutPreviewV4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoundaryLayoutPreviewV4Binding bind(@NonNull View rootView) {
        // id is set before each lookup so that a failed lookup, which breaks out of the labelled
        // block, leaves it naming the missing view; lookups stop at the first miss. Example: if
        // boundaryPlayWindow1 is absent, the first six lookups succeed, id holds
        // ViewIds.boundaryPlayWindow1 at the break, and the exception reports that name.
        int id;
        missingId: {
            id = ViewIds.boundaryIvExceptionIcon;
            ImageView boundaryIvExceptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (boundaryIvExceptionIcon == null) {
                break missingId;
            }

            id = ViewIds.boundaryLayoutException;
            LinearLayout boundaryLayoutException = ViewBindings.findChildViewById(rootView, id);
            if (boundaryLayoutException == null) {
                break missingId;
            }

            id = ViewIds.boundaryLayoutLoading;
            View boundaryLayoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (boundaryLayoutLoading == null) {
                break missingId;
            }
            // Runs as soon as the child is found, so any exception from LayoutLoadingBinding.bind
            // propagates before the remaining lookups run.
            LayoutLoadingBinding boundaryLayoutLoadingBinding = LayoutLoadingBinding.bind(boundaryLayoutLoading);

            id = ViewIds.boundaryPlayContainer0;
            FrameLayout boundaryPlayContainer0 = ViewBindings.findChildViewById(rootView, id);
            if (boundaryPlayContainer0 == null) {
                break missingId;
            }

            id = ViewIds.boundaryPlayContainer1;
            FrameLayout boundaryPlayContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (boundaryPlayContainer1 == null) {
                break missingId;
            }

            id = ViewIds.boundaryPlayWindow0;
            InterceptPlayWindow boundaryPlayWindow0 = ViewBindings.findChildViewById(rootView, id);
            if (boundaryPlayWindow0 == null) {
                break missingId;
            }

            id = ViewIds.boundaryPlayWindow1;
            InterceptPlayWindow boundaryPlayWindow1 = ViewBindings.findChildViewById(rootView, id);
            if (boundaryPlayWindow1 == null) {
                break missingId;
            }

            id = ViewIds.boundaryPreviewContainer;
            LinearLayout boundaryPreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (boundaryPreviewContainer == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only below rootView, so the root itself is
            // obtained by a cast; a root of another type throws ClassCastException here.
            RelativeLayout boundaryPreviewRoot = (RelativeLayout) rootView;

            id = ViewIds.boundaryTvExceptionTip;
            TextView boundaryTvExceptionTip = ViewBindings.findChildViewById(rootView, id);
            if (boundaryTvExceptionTip == null) {
                break missingId;
            }

            return new BoundaryLayoutPreviewV4Binding((RelativeLayout) rootView, boundaryIvExceptionIcon,
                boundaryLayoutException, boundaryLayoutLoadingBinding, boundaryPlayContainer0,
                boundaryPlayContainer1, boundaryPlayWindow0, boundaryPlayWindow1, boundaryPreviewContainer,
                boundaryPreviewRoot, boundaryTvExceptionTip);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message, and it throws Resources.NotFoundException itself if the id is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
