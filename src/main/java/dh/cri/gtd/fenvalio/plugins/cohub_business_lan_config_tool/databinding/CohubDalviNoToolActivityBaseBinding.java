/*
 * Holds typed references to the activityBase layout: a FrameLayout root with three FrameLayout
 * children, for a below-navigation overlay, the content and a full-screen overlay. inflate creates
 * the layout and passes its root to bind. bind finds each child by id in turn and throws with the
 * resource name of the first one it cannot find.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class CohubDalviNoToolActivityBaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout belowNavOverlayLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout fullScreenOverlayLayout;

    private CohubDalviNoToolActivityBaseBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout belowNavOverlayLayout, @NonNull FrameLayout contentLayout,
            @NonNull FrameLayout fullScreenOverlayLayout) {
        this.rootView = rootView;
        this.belowNavOverlayLayout = belowNavOverlayLayout;
        this.contentLayout = contentLayout;
        this.fullScreenOverlayLayout = fullScreenOverlayLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CohubDalviNoToolActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is built detached, so layout params from the layout's root
        // element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CohubDalviNoToolActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout root
        // rather than the parent; layout params still come from parent when one is given.
        View root = inflater.inflate(LayoutIds.activityBase, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CohubDalviNoToolActivityBaseBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the shared error path, with id still holding the id
        // that was not found.
        missingId: {
            id = ViewIds.belowNavOverlayLayout;
            FrameLayout belowNavOverlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (belowNavOverlayLayout == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.fullScreenOverlayLayout;
            FrameLayout fullScreenOverlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenOverlayLayout == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a layout with any other root type fails here with
            // ClassCastException.
            return new CohubDalviNoToolActivityBaseBinding((FrameLayout) rootView,
                    belowNavOverlayLayout, contentLayout, fullScreenOverlayLayout);
        }
        // Converts the numeric id to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
