/*
 * Binds the osd_modify_password_container layout: a root RelativeLayout, returned by getRoot and
 * also held as modifyPasswordLayout, and one CardView child named modifyPasswordContainer. inflate
 * builds the views, optionally adds them to a parent, and calls bind, which throws when the
 * CardView cannot be found under the root.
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

import resources2.ViewIds;
import resources2.LayoutIds;

public final class OsdModifyPasswordContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView modifyPasswordContainer;

  @NonNull
  public final RelativeLayout modifyPasswordLayout;

  private OsdModifyPasswordContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView modifyPasswordContainer,
      @NonNull RelativeLayout modifyPasswordLayout) {
    this.rootView = rootView;
    this.modifyPasswordContainer = modifyPasswordContainer;
    this.modifyPasswordLayout = modifyPasswordLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdModifyPasswordContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdModifyPasswordContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the inflated view, not the parent, is bound; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.osd_modify_password_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdModifyPasswordContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so when the block is left id always holds
      // ViewIds.modify_password_container.
      id = ViewIds.modify_password_container;
      CardView modifyPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordContainer == null) {
        break missingId;
      }

      // The root is taken by cast, because the ID search skips the root itself. Because the cast
      // comes after the lookup, a missing CardView is reported before a wrong root type would
      // raise ClassCastException.
      RelativeLayout modifyPasswordLayout = (RelativeLayout) rootView;

      return new OsdModifyPasswordContainerBinding((RelativeLayout) rootView,
          modifyPasswordContainer, modifyPasswordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
