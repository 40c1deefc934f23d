/*
 * Wraps the inflated boundary main layout, whose root must be a ConstraintLayout, so callers reach
 * the screen through getRoot. Both inflate overloads end in bind, which only checks for null and
 * casts the root.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the boundary_activity_main layout: the boundary main screen, holding its title bar and the container of its pages. It exposes only the root.
 */
public final class BoundaryActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BoundaryActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundaryActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the root its layout params. Attaching, when asked, is a
    // separate addView, so bind still receives the layout's own root.
    View root = inflater.inflate(com.zalletia.R.layout.boundary_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundaryActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new BoundaryActivityMainBinding((ConstraintLayout) rootView);
  }
}
