/*
 * Binds the layout LayoutIds.boundaryPageQuickBoundaryHome. Unlike the other bindings in this
 * document, it inflates the content straight into a caller-supplied parent, and that parent, not
 * an inflated layout root, becomes the binding's root. bind looks up twelve required children in a
 * fixed order, including a nested BoundaryTitleBarBinding and a BoundaryAutoPlayRecyclerView. It
 * stops at the first missing child with a NullPointerException that names it. No inflate form
 * without a parent is offered, so every instance built through inflate is rooted in an existing
 * container.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview.BoundaryAutoPlayRecyclerView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryPageQuickBoundaryHomeBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent inflate was given, or whatever view
     * the caller passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout boundaryHomeVideoTitle;

    /**
     * A nested binding built by BoundaryTitleBarBinding.bind on the found child, so the title
     * bar's views are reached through its fields.
     */
    @NonNull
    public final BoundaryTitleBarBinding boundaryTitleBar;

    @NonNull
    public final TextView buttonNextStep;

    @NonNull
    public final TextView buttonPreviousStep;

    @NonNull
    public final ImageView checkIv;

    @NonNull
    public final LinearLayout clConfigAll;

    @NonNull
    public final LinearLayout exceptionTip;

    @NonNull
    public final TextView exceptionTv;

    @NonNull
    public final ImageView radioButtonGrid;

    @NonNull
    public final ImageView radioButtonLine;

    @NonNull
    public final BoundaryAutoPlayRecyclerView recyclerView;

    @NonNull
    public final ImageView warnIv;

    private BoundaryPageQuickBoundaryHomeBinding(@NonNull View rootView,
        @NonNull ConstraintLayout boundaryHomeVideoTitle, @NonNull BoundaryTitleBarBinding boundaryTitleBar,
        @NonNull TextView buttonNextStep, @NonNull TextView buttonPreviousStep, @NonNull ImageView checkIv,
        @NonNull LinearLayout clConfigAll, @NonNull LinearLayout exceptionTip, @NonNull TextView exceptionTv,
        @NonNull ImageView radioButtonGrid, @NonNull ImageView radioButtonLine,
        @NonNull BoundaryAutoPlayRecyclerView recyclerView, @NonNull ImageView warnIv) {
        this.rootView = rootView;
        this.boundaryHomeVideoTitle = boundaryHomeVideoTitle;
        this.boundaryTitleBar = boundaryTitleBar;
        this.buttonNextStep = buttonNextStep;
        this.buttonPreviousStep = buttonPreviousStep;
        this.checkIv = checkIv;
        this.clConfigAll = clConfigAll;
        this.exceptionTip = exceptionTip;
        this.exceptionTv = exceptionTv;
        this.radioButtonGrid = radioButtonGrid;
        this.radioButtonLine = radioButtonLine;
        this.recyclerView = recyclerView;
        this.warnIv = warnIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BoundaryPageQuickBoundaryHomeBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here; without a
        // parent there is nothing to inflate into or to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null
        // parent, so no addView is needed and the views are children of parent afterwards.
        inflater.inflate(LayoutIds.boundaryPageQuickBoundaryHome, parent);
        // Binds parent rather than a separate layout root, so getRoot later returns the caller's
        // own container and the lookups in bind search below it.
        return bind(parent);
    }

    @NonNull
    public static BoundaryPageQuickBoundaryHomeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the failure message names the view that broke the
        // chain; lookups after the first miss never run.
        int id;
        missingId: {
            id = ViewIds.boundaryHomeVideoTitle;
            ConstraintLayout boundaryHomeVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (boundaryHomeVideoTitle == null) {
                break missingId;
            }

            id = ViewIds.boundaryTitleBar;
            View boundaryTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (boundaryTitleBar == null) {
                break missingId;
            }
            // If a child of the title bar is missing, BoundaryTitleBarBinding.bind throws with
            // that child's name before buttonNextStep is checked.
            BoundaryTitleBarBinding boundaryTitleBarBinding = BoundaryTitleBarBinding.bind(boundaryTitleBar);

            id = ViewIds.buttonNextStep;
            TextView buttonNextStep = ViewBindings.findChildViewById(rootView, id);
            if (buttonNextStep == null) {
                break missingId;
            }

            id = ViewIds.buttonPreviousStep;
            TextView buttonPreviousStep = ViewBindings.findChildViewById(rootView, id);
            if (buttonPreviousStep == null) {
                break missingId;
            }

            id = ViewIds.checkIv;
            ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
            if (checkIv == null) {
                break missingId;
            }

            id = ViewIds.clConfigAll;
            LinearLayout clConfigAll = ViewBindings.findChildViewById(rootView, id);
            if (clConfigAll == null) {
                break missingId;
            }

            id = ViewIds.exceptionTip;
            LinearLayout exceptionTip = ViewBindings.findChildViewById(rootView, id);
            if (exceptionTip == null) {
                break missingId;
            }

            id = ViewIds.exceptionTv;
            TextView exceptionTv = ViewBindings.findChildViewById(rootView, id);
            if (exceptionTv == null) {
                break missingId;
            }

            id = ViewIds.radioButtonGrid;
            ImageView radioButtonGrid = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonGrid == null) {
                break missingId;
            }

            id = ViewIds.radioButtonLine;
            ImageView radioButtonLine = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonLine == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            BoundaryAutoPlayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.warnIv;
            ImageView warnIv = ViewBindings.findChildViewById(rootView, id);
            if (warnIv == null) {
                break missingId;
            }

            return new BoundaryPageQuickBoundaryHomeBinding(rootView, boundaryHomeVideoTitle,
                boundaryTitleBarBinding, buttonNextStep, buttonPreviousStep, checkIv, clConfigAll, exceptionTip,
                exceptionTv, radioButtonGrid, radioButtonLine, recyclerView, warnIv);
        }
        // getResourceName maps the id from the failed lookup to its resource name; an unknown id
        // makes it throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
