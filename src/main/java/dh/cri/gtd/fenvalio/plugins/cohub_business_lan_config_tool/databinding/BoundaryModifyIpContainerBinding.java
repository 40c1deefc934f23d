/*
 * Binds the layout LayoutIds.boundaryModifyIpContainer, whose LinearLayout root wraps one required
 * CardView. Both inflate forms end in bind, which looks up the card, reuses the root as
 * modifyIpLayout and throws a NullPointerException with the resource name if the card is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryModifyIpContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView boundaryModifyIpContainer;

    /**
     * Same instance that getRoot returns; bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final LinearLayout modifyIpLayout;

    private BoundaryModifyIpContainerBinding(@NonNull LinearLayout rootView,
        @NonNull CardView boundaryModifyIpContainer, @NonNull LinearLayout modifyIpLayout) {
        this.rootView = rootView;
        this.boundaryModifyIpContainer = boundaryModifyIpContainer;
        this.modifyIpLayout = modifyIpLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoundaryModifyIpContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoundaryModifyIpContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. The parent, when given, only supplies layout params, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.boundaryModifyIpContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoundaryModifyIpContainerBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so the message after the labelled block names the
        // missing view; only the card can be missing here.
        int id;
        missingId: {
            id = ViewIds.boundaryModifyIpContainer;
            CardView boundaryModifyIpContainer = ViewBindings.findChildViewById(rootView, id);
            if (boundaryModifyIpContainer == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so the root is cast; a root that
            // is not a LinearLayout throws ClassCastException.
            LinearLayout modifyIpLayout = (LinearLayout) rootView;

            return new BoundaryModifyIpContainerBinding((LinearLayout) rootView, boundaryModifyIpContainer,
                modifyIpLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
