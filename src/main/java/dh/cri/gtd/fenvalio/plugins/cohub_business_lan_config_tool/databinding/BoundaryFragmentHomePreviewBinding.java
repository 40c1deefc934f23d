/*
 * Wraps the boundary_fragment_home_preview layout, which exposes no child views by id, so the
 * holder carries only its ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which checks the root for null and casts it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources2.LayoutIds;

public final class BoundaryFragmentHomePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BoundaryFragmentHomePreviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryFragmentHomePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundaryFragmentHomePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's LayoutParams; attaching is done separately below and
    // requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.boundary_fragment_home_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundaryFragmentHomePreviewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" instead of failing later when the
    // root is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new BoundaryFragmentHomePreviewBinding((ConstraintLayout) rootView);
  }
}
