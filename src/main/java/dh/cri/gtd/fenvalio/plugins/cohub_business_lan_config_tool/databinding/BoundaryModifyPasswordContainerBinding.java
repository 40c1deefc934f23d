/*
 * Binds the layout LayoutIds.boundaryModifyPasswordContainer, whose RelativeLayout root holds a
 * single required CardView. inflate builds the view tree and passes it to bind. bind finds the
 * card, reuses the root as modifyPasswordLayout, and throws a NullPointerException with the
 * resource name when the card cannot be found.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryModifyPasswordContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView boundaryModifyPasswordContainer;

    /**
     * Not a distinct child: it is the root itself, cast in bind, so it and getRoot return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout modifyPasswordLayout;

    private BoundaryModifyPasswordContainerBinding(@NonNull RelativeLayout rootView,
        @NonNull CardView boundaryModifyPasswordContainer, @NonNull RelativeLayout modifyPasswordLayout) {
        this.rootView = rootView;
        this.boundaryModifyPasswordContainer = boundaryModifyPasswordContainer;
        this.modifyPasswordLayout = modifyPasswordLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoundaryModifyPasswordContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoundaryModifyPasswordContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the layout's own root comes back even when a parent is
        // given; the parent only supplies layout params. The optional attach happens next via
        // addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.boundaryModifyPasswordContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoundaryModifyPasswordContainerBinding bind(@NonNull View rootView) {
        // Assigned before the lookup, so after a break id still identifies the view that could not
        // be found.
        int id;
        missingId: {
            id = ViewIds.boundaryModifyPasswordContainer;
            CardView boundaryModifyPasswordContainer = ViewBindings.findChildViewById(rootView, id);
            if (boundaryModifyPasswordContainer == null) {
                break missingId;
            }

            // The root cannot be found through findChildViewById, which searches only its
            // children, so it is cast instead; a different root type throws ClassCastException.
            RelativeLayout modifyPasswordLayout = (RelativeLayout) rootView;

            return new BoundaryModifyPasswordContainerBinding((RelativeLayout) rootView,
                boundaryModifyPasswordContainer, modifyPasswordLayout);
        }
        // Converts the id into its resource name for the exception text; an id without a resource
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
