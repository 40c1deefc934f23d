/*
 * Binds the commonFragmentActivity layout, a LinearLayout root holding one FrameLayout found by
 * the content id. inflate creates the layout, and bind resolves the child or throws with the
 * missing id's resource name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class CommonFragmentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout content;

    private CommonFragmentActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.commonFragmentActivity, parent, false);
        if (attachToParent) {
            // Added by hand because inflation ran with attachToRoot false; a null parent with
            // attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonFragmentActivityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the error path with id naming the content view.
        missingId: {
            id = ViewIds.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new CommonFragmentActivityBinding((LinearLayout) rootView, content);
        }
        // The resource name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
