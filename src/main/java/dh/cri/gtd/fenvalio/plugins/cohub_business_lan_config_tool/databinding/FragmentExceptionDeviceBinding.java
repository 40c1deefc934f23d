/*
 * Holds typed references to the fragmentExceptionDevice layout: a LinearLayout root with an
 * ImageView, a CardView, a ConstraintLayout title, a TextView and an AutoPlayRecyclerView. inflate
 * creates the layout and passes its root to bind. bind finds each child by id in turn, reuses the
 * root as exceptionDeviceLayout, and throws with the resource name of the first child it cannot
 * find.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.AutoPlayRecyclerView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class FragmentExceptionDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelTv;

    @NonNull
    public final CardView exceptionDevLayout;

    @NonNull
    public final LinearLayout exceptionDeviceLayout;

    @NonNull
    public final ConstraintLayout exceptionTitle;

    @NonNull
    public final TextView exceptionTv;

    @NonNull
    public final AutoPlayRecyclerView recyclerView;

    private FragmentExceptionDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cancelTv, @NonNull CardView exceptionDevLayout,
            @NonNull LinearLayout exceptionDeviceLayout, @NonNull ConstraintLayout exceptionTitle,
            @NonNull TextView exceptionTv, @NonNull AutoPlayRecyclerView recyclerView) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.exceptionDevLayout = exceptionDevLayout;
        this.exceptionDeviceLayout = exceptionDeviceLayout;
        this.exceptionTitle = exceptionTitle;
        this.exceptionTv = exceptionTv;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExceptionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExceptionDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentExceptionDevice, parent, false);
        if (attachToParent) {
            // Added by hand because inflation used attachToRoot false; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExceptionDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow alphabetical field order, which decides which id is reported when
            // several are missing.
            id = ViewIds.cancelTv;
            ImageView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = ViewIds.exceptionDevLayout;
            CardView exceptionDevLayout = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDevLayout == null) {
                break missingId;
            }

            // the root view itself is the exception device layout
            LinearLayout exceptionDeviceLayout = (LinearLayout) rootView;

            // exceptionDeviceLayout is not looked up by id, because findChildViewById only
            // searches below the root, and it needs no null check.
            id = ViewIds.exceptionTitle;
            ConstraintLayout exceptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (exceptionTitle == null) {
                break missingId;
            }

            id = ViewIds.exceptionTv;
            TextView exceptionTv = ViewBindings.findChildViewById(rootView, id);
            if (exceptionTv == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            // AutoPlayRecyclerView from this module's osd.home package is resolved like the
            // others; a view with this id but of another class throws ClassCastException at the
            // assignment.
            AutoPlayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView and exceptionDeviceLayout are the same object, so the root is stored in two
            // fields.
            return new FragmentExceptionDeviceBinding((LinearLayout) rootView, cancelTv,
                    exceptionDevLayout, exceptionDeviceLayout, exceptionTitle, exceptionTv,
                    recyclerView);
        }
        // id still holds the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
