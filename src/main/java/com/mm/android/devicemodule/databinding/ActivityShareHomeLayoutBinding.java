/*
 * Binds the share home screen layout, whose only required child is a fragment container. bind
 * checks that single view and builds the binding, and the inflate methods create the root before
 * calling bind.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public final class ActivityShareHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityShareHomeLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityShareHomeLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.layoutActivityShareHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent by now, so the binding refers to
    // the attached view.
    return bind(root);
  }

  @NonNull
  public static ActivityShareHomeLayoutBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the missing-ID check and the throw sit
    // directly in the null branch.
    int id = ResourceIds.shareNavHostFragment;
    FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException after the child
    // was found.
    return new ActivityShareHomeLayoutBinding((ConstraintLayout) rootView, fragmentContainer);
  }
}
