/*
 * Binds the osd_modify_net_container layout: a root LinearLayout, exposed both by getRoot and as
 * modifyIpLayout, and a single CardView child. inflate creates the view tree and passes its root
 * to bind, which throws a NullPointerException naming modify_net_container if that CardView is
 * missing.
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

import resources2.ViewIds;
import resources2.LayoutIds;

public final class OsdModifyNetContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modifyIpLayout;

  @NonNull
  public final CardView modifyNetContainer;

  private OsdModifyNetContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modifyIpLayout, @NonNull CardView modifyNetContainer) {
    this.rootView = rootView;
    this.modifyIpLayout = modifyIpLayout;
    this.modifyNetContainer = modifyNetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdModifyNetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdModifyNetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the inflated view. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.osd_modify_net_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdModifyNetContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any ID lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-view check. A cast is used because findChildViewById
      // does not match the root itself.
      LinearLayout modifyIpLayout = (LinearLayout) rootView;

      id = ViewIds.modify_net_container;
      CardView modifyNetContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyNetContainer == null) {
        break missingId;
      }

      return new OsdModifyNetContainerBinding((LinearLayout) rootView, modifyIpLayout,
          modifyNetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
