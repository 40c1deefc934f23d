/*
 * Binds the layout LayoutIds.chbConfigToolLightLoading, whose FrameLayout root has no child views
 * referenced here, so the binding holds only the root. inflate inflates it detached and optionally
 * adds it to the parent; bind wraps the given view after a null check.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources2.LayoutIds;

public final class ChbConfigToolLightLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ChbConfigToolLightLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChbConfigToolLightLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChbConfigToolLightLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.chbConfigToolLightLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChbConfigToolLightLoadingBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at run time; with no child lookups, this is the only guard
        // against a null root. A root that is not a FrameLayout then throws ClassCastException at
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChbConfigToolLightLoadingBinding((FrameLayout) rootView);
    }
}
