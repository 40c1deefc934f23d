/*
 * Binds a title bar whose layout is inflated straight into a required parent, then finds the
 * RelativeLayout title bar and its title TextView by id. The root it keeps is the parent passed
 * in, not a view of the layout, because inflate hands parent to bind.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class CohubDalviNoToolWidgetTitleBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView titleTextView;

    private CohubDalviNoToolWidgetTitleBarBinding(@NonNull View rootView,
            @NonNull RelativeLayout titleBar, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CohubDalviNoToolWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating because the layout is always attached to this parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the lookups below search parent's
        // children.
        inflater.inflate(LayoutIds.widgetTitleBar, parent);
        return bind(parent);
    }

    @NonNull
    public static CohubDalviNoToolWidgetTitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.titleBar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // rootView is whatever view was passed to bind; when called through inflate it is the
            // parent.
            return new CohubDalviNoToolWidgetTitleBarBinding(rootView, titleBar, titleTextView);
        }
        // Reports the first missing id, in the order titleBar then titleTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
